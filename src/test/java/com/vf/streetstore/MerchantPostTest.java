/*
 * Covers a store's posts, a personal post started from the me tab, and the store's home-page ads.
 * Posts and ads are seeded with direct server calls. Each screen is then driven from the my-store
 * dashboard through row menus and picker screens, and results are checked on screen, in toasts,
 * and by reading records back from the server. The ads screen hands adding and editing to a
 * WebView page. bridge calls that page's JavaScript interface directly, as the page's script
 * would, to end that flow. The size qualifier gives every test here the same phone-sized window
 * for its layouts.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.vf.streetstore.me.v.activity.ADWebActivity;
import com.vf.streetstore.me.v.activity.AddGoodThingActivity;
import com.vf.streetstore.me.v.activity.GoodThingManageActivity;
import com.vf.streetstore.me.v.activity.HomePageADActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Good-thing management, publishing and editing a good thing, the store's home-page ads. */
@Config(qualifiers = "w360dp-h780dp")
public class MerchantPostTest extends AppTest {
    /** A good thing of the store, posted with the server's own call (pending review); gives its id. */
    static int addPost(int storeId, String name) {
        // Posts with classify 9 and one fixed album URL, and returns the new id from data.id. The
        // edit test later expects that album URL to survive an edit unchanged.
        return Merchant.post("haowu/add_haowu", Merchant.token(), "id", "" + storeId, "name", name, "classify", "9", "desc", name + "，欢迎品尝",
                "album", "https://img.streetstore.example/h1.jpg").getAsJsonObject("data").get("id").getAsInt();
    }

    /** The store's posts in one review state (2 released, 1 pending, 3 refused), newest first. */
    static JsonObject firstPost(int storeId, int approval) {
        // Requests page 1 with 10 rows and returns the first entry of data.rows.datalist. Gson's
        // get(0) throws on an empty array, so callers must already have a post in the state they
        // ask for.
        return Merchant.post("haowu/get_my_haowu_list", Merchant.token(), "id", "" + storeId, "approval", "" + approval, "curpage", "1", "listnum", "10")
                .getAsJsonObject("data").getAsJsonObject("rows").getAsJsonArray("datalist").get(0).getAsJsonObject();
    }

    /** Opens a row's "…" menu and picks an entry. */
    static void menu(Activity screen, String row, String entry) {
        // Finds the row anywhere in the window and taps its more icon. Settling gives the popup
        // time to be shown before the entry is looked up in it.
        Merchant.row(screen.getWindow().getDecorView(), row).findViewById(R.id.iv_more).performClick();
        Phone.settle();
        Merchant.tap(Merchant.popup(screen), entry);
    }

    /**
     * Opens the my-store dashboard for the given owner. The upload tests reuse it.
     */
    static Activity dashboard(String phone) {
        Fragment me = Merchant.meTab(phone);
        Merchant.click(me, R.id.ll_my_store);
        return Phone.next();
    }

    /**
     * One released post and one pending post give counts of 1, 1 and 0. The dashboard shows them
     * in full-width brackets and the manager in ASCII brackets, so each is checked in its own
     * form. The pending post is reminded, then the released post is deleted from the first tab,
     * which leaves 0 released and 1 pending.
     */
    @Test
    public void storePostsAreListedByStateRemindedAndDeleted() {
        int store = Merchant.ownStore("13900000471", "阿伟凉茶");
        int released = addPost(store, "夏日凉茶");
        addPost(store, "龟苓膏");
        SERVER.approveHaowu(released);

        Activity dashboard = dashboard("13900000471");
        assertTrue(Phone.texts(dashboard).contains("已发布（1） | 待审核（1） | 未通过（0）"));
        Phone.click(dashboard, R.id.ll_to_audit_thing);
        GoodThingManageActivity manager = (GoodThingManageActivity) Phone.next();
        assertTrue(Phone.texts(manager).contains("已发布(1) | 待审核(1) | 未通过(0)"));
        Phone.pullOffline(manager.findViewById(R.id.tw_refresh));
        // The manager was opened from the pending row, so the pending post's row is there to be
        // reminded.
        menu(manager, "龟苓膏", "提醒");
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());

