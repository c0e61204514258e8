/*
 * Drives the merchant upload paths with real temporary files. Each screen opens PictureSelector,
 * and pick answers that request with LocalMedia entries built from the files. uploaded waits for
 * the screen's loading popup to close, and then the bytes or keys on the server are compared with
 * the files. The tests cover the open-store form's cover, pictures and licence, a goods item's
 * pictures, detail image and video, a post's pictures including a failed upload, and the ad page's
 * single and multiple uploads. key turns a returned URL into the stored key by checking and
 * stripping the host prefix.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vf.streetstore.me.util.PlusImageActivity;
import com.vf.streetstore.me.v.activity.ADWebActivity;
import com.vf.streetstore.me.v.activity.AddGoodThingActivity;
import com.vf.streetstore.me.v.activity.AddGoodsActivity;
import com.vf.streetstore.me.v.activity.AddStoreActivity;
import com.vf.streetstore.me.v.activity.SelectStoreTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** The merchant jobs' uploads through OssUtils to the OSS stand-in: store pictures, goods media, post pictures, the ad page's files. */
@Config(qualifiers = "w360dp-h780dp")
public class MerchantUploadTest extends AppTest {
    @Before
    public void storageAndCamera() {
        // Robolectric's application shadow grants these permissions, so the screens' permission
        // checks pass before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a small temporary .jpg whose bytes are the given name followed by " jpeg". Each name
     * gives different bytes, so an upload check can match exact content. An IOException becomes an
     * AssertionError, so callers need no throws clause.
     */
    static File photo(String name) {
        try {
            File f = File.createTempFile(name + "-pic", ".jpg");
            Files.write(f.toPath(), (name + " jpeg").getBytes());
            return f;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the screen the files PictureSelector would give for the picker it opened. */
    static void pick(Activity screen, File... files) {
        Intent picker;
        // Started activities are queued in order, so earlier starts are taken off until the
        // PictureSelectorActivity request is found. Once the queue is empty, Robolectric returns
        // null and the loop fails with a NullPointerException.
        do picker = shadowOf(screen).getNextStartedActivityForResult().intent;   // the screens started before it come first
        while (!picker.getComponent().getClassName().endsWith("PictureSelectorActivity"));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            // Each file is set as the path, the real path and the compressed path, and is marked
            // compressed, so the screen gets the same file whichever of these it reads.
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            picked.add(m);
        }
        // The result is delivered to the screen as RESULT_OK with PictureSelector's own result
        // extras, the same way the picker returns.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Phone.settle();
        try {
            Thread.sleep(850);   // PictureSelector opens again only 800 ms (real time) after it last opened
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the grid's last cell (the add cell). */
    static void addCell(Activity screen, int grid) {
        GridView g = screen.findViewById(grid);
        // The add cell is taken to be the grid's last child. performItemClick passes it and its
        // position to the grid's item listener, as a tap would.
        int last = g.getChildCount() - 1;
        g.performItemClick(g.getChildAt(last), last, 0);
        Phone.settle();
    }

    static String key(String url, String host) {
        // Fails with the URL as its message when the host prefix is missing, and otherwise returns
        // the rest. For example, a URL made of the host plus a/b.jpg gives the key a/b.jpg.
        assertTrue(url, url.startsWith(host));
        return url.substring(host.length());
    }

    /** Waits until the screen's uploads are done: its loading popup is gone. */
    static void uploaded(Activity screen) {
        // Polls until the loading popup is gone, then settles so the work queued on completion
        // runs before any checks.
        until(() -> !Phone.loading(screen));
        Phone.settle();
    }

    /** The cover or licence screen: picks one photo, waits for the upload, then 完成; gives the URL it returned. */
    static String cover(AddStoreActivity add, int row, String name) {
        // Opens the given row's screen, picks one photo for its cover, waits for the upload, and
        // taps complete.
        Phone.click(add, row);
        Activity cover = Phone.next();
        Phone.click(cover, R.id.iv_cover);
        File f = photo(name);
        pick(cover, f);
        uploaded(cover);
        Phone.click(cover, R.id.tv_complete);
        Merchant.returnTo(add, cover);
        // The URL is read from the result the finished screen set. The bytes stored under its key
        // must equal the photo's bytes exactly.
        String url = shadowOf(cover).getResultIntent().getStringExtra("url");
        assertArrayEquals(readAll(f), SERVER.uploaded(key(url, "http://img.example/")));
        return url;
    }

    static byte[] readAll(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the market-store form. The cover, two pictures and the licence are uploaded and their
     * URLs kept, the door number and keeper fields are filled, a wrong code is refused, and then
     * the issued code is accepted. The saved shop must hold the same cover and licence URLs, the
     * chosen floor and number, and two album entries.
     */
    @Test
    public void aMarketStoreIsSubmittedWithUploadedCoverPicturesAndLicence() {
        SelectStoreTypeActivity select = OpenStoreTest.selectType("13900000393");
        ((GridView) select.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        AddStoreActivity add = (AddStoreActivity) Phone.next();

        String cover = cover(add, R.id.rl_cover, "cover");
        // Once a cover is set its image is shown, and tapping it opens PlusImageActivity with a
        // 1/1 counter.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_cover).getVisibility());
        Phone.click(add, R.id.iv_cover);
        Activity preview = Phone.next();
        assertTrue(preview instanceof PlusImageActivity);
        assertTrue(Phone.texts(preview).contains("1/1"));

        Phone.click(add, R.id.rl_picture);
        Activity pictures = Phone.next();
        addCell(pictures, R.id.gridView);
        File p1 = photo("inside"), p2 = photo("front");
        pick(pictures, p1, p2);
        uploaded(pictures);
        Phone.click(pictures, R.id.tv_complete);
        Merchant.returnTo(add, pictures);
        // Two picked pictures give the label 等2张 and two URLs in picPaths, and each URL is checked
        // on the server.
        assertEquals("等2张", ((TextView) add.findViewById(R.id.tv_picture)).getText().toString());
        ArrayList<String> urls = shadowOf(pictures).getResultIntent().getStringArrayListExtra("picPaths");
        assertEquals(2, urls.size());
        for (String url : urls) assertTrue(SERVER.uploaded(key(url, "http://img.example/")) != null);

        String licence = cover(add, R.id.rl_license, "licence");
        ((EditText) add.findViewById(R.id.et_store_name)).setText("阿林果汁");
        Phone.click(add, R.id.rl_door_num);
        Merchant.tap(add, "2F");
        Merchant.tap(add, "B201");
        ((EditText) add.findViewById(R.id.et_shopkeeper_name)).setText("阿林");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000393");
        Phone.click(add, R.id.tv_get_verify);

        // a wrong code: the server refuses it and submit is offered again
        ((EditText) add.findViewById(R.id.et_verify)).setText("000000");
        // The server refuses 000000, and the submit button must be enabled again so a second try
        // can be made.
        Phone.click(add, R.id.tv_submit);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(add.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) add.findViewById(R.id.et_verify)).setText(SERVER.issuedCode("13900000393"));
        Merchant.again(add, R.id.tv_submit);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // Success finishes both the form and the type selector beneath it.
        assertTrue(add.isFinishing() && select.isFinishing());

        JsonObject me = Merchant.post("user/get_userInfo", Merchant.token()).getAsJsonObject("data");
        assertEquals(1, me.get("shop_states").getAsInt());
        int id = me.getAsJsonObject("shop").get("id").getAsInt();
        JsonObject shop = Merchant.post("shop/get_shop_info", Merchant.token(), "id", "" + id).getAsJsonObject("data");
        assertEquals(cover, shop.get("cover").getAsString());
        assertEquals(licence, shop.get("license").getAsString());
        assertEquals("2F", shop.get("floor_name").getAsString());
        assertEquals("B201", shop.get("house_number_name").getAsString());
        assertEquals(2, shop.getAsJsonArray("album").size());
    }

    /**
     * The pictures, one detail image and a video are each picked and uploaded, and the test waits
     * after every pick. The saved goods must point to all three kinds of upload. Their keys are
     * taken from a different host prefix than the store uploads use.
     */
    @Test
    public void aNewGoodsItemIsSubmittedWithUploadedPicturesDetailsAndVideo() {
        int store = Merchant.ownStore("13900000442", "阿东水果");
        Activity dashboard = MerchantPostTest.dashboard("13900000442");
        Phone.click(dashboard, R.id.ll_add_goods);
        AddGoodsActivity add = (AddGoodsActivity) Phone.next();
        ((EditText) add.findViewById(R.id.et_title)).setText("新鲜荔枝");
        addCell(add, R.id.gridView);
        pick(add, photo("lychee1"), photo("lychee2"));
        uploaded(add);
        ((EditText) add.findViewById(R.id.et_intro)).setText("当天采摘");
        Phone.click(add, R.id.rl_classify);
        // The category dialog is confirmed on its first choice.
        Merchant.tap(Merchant.dialog(), "确定");
        addCell(add, R.id.gv_long_pic);
        pick(add, photo("detail"));
        uploaded(add);
        Phone.click(add, R.id.iv_add_video);
        pick(add, photo("video"));
        uploaded(add);
        // The delete icon is shown once a video is set.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_delete).getVisibility());
        Phone.click(add, R.id.tv_submit);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        JsonObject goods = Merchant.post("shop/get_shop_goods", Merchant.token(), "id", "" + store, "approval", "1")
                .getAsJsonObject("data").getAsJsonArray("datalist").get(0).getAsJsonObject();
        assertEquals("新鲜荔枝", goods.get("name").getAsString());
        JsonObject details = MerchantGoodsTest.goods(goods.get("id").getAsInt());
        // album is a comma-separated list of URLs, so each entry is checked on its own.
        for (String url : details.get("album").getAsString().split(",")) assertTrue(SERVER.uploaded(key(url, "http://img-cdn.example/")) != null);
        assertTrue(SERVER.uploaded(key(details.get("infoImg").getAsString(), "http://img-cdn.example/")) != null);
        assertTrue(SERVER.uploaded(key(details.get("video").getAsString(), "http://img-cdn.example/")) != null);
    }

    /**
     * A photo that is deleted before it is picked makes the upload fail with a toast, and the
     * loading still ends. A second, real photo then uploads. Submit refuses the missing category,
     * and once a category is chosen the post is submitted and its album key is found on the
     * server.
     */
    @Test
    public void aStorePostIsPublishedWithUploadedPictures() {
        int store = Merchant.ownStore("13900000482", "阿梅烘焙");
        Activity dashboard = MerchantPostTest.dashboard("13900000482");
        Phone.click(dashboard, R.id.ll_add_thing);
        AddGoodThingActivity add = (AddGoodThingActivity) Phone.next();
        ((EditText) add.findViewById(R.id.et_title)).setText("新出炉的蛋挞");
        // a picked photo that is gone before it is sent: the upload fails, the loading ends
        File gone = photo("gone");
        // Only the path remains, so the file is missing when the upload tries to read it.
        gone.delete();
        addCell(add, R.id.gridView);
        pick(add, gone);
        uploaded(add);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        addCell(add, R.id.gridView);
        pick(add, photo("tart"));
        uploaded(add);
        Phone.click(add, R.id.tv_submit);
        assertEquals("请选择所属分类", ShadowToast.getTextOfLatestToast());
        Phone.click(add, R.id.rl_classify);
        Merchant.tap(Merchant.dialog(), "确定");
        Merchant.again(add, R.id.tv_submit);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        JsonObject post = MerchantPostTest.firstPost(store, 1);
        assertEquals("新出炉的蛋挞", post.get("name").getAsString());
        assertTrue(SERVER.uploaded(key(post.get("album").getAsString(), "http://img.example/")) != null);
    }

    @Test
    public void theAdPagesFileIsUploadedAndItsUrlHandedBackToThePage() throws Exception {
        int store = Merchant.ownStore("13900000492", "阿兰茶叶");
        File picked = photo("ad");
        // The test sets imageselector.picked to this file's path and expects upFile to upload
        // exactly this file.
        System.setProperty("imageselector.picked", picked.getPath());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADWebActivity.class).putExtra("type", 1).putExtra("storeId", store);
            ADWebActivity web = (ADWebActivity) Phone.open(intent);
            WebView page = web.findViewById(R.id.web_view);
            MerchantPostTest.bridge(page, "upFile");
            // The upload is asynchronous, so the test polls until the WebView's last loaded URL is
            // a javascript: call. String.valueOf turns a null URL into the text null, so the check
            // stays false instead of throwing.
            until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:"));
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(url, url.startsWith("javascript:app_result('https://img.shop.example/images/"));
            assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
            // The key is the URL with the host prefix removed and the closing quote and
            // parenthesis, two characters, dropped.
            String key = url.substring("javascript:app_result('https://img.shop.example/".length(), url.length() - 2);
            assertArrayEquals(readAll(picked), SERVER.uploaded(key));

            MerchantPostTest.bridge(page, "upFiles");
            until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:app_results('https://img.shop.example/images/"));
        } finally {
            // Clearing the property in finally keeps it from reaching later tests, even when an
            // assertion fails.
            System.clearProperty("imageselector.picked");
        }
    }
}
