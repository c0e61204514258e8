/*
 * Drives the login screens under Robolectric and checks which screen each path starts next and
 * what it leaves in SPHelper. The logIn overloads form a chain. The one-argument form passes a
 * null code. The two-argument form launches a fresh PhoneLoginActivity. The three-argument form
 * fills the phone, asks for a code, fills the code, ticks the agreement, submits, and takes the
 * next started intent from the application shadow. weChatAnswers builds a SendAuth response and
 * sends it through MMessageActV2, so WXEntryActivity opens as if the WeChat app had replied to the
 * sign-in request.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.activity.PhoneLoginActivity;
import com.vf.streetstore.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone login, guest login and WeChat login. */
public class LoginTest extends AppTest {
    /** Logs in on the phone login screen with the code the server sent; gives the screen it opened next. */
    public static Intent logIn(String phone) {
        // A null code makes the three-argument overload fill in SERVER.issuedCode for this phone.
        return logIn(phone, null);
    }

    private static Intent logIn(String phone, String code) {
        // Each call launches a new screen. Tests that need the screen afterwards, or that got it
        // from another flow such as binding, call the three-argument form directly.
        return logIn(Phone.launch(PhoneLoginActivity.class), phone, code);
    }

    private static Intent logIn(PhoneLoginActivity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        // The code request is tapped before the code field is filled, so issuedCode is only read
        // after the request went out.
        Phone.click(screen, R.id.tv_get_verify);
        ((EditText) screen.findViewById(R.id.et_verify)).setText(code != null ? code : SERVER.issuedCode(phone));
        // The agreement box is ticked before the submit tap.
        Phone.click(screen, R.id.iv_is_agree);
        Phone.click(screen, R.id.tv_phone_login);
        // getNextStartedActivity removes the intent from the queue and gives null when nothing was
        // started; the wrong-code test relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void phoneLoginSavesTheUserAndOpensMain() {
        // This account is expected to have an area already, so login goes straight to
        // MainActivity; compare the account in the next test.
        Intent next = logIn("13800000000");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPHelper.getInstance().getLoginStatus(context));
        assertEquals("440100", SPHelper.getInstance().getUserCurrentAreaCode(context));
        assertEquals("广东省-广州市", SPHelper.getInstance().getUserCurrentArea(context));
        assertTrue(SPHelper.getInstance().getUserToken(context).length() > 0);
    }

    @Test
    public void aNewUserWithoutAnAreaChoosesACity() {
        Intent next = logIn("13900000001");
        assertEquals(SwitchCityActivity.class.getName(), next.getComponent().getClassName());
        // The picker opened after login carries type -1; MainTest shows that this forced picker
        // refuses Back.
        assertEquals(-1, next.getIntExtra("type", 0));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        PhoneLoginActivity screen = Phone.launch(PhoneLoginActivity.class);
        // With a wrong code no screen is started, so the returned intent is null.
        assertEquals(null, logIn(screen, "13800000000", "000000"));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // the loading is gone, so the code can be typed again
        assertTrue(!Phone.loading(screen));
        assertTrue(!SPHelper.getInstance().getLoginStatus(context));
    }

    @Test
    public void guestLoginSavesTheGuestAndGoesOn() {
        LoginActivity screen = Phone.launch(LoginActivity.class);
        Phone.click(screen, R.id.tv_tourist_login);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(SPHelper.getInstance().getIsFreeLoginStatus(context));
        assertTrue(SPHelper.getInstance().getUserToken(context).length() > 0);
        // The expected screen depends on whether the guest ended up with a saved area, so the
        // check holds either way.
        String expected = SPHelper.getInstance().getUserCurrentArea(context).isEmpty()
                ? SwitchCityActivity.class.getName() : MainActivity.class.getName();
        assertEquals(expected, next.getComponent().getClassName());
    }

    /** The WeChat app's answer to the sign-in request: it opens the app's WXEntryActivity with an auth code. */
    static Activity weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "app_wechat";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The bundle carries the token key and the sendresp content so WXEntryActivity receives it
        // as a WeChat response.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts the activity in the target package, which is this app's own
        // package.
        Activity entry = Phone.next();
        assertTrue(entry instanceof WXEntryActivity);
        return entry;
    }

    @Test
    public void weChatLoginBindsANewWeChatToAPhoneThenLogsInWithIt() {
        LoginActivity screen = Phone.launch(LoginActivity.class);
        Phone.click(screen, R.id.tv_wechat_login);
        // No WeChat client is installed under Robolectric, so the tap only shows the not-installed
        // toast; the reply is then simulated by hand.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());

        // an openid not yet bound: bind a phone, which logs in
        weChatAnswers("wx-openid-1");
        PhoneLoginActivity bind = (PhoneLoginActivity) Phone.next();
        // Type 1 marks the phone screen as the bind flow, which also shows the bind title.
        assertEquals(1, bind.getIntent().getIntExtra("type", 0));
        assertTrue(Phone.texts(bind).contains("绑定手机号"));
        Intent next = logIn(bind, "13900000041", null);
        assertEquals(SwitchCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-openid-1", SPHelper.getInstance().getWeChatOpenId(context));

        // the bound openid logs in at once
        SPHelper.getInstance().saveUserToken(context, "");
        weChatAnswers("wx-openid-1");
        assertTrue(Phone.next() instanceof SwitchCityActivity);
        assertTrue(SPHelper.getInstance().getUserToken(context).length() > 0);
        // The phone bound in the first half is stored for the user on the openid login.
        assertEquals("13900000041", SPHelper.getInstance().getUserHeadTel(context));
    }
}