        ((com.google.android.material.tabs.TabLayout) manager.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Settles after the tab switch so the released post's row exists when menu looks it up.
        Phone.settle();
        menu(manager, "夏日凉茶", "删除好物");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.texts(manager).contains("已发布(0) | 待审核(1)"));
    }

    /**
     * Seeds an approved goods item, a coupon and a rejected post, so the editor has a goods item
     * and a coupon to link. The post is then edited with a new title, and the goods and coupon are
     * chosen on their own list screens. Read back as pending, the post must carry all of them and
     * keep its original album.
     */
    @Test
    public void aRefusedStorePostIsEditedWithItsLinkedGoodsAndCoupon() {
        int store = Merchant.ownStore("13900000481", "阿芬糖水");
        int goods = Merchant.addGoods(store, "双皮奶");
        SERVER.approveGoods(goods);
        MerchantCouponTest.addCoupon(store, "糖水满30减5", 10);
        SERVER.rejectHaowu(addPost(store, "招牌糖水"), "标题不清楚");

        Activity dashboard = dashboard("13900000481");
        Phone.click(dashboard, R.id.ll_no_pass_thing);
        GoodThingManageActivity manager = (GoodThingManageActivity) Phone.next();
        assertTrue(Phone.texts(manager).contains("标题不清楚"));
        menu(manager, "招牌糖水", "编辑好物");
        // Choosing edit finishes the manager while the editor opens.
        assertTrue(manager.isFinishing());
        AddGoodThingActivity edit = (AddGoodThingActivity) Phone.next();
        assertEquals("编辑好物", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("美食 饮品 奶茶", ((TextView) edit.findViewById(R.id.tv_chose_classify)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_title)).setText("招牌双皮奶");
        // Each list screen is confirmed with tv_determine, and returnTo is called before the next
        // picker opens. The editor's labels are checked only after both pickers, since they show
        // the picked goods and coupon.
        Phone.click(edit, R.id.rl_goods);
        Activity goodsList = Phone.next();
        Merchant.tap(goodsList, "双皮奶");
        Phone.click(goodsList, R.id.tv_determine);
        Merchant.returnTo(edit, goodsList);
        Phone.click(edit, R.id.rl_ticket);
        Activity tickets = Phone.next();
        Merchant.tap(tickets, "糖水满30减5");
        Phone.click(tickets, R.id.tv_determine);
        Merchant.returnTo(edit, tickets);
        assertEquals("双皮奶", ((TextView) edit.findViewById(R.id.tv_chose_goods)).getText().toString());
        assertEquals("糖水满30减5", ((TextView) edit.findViewById(R.id.tv_chose_ticket)).getText().toString());
        Phone.click(edit, R.id.tv_submit);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        // The edited post is looked up among approval-1 posts. coupon_id comes back as an object
        // that holds the coupon's name.
        JsonObject post = firstPost(store, 1);
        assertEquals("招牌双皮奶", post.get("name").getAsString());
        assertEquals("双皮奶", post.get("goods_name").getAsString());
        assertEquals("糖水满30减5", post.getAsJsonObject("coupon_id").get("name").getAsString());
        assertEquals("https://img.streetstore.example/h1.jpg", post.get("album").getAsString());
    }

    /**
     * An account without a store can still reach the add entry on the me tab. The add screen must
     * get type 2, have no goods-link row, and check the title before the media.
     */
    @Test
    public void aPersonalPostFromTheMeTabNeedsATitleAndAPictureOrVideo() {
        Fragment me = Merchant.meTab("13800000000");
        // a user without a store has the 我的好物 entries too
        assertTrue(me.getView().findViewById(R.id.ll_add).isShown());
        Merchant.click(me, R.id.ll_add);
        AddGoodThingActivity add = (AddGoodThingActivity) Phone.next();
        assertEquals(2, add.getIntent().getIntExtra("type", 0));
        // startsWith requires the screen title to be the first text on the screen.
        assertTrue(Phone.texts(add).startsWith("新增好物") && !Phone.texts(add).contains("关联商品"));
        Phone.click(add, R.id.tv_submit);
        assertEquals("请输入好物标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("街角的花");
        Merchant.again(add, R.id.tv_submit);
        assertEquals("请选择好物视频和好物图片其中一个", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A seeded ad must be listed. Adding and editing both open ADWebActivity on a page whose URL
     * carries the store id and the merchant token. Deleting goes through a confirm popup, after
     * which the server's ad list for the store is empty.
     */
    @Test
    public void theStoresAdsAreListedEditedInTheWebPageAndDeleted() throws Exception {
        int store = Merchant.ownStore("13900000491", "阿林鲜花");
        SERVER.addShopAd(store, "鲜花八折", "https://img.streetstore.example/ad.jpg", "全场八折");

        Activity dashboard = dashboard("13900000491");
        Phone.click(dashboard, R.id.ll_add_ad);
        HomePageADActivity ads = (HomePageADActivity) Phone.next();
        assertTrue(Phone.texts(ads).contains("主页广告") && Phone.texts(ads).contains("鲜花八折"));

        // adding happens in the web page, which goes back to the app when done
        Phone.click(ads, R.id.tv_add_ad);
        ADWebActivity web = (ADWebActivity) Phone.next();
        WebView page = web.findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        // The store id sits inside the query and the token ends the URL, so the URL is checked in
        // two parts.
        assertTrue(url.startsWith("https://market.shop.example/index.html#/pages/advertisement/save/index?id=" + store + "&token="));
        assertTrue(url.endsWith(Merchant.token()));
        // Calling goBackApp through the page's interface must finish the web screen.
        bridge(page, "goBackApp");
        assertTrue(web.isFinishing());

        menu(ads, "鲜花八折", "编辑广告");
        web = (ADWebActivity) Phone.next();
        // Editing loads the edit page of the same web app instead of the save page.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().contains("/advertisement/edit/index?id="));

        Merchant.pause();
        menu(ads, "鲜花八折", "删除广告");
        // The row's delete entry only asks for confirmation, and the delete happens when the
        // confirm is tapped.
        Merchant.tap(Merchant.popup(ads), "删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server is queried directly, so this check does not depend on the list screen
        // refreshing.
        assertEquals(0, Merchant.post("shop/getShopAd", Merchant.token(), "id", "" + store).getAsJsonObject("data").getAsJsonArray("datalist").size());
    }

    /** Calls a method of the page's window.android as the page's JavaScript would. */
    static void bridge(WebView page, String method) throws Exception {
        // Takes the object the WebView registered under the name android and finds a public
        // no-argument method by name through reflection. An unknown name throws
        // NoSuchMethodException, and an exception inside the call arrives wrapped in
        // InvocationTargetException, so either one fails the test.
        Object android = shadowOf(page).getJavascriptInterface("android");
        Method m = android.getClass().getMethod(method);
        m.invoke(android);
        // Settling lets whatever the call started, such as finishing the screen or loading a URL,
        // take effect before the caller checks it.
        Phone.settle();
    }
}
