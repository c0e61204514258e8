/*
 * Tests the market list, a market's detail and its facility screens against the test server, each
 * starting logged in through the @Before method. fromHome launches the main screen, finds the home
 * fragment tagged "tab0", clears the queue of started activities and taps a tile, so the screen
 * returned is the one that tile started. search drives SearchResultActivity, then hands its result
 * back to the caller through ShadowActivity.receiveResult, because Robolectric does not deliver
 * activity results by itself. pull drives SmartRefreshLayout screens, refreshes checks
 * TwinklingRefreshLayout screens, and nextIntent reads the next started intent without opening it.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SearchResultActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.home.v.activity.ShopSortedListOfActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Markets, a market's detail and its facilities. */
public class MarketTest extends AppTest {
    /**
     * Runs before every test, so each test starts with this account logged in; the expired-session
     * test then overwrites the token.
     */
    @Before
    public void logIn() {
        LoginTest.logIn("13800000000");
    }

    /** Opens the main screen and taps a tile of its home tab; gives the screen the tile opened. */
    static Activity fromHome(int tile) {
        BaseActivity main = Phone.launch(MainActivity.class);
        // Waits before the lookup so the home tab has loaded.
        Phone.run(500);
        Fragment home = main.findFragment(MainFragment.class).getChildFragmentManager().findFragmentByTag("tab0");
        // Removes the starts queued while the main screen launched, so the intent read next
        // belongs to the tapped tile.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.getView().findViewById(tile).performClick();
        Phone.settle();
        return Phone.next();
    }

    /** Taps row i of a list, as laid out on screen. */
    static void tapRow(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so the
        // list gets time to lay out first.
        Phone.run(100);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        Phone.settle();
    }

    /** Types a keyword on the search screen the caller opened and hands its answer back to the caller. */
    static void search(Activity caller, String keyword) {
        // peek leaves the intent queued; it is kept as the request that receiveResult answers.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SearchResultActivity search = (SearchResultActivity) Phone.next();
        ((SearchView) search.findViewById(R.id.search)).setQuery(keyword, true);
        Phone.settle();
        ShadowActivity answer = shadowOf(search);
        // Submitting the query makes the search screen finish with a result.
        assertTrue(search.isFinishing());
        // The caller gets the same request intent with the search screen's result code and data,
        // as a real result would bring.
        shadowOf(caller).receiveResult(asked, answer.getResultCode(), answer.getResultIntent());
        Phone.settle();
    }

