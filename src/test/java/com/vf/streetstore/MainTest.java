/*
 * Tests the agreement pages, the forced and the optional city picker, session expiry, the four
 * bottom tabs and the double-Back exit of the main screen. Most tests first log in through
 * LoginTest.logIn and then check screens, toasts and the values kept in SPHelper. tap searches a
 * view tree depth-first for a TextView with exactly the given text, climbs to the direct child of
 * the enclosing RecyclerView and clicks that row. loadedUrl reads the last URL from the WebView's
 * Robolectric shadow. The exit test swaps in a SecurityManager so that the app's System.exit
 * throws instead of ending the JVM, and restores the previous one in finally.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.activity.PhoneLoginActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agreements, choosing the city, an invalid session, the main tabs and exit. */
public class MainTest extends AppTest {
    /** Taps the list item (of any list on the screen) that shows this text. */
    private static void tap(View root, String text) {
        View item = find(root, text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The click goes to the row view that is the RecyclerView's direct child, not to the text
        // view inside it.
        item.performClick();
        Phone.settle();
    }

    /**
     * Depth-first in child order; the first match wins, and the result is null when nothing in the
     * tree matches.
     */
    private static View find(View view, String text) {
        // The whole text must match, so a row showing "广州市-天河区" does not match "天河区".
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void thePrivacyPolicyAndTheTermsLoadTheirPages() {
        PhoneLoginActivity login = Phone.launch(PhoneLoginActivity.class);
        Phone.click(login, R.id.tv_agree_text);
        Activity privacy = Phone.next();
        assertTrue(Phone.texts(privacy).contains("隐私政策"));
        assertEquals("https://market.shop.example/index.html#/pages/users/indexs", loadedUrl(privacy));
        Phone.click(login, R.id.tv_agree_text_two);
        Activity terms = Phone.next();
        assertTrue(Phone.texts(terms).contains("服务条款"));
        assertEquals("https://market.shop.example/index.html#/pages/user/index", loadedUrl(terms));
    }

    @Test
    public void aUserWithoutAnAreaMustChooseACityAndCanSwitchItFromHome() {
        // Location is granted first so the picker can show where the phone is.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A new account without an area, so logIn returns the intent for the forced
        // SwitchCityActivity, which Phone.open then opens.
        SwitchCityActivity city = (SwitchCityActivity) Phone.open(LoginTest.logIn("13900000061"));
        // Gives the picker time before the located city is checked.
        Phone.run(500);
        assertTrue(Phone.texts(city).contains("广州市-天河区"));   // where the phone is
        Phone.click(city, R.id.rl_go_back);
        // In the forced picker Back only toasts and the screen stays open.
        assertEquals("请重新选择所在地区", ShadowToast.getTextOfLatestToast());
        assertFalse(city.isFinishing());

        // Choosing a city saves both the name and the code, then starts MainActivity.
        tap(city.getWindow().getDecorView(), "深圳市");
        assertEquals("地区选择成功", ShadowToast.getTextOfLatestToast());
        assertEquals("广东省-深圳市", SPHelper.getInstance().getUserCurrentArea(context));
        assertEquals("440300", SPHelper.getInstance().getUserCurrentAreaCode(context));
        MainActivity main = (MainActivity) Phone.next();

        // from the home bar, not forced: the current area is shown, choosing it again changes nothing
        Phone.click(main, R.id.rl_check_top);
        // Opened from the home bar, the picker is not forced, shows the current area and finishes
        // on Back.
        SwitchCityActivity again = (SwitchCityActivity) Phone.next();
        assertTrue(Phone.texts(again).contains("广东省-深圳市"));
        tap(again.getWindow().getDecorView(), "深圳市");
        assertEquals("已经选中当前地址，请重新选择地区！", ShadowToast.getTextOfLatestToast());
        Phone.click(again, R.id.rl_go_back);
        assertTrue(again.isFinishing());

        // the server holds the choice: the next login goes straight to the main screen
        assertEquals(MainActivity.class.getName(), LoginTest.logIn("13900000061").getComponent().getClassName());
    }

    @Test
    public void anInvalidTokenClearsTheLoginAndReturnsToLogin() {
        LoginTest.logIn("13800000000");
        // The stored token is replaced by one the test expects the server to refuse.
        SPHelper.getInstance().saveUserToken(context, "expired");
        // the main screen's tabs count their refused replies before they send the user to login
        MainActivity main = Phone.launch(MainActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SPHelper.getInstance().getLoginStatus(context));
        // Logout empties the token and the area code to "", not to null.
        assertEquals("", SPHelper.getInstance().getUserToken(context));
        assertEquals("", SPHelper.getInstance().getUserCurrentAreaCode(context));
        assertTrue(main.isFinishing());
        assertTrue(Phone.next() instanceof LoginActivity);

        // the city list (a list reply) goes at its first refused reply
        SPHelper.getInstance().saveUserToken(context, "expired");
        // The city list is opened by itself to show that one refused reply is enough there.
        SwitchCityActivity city = Phone.launch(SwitchCityActivity.class);
        assertTrue(city.isFinishing());
        assertTrue(Phone.next() instanceof LoginActivity);
    }

    @Test
    @SuppressWarnings("removal")   // a SecurityManager keeps the app's System.exit from ending the JVM
    public void theFourTabsLoadTheirDataAndBackTwiceLeaves() {
        LoginTest.logIn("13800000000");
        MainActivity main = Phone.launch(MainActivity.class);
        MainFragment tabs = main.findFragment(MainFragment.class);
        BottomNavigationView navigation = tabs.getView().findViewById(R.id.bottom_navigation);
        // Pushes a notice for this phone before the tabs load, so the message tab has the title to
        // show.
        SERVER.pushNotice("13800000000", 61, "周末市集", "本周六天河城有市集", 0);
        // ids and shows are paired by index, and home is tapped last.
        int[] ids = {R.id.tab_good_thing, R.id.tab_message, R.id.tab_me, R.id.tab_home};
        String[] shows = {"周末逛街穿搭", "周末市集", "街坊小李", "满50.00减10.00"};
        for (int i = 0; i < ids.length; i++) {
            navigation.setSelectedItemId(ids[i]);
            Phone.settle();
            // The fragment tag is shifted by one: i = 0 gives "tab1" and i = 3 gives (3 + 1) % 4 =
            // 0, "tab0", the tag MarketTest uses for the home tab.
            Fragment tab = tabs.getChildFragmentManager().findFragmentByTag("tab" + (i + 1) % 4);
            assertTrue(tab.isVisible());
            assertTrue(Phone.texts(main).contains(shows[i]));
        }

        // Only ACTION_DOWN events are sent; the test expects each one alone to count as a Back
        // press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException that carries the status, so the
        // exit unwinds out of dispatchKeyEvent into the catch below. The empty checkPermission
        // lets everything else through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.dispatchKeyEvent(back);
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            Thread.sleep(2100);   // the app reads the wall clock: a Back more than 2 s later only warns again
            // Clearing the toasts makes the next check read the toast of the second Back, not the
            // one left from the first.
            ShadowToast.reset();
            main.dispatchKeyEvent(back);
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            // This Back comes within 2 s of the previous one, so the app calls System.exit.
            main.dispatchKeyEvent(back);
            // Reached only if no exit was attempted.
            throw new AssertionError("the second Back did not leave");
        } catch (SecurityException exit) {
            // The message carries the status, so this checks that the app exits with 0.
            assertEquals("exit 0", exit.getMessage());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // Restored in finally, so later tests run with the previous security manager even when
            // an assertion fails.
            System.setSecurityManager(before);
        }
        // The activity must also have been finished, before the exit call threw.
        assertTrue(main.isFinishing());
    }
}
