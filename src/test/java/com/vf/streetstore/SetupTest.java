/*
 * Drives the settings screen against the test server. Each test logs a number in and opens
 * SetupActivity through setup, clicks rows with Phone.click, then checks toasts, the values
 * SPHelper holds and the next screen the app started. A screen opened for a result is read from
 * the shadow's next started-for-result intent and opened or answered by hand, its reply passed
 * back through receiveResult. started() consumes one started intent per call and is also used by
 * the other tests.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.proguard.B;
import com.tencent.bugly.proguard.x;
import com.tencent.bugly.proguard.y;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.v.activity.ModifyNameActivity;
import com.vf.streetstore.me.v.activity.ModifyPhoneActivity;
import com.vf.streetstore.me.v.activity.SetupActivity;
import com.vf.streetstore.me.v.activity.UpgradeActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The settings screen (SetupActivity) and what it opens. */
public class SetupTest extends AppTest {
    /**
     * Logging in first means SetupActivity finds a saved token and user data when it starts;
     * Phone.launch then settles the requests the screen sends as it opens.
     */
    static SetupActivity setup(String phone) {
        LoginTest.logIn(phone);
        return Phone.launch(SetupActivity.class);
    }

    @Test
    public void changeTheAvatarUploadsThePickedPictureAndSavesItsUrl() throws Exception {
        // Grants camera and storage permissions before ll_photo is clicked, so the test expects
        // the picker to be started directly, with no permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetupActivity setup = setup("13900000032");
        Phone.click(setup, R.id.tv_modify_head);
        Phone.click(setup, R.id.ll_photo);
        // Robolectric keeps the request code with this intent; passing the same intent to
        // receiveResult later routes the result to that request.
        Intent picker = shadowOf(setup).getNextStartedActivityForResult().intent;
        // the picker hands back the picked (compressed) file as PictureSelector's result
        File photo = File.createTempFile("head", ".jpg");
        // The content only has to be compared later, byte for byte, with what the server stored.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        // The path and the compress path name the same file, so either path yields the same bytes.
        picked.setCompressPath(photo.getPath());
        picked.setCompressed(true);
        shadowOf(setup).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // Polls through AppTest's until for the success toast instead of checking it once after a
        // single settle.
        until(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String head = SPHelper.getInstance().getUserHeadImg(context);
        // The saved URL must sit under the images path of the image host; cutting the host prefix
        // off leaves the key, such as images/<name>, under which SERVER.uploaded returns the
        // stored bytes.
        assertTrue(head.startsWith("http://img.example/images/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), SERVER.uploaded(head.substring("http://img.example/".length())));
        // Blanking the local head and relaunching shows that the value comes back from the server
        // on start, not from the earlier local save.
        SPHelper.getInstance().saveUserHeadImg(context, "");
        Phone.launch(SetupActivity.class);   // saves the head the server now gives
        assertEquals(head, SPHelper.getInstance().getUserHeadImg(context));
    }

    @Test
    public void checkForANewVersionReportsTheCurrentOneAndAnUpgradeFoundOpensTheUpgradeScreen() {
        SetupActivity setup = setup("13800000000");
        // Clears the toasts left over from logging in, so the assertion after the click sees the
        // version check's own toast.
        ShadowToast.reset();
        Phone.click(setup, R.id.rl_check_version);
        assertEquals("1.1.1", ((TextView) setup.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // No upgrade was found, so nothing was started; started() gives null when the queue is
        // empty.
        assertEquals(null, started());
        // what Bugly calls when its server has a newer version (its strategy, as the SDK decodes it)
        B strategy = new B();
        strategy.j = new y();
        strategy.k = new x();
        strategy.q = new java.util.HashMap<>();
        // Calls the listener registered on Beta directly; the app must react by starting
        // UpgradeActivity.
        Beta.upgradeListener.onUpgrade(0, new UpgradeInfo(strategy), true, false);
        assertEquals(UpgradeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void changeTheNicknameOfTwoToEightCharacters() {
        SetupActivity setup = setup("13900000033");
        Phone.click(setup, R.id.ll_modify_name);
        // The name editor is started for a result, so it is taken from the for-result queue and
        // opened by hand with Phone.open.
        Intent edit = shadowOf(setup).getNextStartedActivityForResult().intent;
        ModifyNameActivity screen = Phone.open(edit);
        EditText name = screen.findViewById(R.id.et_name);
        // The character check runs as the text changes, with no tap: the exclamation mark is
        // refused at once.
        name.setText("小李!");
        assertEquals("只能输入汉字，英文，数字", ShadowToast.getTextOfLatestToast());
        // A single character passes the character check but fails the length rule when saved;
        // 街坊小李Li, six characters, lies within two to eight and saves.
        name.setText("李");
        Phone.click(screen, R.id.tv_save);
        assertEquals("您输入的用户名不符合规则", ShadowToast.getTextOfLatestToast());
        name.setText("街坊小李Li");
        MeTest.tap(screen, R.id.tv_save);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The editor's result intent is handed back to the settings screen, which shows the new
        // name; relaunching shows the server kept it as well.
        shadowOf(setup).receiveResult(edit, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("街坊小李Li", ((TextView) setup.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(Phone.texts(Phone.launch(SetupActivity.class)).contains("昵称 | 街坊小李Li"));
    }

    @Test
    public void changeTheBoundPhoneVerifiesTheOldNumberThenTheNewOne() {
        SetupActivity setup = setup("13900000034");
        Phone.click(setup, R.id.ll_modify_phone);
        // The confirm dialog shows the bound number with its middle four digits masked.
        assertTrue(Phone.texts(setup).contains("139****0034"));
        Phone.click(setup, R.id.tv_confirm);
        ModifyPhoneActivity screen = (ModifyPhoneActivity) Phone.next();
        EditText phone = screen.findViewById(R.id.et_phone);
        EditText code = screen.findViewById(R.id.et_verify);
        phone.setText("13900000034");
        Phone.click(screen, R.id.tv_get_verify);
        code.setText("000000");
        // A wrong code is refused with the server's message.
        Phone.click(screen, R.id.tv_next);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // issuedCode reads the code the server sent to that number after the get-verify tap.
        code.setText(SERVER.issuedCode("13900000034"));
        MeTest.tap(screen, R.id.tv_next);
        // Once the old number is verified, the same screen moves to the new-number step and reuses
        // its phone and code fields.
        assertEquals("现手机号验证", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        phone.setText("13900000134");
        MeTest.tap(screen, R.id.tv_get_verify);
        code.setText(SERVER.issuedCode("13900000134"));
        MeTest.tap(screen, R.id.tv_next);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number is saved locally and the screen closes.
        assertEquals("13900000134", SPHelper.getInstance().getUserHeadTel(context));
        assertTrue(screen.isFinishing());
        LoginTest.logIn("13900000134");   // the same account (its name), not a new one
        assertEquals("用户0034", SPHelper.getInstance().getUserName(context));
    }

    /** The intent WeChat sends back to the app's WXEntryActivity with its answer to the sign-in request. */
    static Intent fromWeChat(int errCode) {
        // The bundle carries the answer's fields; the extras that follow add the token key,
        // command type, content, SDK version, sender package and a checksum computed over content,
        // version and package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void bindWeChatTakesWeChatsAnswerAndBindsTheOpenId() {
        SetupActivity setup = setup("13900000035");
        // The answers below are therefore delivered straight to WXEntryActivity.
        Phone.click(setup, R.id.rl_go_we_chat);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());   // no WeChat app here
        // A cancelled answer only closes the entry screen.
        assertTrue(Phone.open(fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL)).isFinishing());
        // WeChat's OK: the screen asks WeChat's API (its stand-in) for the openid, then binds it
        Activity entry = LoginTest.weChatAnswers("wx-openid-35");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // A second account tapping bind and getting the same openid is refused, so an openid binds
        // to one account.
        SetupActivity other = setup("13900000036");
        Phone.click(other, R.id.rl_go_we_chat);
        LoginTest.weChatAnswers("wx-openid-35");
        assertEquals("该微信已绑定其他账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountKeepsTheLoginAndLogOutClearsIt() {
        SetupActivity setup = setup("13800000000");
        String token = SPHelper.getInstance().getUserToken(context);
        // Switching opens login but keeps the token; logging out then blanks the token, clears the
        // login flag and finishes the settings screen.
        Phone.click(setup, R.id.tv_switch_account);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(token, SPHelper.getInstance().getUserToken(context));
        Phone.click(setup, R.id.tv_exit_login);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("", SPHelper.getInstance().getUserToken(context));
        assertFalse(SPHelper.getInstance().getLoginStatus(context));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void cancelTheAccountClearsTheLoginOrShowsWhyNot() {
        // For this account the server refuses, the reason shows in the dialog, and the login
        // stays.
        SetupActivity owner = setup("13800000002");
        Phone.click(owner, R.id.tv_cancellation);
        Phone.click(owner, R.id.tv_confirm);
        assertTrue(Phone.texts(owner).contains("您的店铺正在经营或审核中，请先关闭店铺再注销账号"));
        assertTrue(SPHelper.getInstance().getLoginStatus(context));
        SetupActivity user = setup("13900000037");
        Phone.click(user, R.id.tv_cancellation);
        // A plain user is cancelled: token and login flag are cleared and login opens.
        Phone.click(user, R.id.tv_confirm);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPHelper.getInstance().getUserToken(context));
        assertFalse(SPHelper.getInstance().getLoginStatus(context));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Takes the next started intent off the application's queue, or null when none is left; calls
     * must follow the order in which the app starts screens.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
