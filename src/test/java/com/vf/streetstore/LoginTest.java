package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.activity.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2 phone login, J3 guest login. */
public class LoginTest extends AppTest {
    /** Logs in on the phone login screen with the code the server sent; gives the screen it opened next. */
    public static Intent logIn(String phone) {
        return logIn(phone, null);
    }

    private static Intent logIn(String phone, String code) {
        PhoneLoginActivity screen = Phone.launch(PhoneLoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        Phone.click(screen, R.id.tv_get_verify);
        ((EditText) screen.findViewById(R.id.et_verify)).setText(code != null ? code : SERVER.issuedCode(phone));
        Phone.click(screen, R.id.iv_is_agree);
        Phone.click(screen, R.id.tv_phone_login);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void phoneLoginSavesTheUserAndOpensMain() {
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
        assertEquals(-1, next.getIntExtra("type", 0));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        assertEquals(null, logIn("13800000000", "000000"));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(!SPHelper.getInstance().getLoginStatus(context));
    }

    @Test
    public void guestLoginSavesTheGuestAndGoesOn() {
        LoginActivity screen = Phone.launch(LoginActivity.class);
        Phone.click(screen, R.id.tv_tourist_login);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(SPHelper.getInstance().getIsFreeLoginStatus(context));
        assertTrue(SPHelper.getInstance().getUserToken(context).length() > 0);
        String expected = SPHelper.getInstance().getUserCurrentArea(context).isEmpty()
                ? SwitchCityActivity.class.getName() : MainActivity.class.getName();
        assertEquals(expected, next.getComponent().getClassName());
    }
}
