package com.vf.streetstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.proguard.B;
import com.tencent.bugly.proguard.x;
import com.tencent.bugly.proguard.y;
import com.luck.picture.lib.entity.LocalMedia;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.v.activity.SetupActivity;
import com.vf.streetstore.me.v.activity.UpgradeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The settings screen (SetupActivity) and what it opens: J32–J37. */
public class SetupTest extends AppTest {
    static SetupActivity setup(String phone) {
        LoginTest.logIn(phone);
        return Phone.launch(SetupActivity.class);
    }

    @Test
    public void changeTheAvatarUploadsThePickedPictureAndSavesItsUrl() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetupActivity setup = setup("13900000032");
        Phone.click(setup, R.id.tv_modify_head);
        Phone.click(setup, R.id.ll_photo);
        Intent picker = shadowOf(setup).getNextStartedActivityForResult().intent;
        System.out.println("picker " + picker);
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        picked.setCompressed(true);
        shadowOf(setup).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        AppTest.until(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String head = SPHelper.getInstance().getUserHeadImg(context);
        System.out.println("head " + head);
        assertTrue(head.startsWith("http://img.example/images/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), SERVER.uploaded(head.substring("http://img.example/".length())));
    }

    @Test
    public void checkForANewVersionReportsTheCurrentOneAndAnUpgradeFoundOpensTheUpgradeScreen() {
        SetupActivity setup = setup("13800000000");
        ShadowToast.reset();
        Phone.click(setup, R.id.rl_check_version);
        assertEquals("1.1.1", ((TextView) setup.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started());
        // what Bugly calls when its server has a newer version (its strategy, as the SDK decodes it)
        B strategy = new B();
        strategy.j = new y();
        strategy.k = new x();
        strategy.q = new java.util.HashMap<>();
        Beta.upgradeListener.onUpgrade(0, new UpgradeInfo(strategy), true, false);
        assertEquals(UpgradeActivity.class.getName(), started().getComponent().getClassName());
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
