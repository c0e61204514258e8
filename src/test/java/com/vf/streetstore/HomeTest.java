/*
 * Covers the home tab of MainActivity and the screens it opens. home() grants location, logs in,
 * passes through the city picker when login leads there, opens MainActivity and returns the
 * fragment tagged "tab0". Views are found by their text with a depth-first search, and taps climb
 * to the enclosing list row before clicking. Tab lists are compared as comma-joined names from the
 * adapter's data, and started() reads the application's queue of started activities, so each check
 * sees the screen the last tap opened. The tests cover the feed and its four tabs, the tiles and
 * banners, refresh with location, receiving coupons, the goods and ad web pages with their script
 * bridges, and the guest and expired-token paths.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.InformationAdapter;
import com.vf.streetstore.home.v.activity.AdDetailsWebActivity;
import com.vf.streetstore.home.v.activity.AllGoodTicketActivity;
import com.vf.streetstore.home.v.activity.ClassificationActivity;
import com.vf.streetstore.home.v.activity.SearchActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.home.v.activity.ShopSortedListOfActivity;
import com.vf.streetstore.home.v.activity.StoreDetailsActivity;
import com.vf.streetstore.home.v.activity.StoreListActivity;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.home.v.fragment.HomeFragment;
import com.vf.streetstore.me.v.activity.MyGoodTicketActivity;
import com.vf.streetstore.me.v.activity.MyStoreActivity;
import com.vf.streetstore.me.v.activity.SelectStoreTypeActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home feed, receiving coupons, the goods page and the ad pages: from the home tab. */
public class HomeTest extends AppTest {
    /**
     * pullToRefresh sets these location properties; clearing them puts later tests back on the
     * point the first test expects, 113.3276,23.1353.
     */
    @After
    public void phoneBackHome() {
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.lat");
    }

