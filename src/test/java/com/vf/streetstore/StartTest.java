/*
 * Follows the app's start from SplashActivity through the agreement, the timed ad and the guide to
 * login or the main tabs, steered by the SPHelper flags and the server's splash setting. Phone.run
 * moves the main looper's clock on in 100 ms steps so the splash and ad timers fire, and each
 * Phone.next opens the following screen the app started, in order.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.fragment.HomeFragment;
import com.vf.streetstore.mian.v.activity.AdActivity;
import com.vf.streetstore.mian.v.activity.GuideActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.activity.SplashActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;
import com.stx.xhb.androidx.XBanner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, from SplashActivity as the launcher opens it. Running this class alone is
 * the README's start command: it prints each screen it reaches.
 */
public class StartTest extends AppTest {
    /**
     * Puts the server's splash ad back after each test, because two tests set it to none and the
     * next test expects an ad again.
     */
    @After
    public void splashAd() {
        SERVER.setSplash("https://img.streetstore.example/splash.jpg", 3);
    }

    @Test
    public void firstStartAgreesSeesTheAdAndTheGuideThenLogsIn() {
        SplashActivity splash = Phone.launch(SplashActivity.class);
        assertTrue(Phone.texts(splash).contains("同意"));
        Phone.click(splash, R.id.tv_agree);
        // A short run lets the splash's delayed post start the ad screen.
        Phone.run(300);
        Activity ad = Phone.next();
        assertTrue(ad instanceof AdActivity);
        // One second into the countdown the skip text shows; three more seconds and the ad screen
        // finishes by itself.
        Phone.run(1000);
        assertTrue(((TextView) ad.findViewById(R.id.tv_out)).getText().toString().endsWith("秒后跳过"));
        Phone.run(3000);
        assertTrue(ad.isFinishing());
        Activity guide = Phone.next();
        assertTrue(guide instanceof GuideActivity);
        XBanner banner = guide.findViewById(R.id.banner);
        ((ViewPager) ((ViewGroup) banner).getChildAt(0)).setCurrentItem(2);
        Phone.click(guide, R.id.tv_go_app);
        assertTrue(Phone.next() instanceof LoginActivity);
    }

    @Test
    public void theAdCanBeSkippedAndAStartWithoutAnAdGoesStraightOn() {
        // With agreement given and the open status saved, the splash goes past the agreement, and
        // after the ad comes login, not the guide.
        SPHelper.getInstance().saveIsAgree(context, true);
        SPHelper.getInstance().saveAppOpenStatus(context, 1);
        Phone.launch(SplashActivity.class);
        Phone.run(200);
        Activity ad = Phone.next();
        Phone.click(ad, R.id.tv_out);
        assertTrue(Phone.next() instanceof LoginActivity);

        // With no splash from the server, the ad screen goes straight on to login.
        SERVER.setSplash("", 0);
        Phone.launch(AdActivity.class);
        assertTrue(Phone.next() instanceof LoginActivity);
    }

    @Test
    public void aLoggedInUserWithAnAreaReachesTheMainTabs() {
        LoginTest.logIn("13800000000");
        SPHelper.getInstance().saveIsAgree(context, true);
        SPHelper.getInstance().saveAppOpenStatus(context, 1);
        SERVER.setSplash("", 0);
        Phone.launch(SplashActivity.class);
        Phone.run(200);
        // The first next() opens the ad screen the splash started; the second opens MainActivity,
        // since the logged-in user with an area skips login.
        Phone.next();
        BaseActivity main = (BaseActivity) Phone.next();
        assertTrue(main instanceof MainActivity);
        // Half a second lets the tabs and the home fragment load the server's banners and coupon.
        Phone.run(500);
        MainFragment tabs = main.findFragment(MainFragment.class);
        BottomNavigationView navigation = tabs.getView().findViewById(R.id.bottom_navigation);
        assertEquals(4, navigation.getMenu().size());
        Fragment home = tabs.getChildFragmentManager().findFragmentByTag("tab0");
        assertTrue(home instanceof HomeFragment && home.isVisible());
        // the server's banners, not the one placeholder, and its coupon in the carousel
        XBanner banner = home.getView().findViewById(R.id.xBanner);
        assertTrue(((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount() > 1);
        assertTrue(Phone.texts(main).contains("满50.00减10.00"));
    }
}