    /** The intent of the next screen the app started, not opened. */
    static Intent nextIntent() {
        // Each call removes the intent it returns, so two calls read two successive starts; the
        // expired-session test uses this to prove there was only one start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls a SmartRefreshLayout down (refresh) or up (load more) and lets it finish. */
    static void pull(SmartRefreshLayout layout, boolean refresh) {
        // No delay, a 10 ms drag animation and full drag; the last false asks for a real refresh
        // or load, not only the animation.
        if (refresh) layout.autoRefresh(0, 10, 1, false);
        else layout.autoLoadMore(0, 10, 1, false);
        // Gives the reply time to arrive and the layout time to finish.
        Phone.run(1000);
    }

    @Test
    public void marketsAreSortedSearchedAndOpened() {
        Activity list = fromHome(R.id.tv_check_mod_1);
        assertTrue(list instanceof ShopSortedListOfActivity);
        RecyclerView markets = list.findViewById(R.id.recyclerView_px);
        // The test server holds one market for this account's area.
        assertEquals(1, markets.getAdapter().getItemCount());
        assertTrue(Phone.texts(list).contains("美食广场 | 广州市天河区天河路208号"));

        Phone.click(list, R.id.tv_closest);
        assertTrue(list.findViewById(R.id.tv_closest).isSelected());
        assertFalse(list.findViewById(R.id.tv_ranking).isSelected());
        // Sorting by distance replaces the address in the row with the distance from the user.
        assertTrue(Phone.texts(list).contains("美食广场 | 距离我"));
        Phone.click(list, R.id.tv_most_popular);
        assertTrue(list.findViewById(R.id.tv_most_popular).isSelected());
        assertTrue(Phone.texts(list).contains("美食广场 | 广州市天河区天河路208号"));

        Phone.click(list, R.id.ll_go_search);
        search(list, "天河");
        // The keyword is shown in the search bar, filters the list and is saved to the search
        // records.
        assertEquals("天河", ((TextView) list.findViewById(R.id.tv_search_context)).getText().toString());
        assertEquals(1, markets.getAdapter().getItemCount());
        assertTrue(SPHelper.getInstance().getSearchRecords_px(context).contains("天河"));
        StoreTest.clickAgain(list, R.id.ll_go_search);
        search(list, "北京");
        // A keyword with no match shows the empty background; deleting the search brings the list
        // back.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_null_bg).getVisibility());
        Phone.click(list, R.id.iv_delete);
        assertEquals(View.VISIBLE, markets.getVisibility());

        // a visit counts on the server; pulling the list down shows the new count and the visit
        tapRow(markets, 0);
        Activity detail = Phone.next();
        assertTrue(detail instanceof ShopDetailsActivity);
        // The visit count is read from the detail page, which counts as a visit on the server.
        String visits = ((TextView) detail.findViewById(R.id.tv_person_count)).getText().toString();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        Phone.pullOffline(refresh);
        pull(refresh, true);
        // After the pull the list shows the same count that the detail showed.
        assertTrue(Phone.texts(list).contains(visits));
        RecyclerView often = list.findViewById(R.id.recyclerView_often_go);
        // The pull also fills the often-visited list, whose row opens market 1.
        assertTrue(often.getAdapter().getItemCount() > 0);
        tapRow(often, 0);
        assertEquals(1, nextIntent().getIntExtra("shopId", 0));
        // the next page is empty: the list keeps its one row
        pull(refresh, false);
        // Loading more appends nothing, because the next page is empty.
        assertEquals(1, markets.getAdapter().getItemCount());
    }

    static ShopDetailsActivity market() {
        // Every call opens a new detail screen for market 1, so the checks on the follow star read
        // state freshly loaded from the server.
        return Phone.open(new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", 1));
    }

    @Test
    public void marketDetailShowsItsCategoriesAndIsFollowedAndUnfollowed() {
        ShopDetailsActivity market = market();
        assertTrue(Phone.texts(market).contains("天河城 | 停车方便 | 美食广场"));
        assertTrue(Phone.texts(market).contains("天河城周年庆"));
        Phone.click(market, R.id.tv_sp_home);
        assertTrue(Phone.texts(market).contains("美食"));
        RecyclerView goods = market.findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        Phone.run(100);
        assertTrue(Phone.texts(market).contains("珍珠奶茶"));
        tapRow(goods, 0);
        Intent page = nextIntent();
        assertEquals(ShopDetailsWebActivity.class.getName(), page.getComponent().getClassName());
        // The goods page gets its category id as a string of digits.
        assertTrue(page.getStringExtra("classifyId").matches("\\d+"));

        View star = market.findViewById(R.id.iv_start_state);
        // Following sets the star and unfollowing clears it; each new detail screen shows what the
        // server holds.
        assertFalse(star.isSelected());
        Phone.click(market, R.id.rl_give_a_like);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(star.isSelected());
        assertTrue(market().findViewById(R.id.iv_start_state).isSelected());
        StoreTest.clickAgain(market, R.id.rl_give_a_like);
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(market().findViewById(R.id.iv_start_state).isSelected());

        Phone.pullOffline(market.findViewById(R.id.refreshLayout));
        // pulling down reloads the market (its visit count) and keeps the goods of the tab shown
        String visits = ((TextView) market.findViewById(R.id.tv_person_count)).getText().toString();
        pull(market.findViewById(R.id.refreshLayout), true);
        // The reload counts as another visit, so the count differs from the one read before the
        // pull.
        assertFalse(visits.equals(((TextView) market.findViewById(R.id.tv_person_count)).getText().toString()));
        assertTrue(Phone.texts(market).contains("珍珠奶茶"));
        // the market's goods come in one page: pulling up only ends (after 3 s)
        SmartRefreshLayout layout = market.findViewById(R.id.refreshLayout);
        pull(layout, false);
        // Waits the extra time needed for the load-more to end, so the layout is back to
        // RefreshState.None.
        Phone.run(3000);
        assertEquals(RefreshState.None, layout.getState());
        assertTrue(Phone.texts(market).contains("珍珠奶茶"));
    }

    @Test
    public void marketFacilitiesListFloorsParkingServicesAndPopularStores() {
        ShopDetailsActivity market = market();
        Phone.click(market, R.id.fab_floor);
        Activity floors = Phone.next();
        // The floor list and the shops on the first floor are both shown when the screen opens.
        assertTrue(Phone.texts(floors).contains("1F | 2F"));
        assertTrue(Phone.texts(floors).contains("小王奶茶 | 1F-A101"));
        TwinklingRefreshLayout pull = floors.findViewById(R.id.tw_refresh);
        Phone.pullOffline(pull);
        pull.startRefresh();
        Phone.settle();
        // Refresh and load-more must both end and leave the single shop in place.
        assertFalse(pull.isRefreshing());
        pull.startLoadMore();
        Phone.settle();
        assertFalse(pull.isLoadingMore());
        RecyclerView shops = floors.findViewById(R.id.recyclerView_details);
        assertEquals(1, shops.getAdapter().getItemCount());
        tapRow(shops, 0);
        // Tapping a shop starts its page with storeId 1.
        assertEquals(1, nextIntent().getIntExtra("storeId", 0));
        // Choosing the second floor, which has no shops, shows the no-data view.
        tapRow(floors.findViewById(R.id.recyclerView_floor), 1);
        assertEquals(View.VISIBLE, floors.findViewById(R.id.rl_no_data).getVisibility());

        Phone.click(market, R.id.fab_stop_car);
        Activity parking = Phone.next();
        assertTrue(Phone.texts(parking).contains("天河城停车场"));
        // Parking and services screens go through the same pull checks.
        refreshes(parking);
        Phone.click(market, R.id.fab_shop_employees);
        Activity services = Phone.next();
        assertTrue(Phone.texts(services).contains("服务台 | 一楼中庭，提供寄存与失物招领"));
        refreshes(services);

        Phone.click(market, R.id.fab_popular_shops);
        Activity popular = Phone.next();
        assertTrue(Phone.texts(popular).contains("小王奶茶"));
        tapRow(popular.findViewById(R.id.recyclerView), 0);
        assertEquals(1, nextIntent().getIntExtra("storeId", 0));
    }

    @Test
    public void anExpiredSessionOnTheMarketListLogsOutOnce() {
        SPHelper.getInstance().saveUserToken(context, "expired");
        SPHelper.getInstance().saveLoginStatus(context, true);
        Activity list = Phone.launch(ShopSortedListOfActivity.class);
        // Exactly one login screen is started: the second read finds the queue empty.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(null, nextIntent());
        assertTrue(list.isFinishing());
        // The login flag and the token are both cleared, and the list screen finishes.
        assertFalse(SPHelper.getInstance().getLoginStatus(context));
        assertEquals("", SPHelper.getInstance().getUserToken(context));
    }

    /** Pulling down reloads the screen and puts the list back, also after a pull with no connection; pulling up ends too. */
    private static void refreshes(Activity screen) {
        TwinklingRefreshLayout pull = screen.findViewById(R.id.tw_refresh);
        Phone.pullOffline(pull);
        // The screen text is taken before the pull so the refresh can be shown to rebuild the same
        // content.
        String before = Phone.texts(screen);
        pull.startRefresh();
        Phone.settle();
        assertFalse(pull.isRefreshing());
        // The text must match after the refresh, also when it follows a pull with no connection.
        assertEquals(before, Phone.texts(screen));
        pull.startLoadMore();
        Phone.settle();
        assertFalse(pull.isLoadingMore());
    }
}