    /** Logs in (location allowed), opens the main screen and gives its home tab. */
    static HomeFragment home(String phone) {
        // Permissions are granted before login so that the location check home runs finds them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent next = LoginTest.logIn(phone);
        // Login may lead to the city picker first; picking 广州市 there starts the main screen, which
        // is then read from the queue.
        if (next.getComponent().getClassName().equals(SwitchCityActivity.class.getName())) {
            tap(Phone.open(next).getWindow().getDecorView(), "广州市");
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        BaseActivity main = Phone.open(next);
        Phone.run(300);
        // The home tab is the child fragment MainFragment keeps under the tag "tab0".
        return (HomeFragment) main.findFragment(MainFragment.class).getChildFragmentManager().findFragmentByTag("tab0");
    }

    /** The list row (a child of a RecyclerView) that shows text. */
    static View row(View root, String text) {
        // If no TextView shows the text, find returns null and the loop fails on it.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of the shown text, so the match is exact, not a
        // substring; the search is depth-first, and the first match in child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row showing text. */
    static void tap(View root, String text) {
        row(root, text).performClick();
        Phone.settle();
    }

    static void click(View view) {
        view.performClick();
        Phone.settle();
    }

    static Intent started() {
        // Returns null when no activity was started, which the unknown bridge type relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static View page(HomeFragment home, int tab) {
        ((TabLayout) home.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        Phone.settle();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // The tab's page fragment is taken from the pager's adapter by the same index as the tab.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    /** The goods names a tab lists. */
    private static String goods(HomeFragment home, int tab) {
        RecyclerView list = page(home, tab).findViewById(R.id.recyclerView);
        // E.g. two goods give "珍珠奶茶,碎花连衣裙".
        return ((InformationAdapter) list.getAdapter()).getData().stream().map(g -> g.getName()).collect(Collectors.joining(","));
    }

    /** True when the list names a before b. */
    private static boolean before(String list, String a, String b) {
        // Index-based, so before("a,b,c", "a", "c") is true, and any missing name makes it false.
        return list.contains(b) && list.indexOf(a) >= 0 && list.indexOf(a) < list.indexOf(b);
    }

    /** Taps the banner page that shows banner index (0 = the first the server lists). */
    private static void tapBanner(HomeFragment home, int index) {
        // The banner's first child is its inner ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.xBanner)).getChildAt(0);
        // Rounds the current position down to even and adds index: at position 7, index 0 gives 6
        // and index 1 gives 7, so two server banners take turns.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 2 + index, false);
        Phone.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child whose left edge equals the scroll offset is fully in view, so that
            // page alone is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) click(pager.getChildAt(i));
        }
    }

    @Test
    public void homeShowsBannersCouponsStoresAndTheTabsForWhereThePhoneIs() {
        HomeFragment home = home("13800000000");
        View view = home.getView();
        ViewPager banners = (ViewPager) ((ViewGroup) view.findViewById(R.id.xBanner)).getChildAt(0);
        assertTrue(banners.getAdapter().getCount() > 1);
        String feed = Phone.texts(view);
        // The whole feed text is the failure message, so a miss shows what the screen held.
        assertTrue(feed, feed.contains("广东省-广州市") && feed.contains("全店满50减10") && feed.contains("小王奶茶 | 天河城-1F-A101"));
        // A user with no shop sees 开店 on this tile; a shop owner sees 店主, as the next test checks.
        assertEquals("开店", ((TextView) view.findViewById(R.id.tv_check_mod_5)).getText().toString());
        // the location stand-in's point is saved and the four tabs are built from it
        assertEquals("113.3276,23.1353", SPHelper.getInstance().getJwInformation(context));
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // The tab titles come first in the text read from the TabLayout.
        assertTrue(Phone.texts(tabs).startsWith("街百精选 | 离我最近 | 综合最优 | 优惠最大"));
        assertEquals("珍珠奶茶,碎花连衣裙", goods(home, 0));
        // 离我最近 orders by distance from the saved point; pullToRefresh later moves the point and
        // flips this order.
        assertTrue(before(goods(home, 1), "炭烤鸡翅", "牛津纺衬衫"));
        assertEquals("珍珠奶茶,碎花连衣裙", goods(home, 2));
        assertTrue(before(goods(home, 3), "碎花连衣裙", "珍珠奶茶") && before(goods(home, 3), "珍珠奶茶", "牛津纺衬衫"));
        // a user with no shop opens one from the 开店 tile
        click(view.findViewById(R.id.tv_check_mod_5));
        assertEquals(SelectStoreTypeActivity.class.getName(), screen(started()));
    }

    @Test
    public void homeTilesStoresGridAndBannersOpenTheirScreens() {
        HomeFragment home = home("13800000001");
        View view = home.getView();
        assertEquals("店主", ((TextView) view.findViewById(R.id.tv_check_mod_5)).getText().toString());
        // ids and screens pair up by index: each click must start the screen at the same index.
        int[] ids = {R.id.tv_check_mod_1, R.id.tv_check_mod_2, R.id.tv_check_mod_3, R.id.tv_check_mod_4, R.id.tv_check_mod_5,
                R.id.ll_item, R.id.rl_check_top, R.id.rl_get_all_shopping_coupon};
        Class<?>[] screens = {ShopSortedListOfActivity.class, StoreListActivity.class, ClassificationActivity.class,
                MyGoodTicketActivity.class, MyStoreActivity.class, SearchActivity.class, SwitchCityActivity.class, AllGoodTicketActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(view.findViewById(ids[i]));
            Intent next = started();
            assertEquals(screens[i].getName(), screen(next));
            if (screens[i] == MyGoodTicketActivity.class) assertEquals(0, next.getIntExtra("type", -1));
            // The shop owner's store id goes to MyStoreActivity; 我的券 opens on type 0.
            if (screens[i] == MyStoreActivity.class) assertEquals(1, next.getIntExtra("storeId", -1));
        }
        tap(view.findViewById(R.id.recycler_good_shop), "阿芳服饰");
        // A store card opens with its own store id, 2.
        assertEquals(2, started().getIntExtra("storeId", -1));
        tap(page(home, 0), "珍珠奶茶");
        assertEquals("1", started().getStringExtra("classifyId"));
        // banner 1 shows goods 1, banner 2 the ad 1
        tapBanner(home, 0);
        Intent goods = started();
        assertEquals(ShopDetailsWebActivity.class.getName(), screen(goods));
        assertEquals("1", goods.getStringExtra("classifyId"));
        tapBanner(home, 1);
        Intent ad = started();
        assertEquals(AdDetailsWebActivity.class.getName(), screen(ad));
        // A banner ad opens with type -3 and its id as a string.
        assertEquals(-3, ad.getIntExtra("type", 0));
        assertEquals("1", ad.getStringExtra("id"));
    }

    @Test
    public void pullToRefreshReloadsTheTabShownAndLocatesAgain() {
        HomeFragment home = home("13800000000");
        // a pull before the tabs are built, which waits for the location check, ends as a pull
        BaseActivity opened = Phone.open(new Intent(context, MainActivity.class));
        SmartRefreshLayout early = opened.findViewById(R.id.refreshLayout);
        early.autoRefresh(0, 10, 1, false);
        Phone.run(300);
        assertEquals(RefreshState.None, early.getState());
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.refreshLayout);
        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // with GPS off the app asks to turn it on, and the tab shown reloads from the server
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Goods 4 joins the 街百精选 list on the server only inside the try, and finally takes it out
        // again so later tests see two goods.
        SERVER.featureGoods(4, true);
        try {
            assertEquals("珍珠奶茶,碎花连衣裙", goods(home, 0));
            refresh.autoRefresh();
            // 2000 ms of running covers the location check, the dialog and the reload.
            Phone.run(2000);
            Activity main = home.getActivity();
            click(main.findViewById(R.id.tv_cancel));
            assertEquals("未开启定位权限部分功能将无法正常使用", ShadowToast.getTextOfLatestToast());
            // The shown tab reloaded from the server and now lists the added goods.
            assertEquals("珍珠奶茶,碎花连衣裙,牛津纺衬衫", goods(home, 0));
            assertEquals(RefreshState.None, refresh.getState());
            // the next page holds nothing more: the rows stay
            refresh.autoLoadMore();
            Phone.run(2000);
            // The next page adds nothing, so the three rows stay as they were.
            assertEquals("珍珠奶茶,碎花连衣裙,牛津纺衬衫", goods(home, 0));
        } finally {
            SERVER.featureGoods(4, false);
        }
        // with GPS on a refresh locates again: 离我最近 now starts at 阿芳服饰's goods
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With these properties the location check reports this point, which the refresh saves in
        // place of the earlier one.
        System.setProperty("baidu.location.lng", "113.322");
        System.setProperty("baidu.location.lat", "23.137");
        refresh.autoRefresh();
        Phone.run(2000);
        assertEquals("113.322,23.137", SPHelper.getInstance().getJwInformation(context));
        assertTrue(before(goods(home, 1), "牛津纺衬衫", "炭烤鸡翅"));
    }

    @Test
    public void aCouponIsReceivedOnceFromTheCarouselOrTheAllCouponsList() {
        HomeFragment home = home("13912340910");
        View carousel = home.getView().findViewById(R.id.auto_recyclerview);
        click(home.getView().findViewById(R.id.rl_get_all_shopping_coupon));
        AllGoodTicketActivity all = Phone.open(started());
        // The list is opened before the carousel receives the coupon, so it still shows 领取.
        assertEquals("领取", label(all.findViewById(R.id.recyclerView), "全店满50减10", R.id.tv_get_one));
        // from the carousel: received, shown as received, and a second tap asks for nothing
        click(row(carousel, "全店满50减10").findViewById(R.id.tv_get_ticket));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", label(carousel, "全店满50减10", R.id.tv_get_ticket));
        int toasts = ShadowToast.shownToastCount();
        click(row(carousel, "全店满50减10").findViewById(R.id.tv_get_ticket));
        // An equal toast count shows the second tap made no request with a reply.
        assertEquals(toasts, ShadowToast.shownToastCount());
        // the list opened before still offers it: the server refuses, and a pull shows it received
        click(row(all.findViewById(R.id.recyclerView), "全店满50减10").findViewById(R.id.tv_get_one));
        // The server refuses the stale offer; only a refresh updates the label.
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        TwinklingRefreshLayout pull = all.findViewById(R.id.tw_refresh);
        pull.startRefresh();
        Phone.settle();
        // The pull must end after its reply arrives.
        assertFalse(pull.isRefreshing());
        assertEquals("已领取", label(all.findViewById(R.id.recyclerView), "全店满50减10", R.id.tv_get_one));
        // from the list: the other coupon, then shown as received, one fewer left
        int left = Integer.parseInt(label(all.findViewById(R.id.recyclerView), "连衣裙满500减100", R.id.tv_get_number));
        click(row(all.findViewById(R.id.recyclerView), "连衣裙满500减100").findViewById(R.id.tv_get_one));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", label(all.findViewById(R.id.recyclerView), "连衣裙满500减100", R.id.tv_get_one));
        // Receiving lowers the count shown as left by one, e.g. 20 becomes 19.
        assertEquals(left - 1, Integer.parseInt(label(all.findViewById(R.id.recyclerView), "连衣裙满500减100", R.id.tv_get_number)));
    }

    @Test
    public void theGoodsPageLoadsWithIdAndTokenAndItsBridgeOpensTheAppsScreens() {
        HomeFragment home = home("13800000000");
        tap(page(home, 0), "珍珠奶茶");
        ShopDetailsWebActivity goods = Phone.open(started());
        WebView web = goods.findViewById(R.id.web_view);
        assertEquals("https://market.example/index.html#/pages/productDetails/index?id=1&token="
                + SPHelper.getInstance().getUserToken(context), shadowOf(web).getLastLoadedUrl());
        ShopDetailsWebActivity.JavaScriptInterface page =
                (ShopDetailsWebActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        // Each openActivity call takes JSON whose "type" picks the action: phone dials, goodpid
        // opens goods, store opens a store, goodid opens coupons, backApp closes.
        page.openActivity("{\"type\":\"phone\",\"phone\":\"13800000001\"}");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        page.openActivity("{\"type\":\"goodpid\",\"goodpid\":3}");
        assertEquals("3", started().getStringExtra("classifyId"));
        page.openActivity("{\"type\":\"store\",\"storeId\":2}");
        Intent store = started();
        assertEquals(StoreDetailsActivity.class.getName(), screen(store));
        assertEquals(2, store.getIntExtra("storeId", -1));
        page.openActivity("{\"type\":\"other\"}");
        // An unknown type starts nothing.
        assertNull(started());
        // the coupons of goods 3 open in the coupon list
        page.openActivity("{\"type\":\"goodid\",\"goodid\":3}");
        Activity coupons = Phone.open(started());
        assertTrue(coupons instanceof AllGoodTicketActivity);
        assertTrue(Phone.texts(coupons).contains("连衣裙满500减100"));
        page.openActivity("{\"type\":\"backApp\"}");
        // backApp finishes the goods page.
        assertTrue(goods.isFinishing());
    }

    @Test
    public void adPagesLoadTheirTypeAndIdAndTakeTheirTitleFromThePage() {
        HomeFragment home = home("13800000000");
        String token = SPHelper.getInstance().getUserToken(context);
        tapBanner(home, 1);
        AdDetailsWebActivity ad = Phone.open(started());
        WebView web = ad.findViewById(R.id.web_view);
        // A banner ad loads the details page with type=banner.
        assertEquals("https://market.example/index.html#/pages/details/index?type=banner&id=1&token=" + token,
                shadowOf(web).getLastLoadedUrl());
        ((AdDetailsWebActivity.javaScriptInterface) shadowOf(web).getJavascriptInterface("android"))
                .title("{\"type\":\"title\",\"title\":\"天河城周年庆\"}");
        Phone.settle();
        assertEquals("天河城周年庆", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
        // the market's ad list (-2) and a store's (-1) open it the same way
        String[] keys = {"market", "shop"};
        for (int type = -2; type <= -1; type++) {
            AdDetailsWebActivity other = Phone.open(new Intent(context, AdDetailsWebActivity.class).putExtra("type", type).putExtra("id", "2"));
            // keys[type + 2]: -2 gives index 0, "market", and -1 gives index 1, "shop".
            assertEquals("https://market.example/index.html#/pages/details/index?type=" + keys[type + 2] + "&id=2&token=" + token,
                    shadowOf((WebView) other.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void aGuestMustLogInToOpenAShopAndAnExpiredSessionGoesToLogin() {
        LoginActivity login = Phone.launch(LoginActivity.class);
        // Guest login skips the account and still goes through the city picker.
        Phone.click(login, R.id.tv_tourist_login);
        tap(Phone.open(started()).getWindow().getDecorView(), "广州市");
        BaseActivity main = Phone.open(started());
        HomeFragment home = (HomeFragment) main.findFragment(MainFragment.class).getChildFragmentManager().findFragmentByTag("tab0");
        click(home.getView().findViewById(R.id.tv_check_mod_5));
        // A guest tapping the shop tile is sent to login.
        assertEquals(LoginActivity.class.getName(), screen(started()));
        // a token the server no longer knows: home's replies send the user to login, logged out
        SPHelper.getInstance().saveUserToken(context, "expired");
        // A fresh MainActivity sends its home requests with the expired token, and the rejected
        // replies lead back to login.
        Phone.open(new Intent(context, MainActivity.class));
        assertEquals(LoginActivity.class.getName(), screen(started()));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SPHelper.getInstance().getLoginStatus(context));
        // The logout also clears the saved area code to an empty string.
        assertEquals("", SPHelper.getInstance().getUserCurrentAreaCode(context));
    }

    private static String label(View list, String coupon, int id) {
        // Reads one label in the row of the named coupon.
        return ((TextView) row(list, coupon).findViewById(id)).getText().toString();
    }
}
