/*
 * Robolectric tests that drive the store list, a store's detail page, the goods-category screens,
 * one category's goods list and one goods item's coupon list through their views, checking shown
 * text, row counts, toasts and the intents those screens start. Each test first logs in, or enters
 * as a guest, and then opens its screen from home or from an intent built by hand. Where a tap
 * would start another screen, the test mostly checks the intent it records, and opens that intent
 * itself only when it must look at the next screen. tap clicks the nearest clickable ancestor of a
 * visible view whose text matches exactly, and clickAgain first waits in real time so that a
 * repeated click gets past the app's guard. The tests lean on seeded data: store 1 is 小王奶茶,
 * category 11 is 连衣裙, and goods item 3 has one coupon.
 */
package com.vf.streetstore;

import static com.vf.streetstore.MarketTest.fromHome;
import static com.vf.streetstore.MarketTest.nextIntent;
import static com.vf.streetstore.MarketTest.pull;
import static com.vf.streetstore.MarketTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.home.v.activity.AdDetailsWebActivity;
import com.vf.streetstore.home.v.activity.AllGoodTicketActivity;
import com.vf.streetstore.home.v.activity.FunctionDetailsListActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.home.v.activity.StoreDetailsActivity;
import com.vf.streetstore.home.v.activity.StoreListActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Stores, a store's detail, goods categories, the goods of a category and the coupons of one goods item. */
public class StoreTest extends AppTest {
    /** Taps the row or button that shows this text (its nearest clickable parent). */
    static void tap(Activity screen, String text) {
        Phone.run(300);
        // A text that is not on screen makes find return null, so the loop below fails the test
        // with a NullPointerException instead of clicking something else.
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Phone.settle();
    }

    /**
     * Depth-first search that skips any view, and its whole subtree, that is not VISIBLE, so
     * hidden pages and closed drop-downs cannot match. Children are walked from last to first,
     * which makes the view drawn on top win when two views show the same text.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a button a second time, past the app's 700 ms double-tap guard (which reads the real clock). */
    static void clickAgain(Activity screen, int id) {
        try {
            // 750 ms clears the 700 ms guard with 50 ms to spare. An interrupt fails the test
            // rather than clicking too early, when the guard would swallow the click.
            Thread.sleep(750);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Phone.click(screen, id);
    }

    /**
     * Counts the adapter's items, not the rows laid out, so rows scrolled off screen are counted
     * too.
     */
    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void storesAreFilteredSearchedPagedAndOpened() {
        LoginTest.logIn("13800000000");
        Activity stores = fromHome(R.id.tv_check_mod_2);
        assertTrue(stores instanceof StoreListActivity);
        // the seed's two stores, and any that other tests opened
        int all = rows(stores, R.id.recyclerView);
        assertTrue(all >= 2);
        // Compares positions in the shown text, so this checks order under the default sort; a
        // missing name gives -1 and breaks the check.
        assertTrue(Phone.texts(stores).indexOf("阿芳服饰") < Phone.texts(stores).indexOf("小王奶茶"));

        Phone.click(stores, R.id.ll_zhtj);
        tap(stores, "距离优先");
        assertEquals("距离优先", ((TextView) stores.findViewById(R.id.tv_zhtj)).getText().toString());
        // Sorting by distance only reorders the list, so the count stays the same.
        assertEquals(all, rows(stores, R.id.recyclerView));
        Phone.click(stores, R.id.ll_sx);
        tap(stores, "美食");
        tap(stores, "饮品");
        // The category is picked down three levels, 美食 then 饮品 then 奶茶, and only the last level's
        // name goes into the label.
        tap(stores, "奶茶");
        assertEquals("奶茶", ((TextView) stores.findViewById(R.id.tv_sx)).getText().toString());
        assertEquals(1, rows(stores, R.id.recyclerView));
        assertTrue(Phone.texts(stores).contains("小王奶茶"));
        Phone.click(stores, R.id.tv_yh);
        tap(stores, "有好券");
        // The option is tapped as 有好券, but the label then reads 有优惠券, so the label does not simply
        // copy the option.
        assertEquals("有优惠券", ((TextView) stores.findViewById(R.id.tv_yh)).getText().toString());
        assertEquals(1, rows(stores, R.id.recyclerView));
        Phone.click(stores, R.id.tv_dpfw);
        tap(stores, "有好物");
        assertEquals("有好物", ((TextView) stores.findViewById(R.id.tv_dpfw)).getText().toString());
        assertEquals(1, rows(stores, R.id.recyclerView));

        // the next page is empty, and pulling down gives page 1 again
        TwinklingRefreshLayout pull = stores.findViewById(R.id.tw_refresh);
        Phone.pullOffline(pull);
        pull.startLoadMore();
        Phone.settle();
        assertFalse(pull.isLoadingMore());
        assertEquals(1, rows(stores, R.id.recyclerView));
        pull.startRefresh();
        Phone.settle();
        assertFalse(pull.isRefreshing());
        assertEquals(1, rows(stores, R.id.recyclerView));

        Phone.click(stores, R.id.iv_search);
        search(stores, "小王");
        assertEquals(1, rows(stores, R.id.recyclerView));
        tap(stores, "小王奶茶");
        Intent detail = nextIntent();
        assertEquals(StoreDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The storeId extra is the one store(1) opens below.
        assertEquals(1, detail.getIntExtra("storeId", 0));
        // iv_search was clicked moments earlier on the same screen, so a plain click would fall
        // inside the double-tap guard.
        clickAgain(stores, R.id.iv_search);
        search(stores, "阿芳");
        // 阿芳服饰 is in the list at the start, yet searching for it with the filters above still set
        // shows the empty background.
        assertEquals(View.VISIBLE, stores.findViewById(R.id.rl_null_bg).getVisibility());
    }

    /**
     * Each call opens a new detail screen, so state seen in it comes from outside the screen that
     * changed it.
     */
    private static StoreDetailsActivity store(int id) {
        return Phone.open(new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class).putExtra("storeId", id));
    }

    @Test
    public void storeDetailIsFollowedAndShowsCouponsAdsGoodsAndGoodThingsWithItsSearch() {
        LoginTest.logIn("13900001701");
        StoreDetailsActivity store = store(1);
        String shown = Phone.texts(store);
        assertTrue(shown.contains("小王奶茶") && shown.contains("天河城-1F-A101") && shown.contains("周一至周日09:00~22:00"));
        assertTrue(shown.contains("好券（1）") && shown.contains("全店满50减10"));
        tap(store, "小王奶茶新品上市");
        // The ad tap records an intent with type -1; no other field is checked.
        assertEquals(-1, nextIntent().getIntExtra("type", 0));
        tap(store, "立即领取");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.texts(store).contains("已领取"));

        View star = store.findViewById(R.id.iv_start_state);
        Phone.click(store, R.id.rl_give_a_like);
        assertTrue(star.isSelected());
        // A fresh screen for the same store shows the star lit, so the follow is kept beyond the
        // screen that set it.
        assertTrue(store(1).findViewById(R.id.iv_start_state).isSelected());
        // rl_give_a_like was clicked just before, so the second click has to wait out the guard.
        clickAgain(store, R.id.rl_give_a_like);
        assertFalse(star.isSelected());
        assertFalse(store(1).findViewById(R.id.iv_start_state).isSelected());

        // 商品: one tab per category, goods of the first, its coupon tag, and the search in this store
        store.findViewById(R.id.item_2).performClick();
        Phone.run(200);
        assertTrue(Phone.texts(store).contains("烧烤 | 奶茶 | 炭烤鸡翅"));
        tap(store, "1张优惠券可用，去领取>>");
        Intent coupons = nextIntent();
        assertEquals(AllGoodTicketActivity.class.getName(), coupons.getComponent().getClassName());
        // The same type 3 and goodId extras are what theCouponsOfOneGoodsItemAreReceived passes in
        // by hand.
        assertEquals(3, coupons.getIntExtra("type", 0));
        assertTrue(coupons.getIntExtra("goodId", 0) > 0);
        tap(store, "奶茶");
        assertTrue(Phone.texts(store).contains("珍珠奶茶"));
        Phone.click(store, R.id.rl_search);
        Intent asked = nextIntent();
        assertEquals(100, asked.getIntExtra("searchCode", 0));
        assertEquals(9, asked.getIntExtra("classifyId", 0));
        // Robolectric records a started activity's intent without launching it, so the test opens
        // the search screen from that intent itself.
        Activity search = Phone.open(asked);
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.search)).setQuery("珍珠", true);
        Phone.settle();
        assertTrue(Phone.texts(search).contains("珍珠奶茶"));

        // 好物: the store's posts, its search, and pulling down and up
        store.findViewById(R.id.item_3).performClick();
        Phone.run(200);
        assertTrue(Phone.texts(store).contains("夏日奶茶推荐"));
        // rl_search was clicked at the 商品 tab on this same screen, so this click must pass the
        // guard.
        clickAgain(store, R.id.rl_search);
        search = Phone.next();
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.search)).setQuery("奶茶", true);
        Phone.settle();
        assertTrue(Phone.texts(search).contains("夏日奶茶推荐"));
        String visits = ((TextView) store.findViewById(R.id.tv_person_count)).getText().toString();
        Phone.pullOffline(store.findViewById(R.id.refreshLayout));
        pull(store.findViewById(R.id.refreshLayout), true);
        assertFalse(visits.equals(((TextView) store.findViewById(R.id.tv_person_count)).getText().toString()));
        pull(store.findViewById(R.id.refreshLayout), false);
        assertEquals(1, rows(store, R.id.recyclerView_things));
        MarketTest.tapRow(store.findViewById(R.id.recyclerView_things), 0);
        Intent post = nextIntent();
        assertEquals(GoodThingDetailsActivity.class.getName(), post.getComponent().getClassName());
    }

    @Test
    public void aGuestWhoFollowsAStoreIsSentToLogIn() {
        Phone.click(Phone.launch(LoginActivity.class), R.id.tv_tourist_login);
        StoreDetailsActivity store = store(2);
        Phone.click(store, R.id.rl_give_a_like);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The guest is sent to log in and the star stays off, so no follow was recorded.
        assertFalse(store.findViewById(R.id.iv_start_state).isSelected());
    }

    @Test
    public void goodsCategoriesOpenTheGoodsOfOneCategory() {
        LoginTest.logIn("13800000000");
        Activity categories = fromHome(R.id.tv_check_mod_3);
        // One run of names checks both the first-level categories and their order.
        assertTrue(Phone.texts(categories).contains("美食 | 服饰 | 小吃 | 烧烤 | 炸鸡 | 饮品 | 奶茶 | 咖啡"));
        tap(categories, "服饰");
        assertTrue(Phone.texts(categories).contains("女装 | 连衣裙 | 男装 | 衬衫"));
        tap(categories, "连衣裙");
        Intent goods = nextIntent();
        assertEquals(FunctionDetailsListActivity.class.getName(), goods.getComponent().getClassName());
        // 11 and 连衣裙 are the extras goodsOfACategoryAreSortedFilteredSearchedAndSubscribed opens
        // its screen with.
        assertEquals(11, goods.getIntExtra("classifyId", 0));
        assertEquals("连衣裙", goods.getStringExtra("classiName"));
    }

    @Test
    public void goodsOfACategoryAreSortedFilteredSearchedAndSubscribed() {
        LoginTest.logIn("13800000000");
        Activity goods = Phone.open(new Intent(context, FunctionDetailsListActivity.class)
                .putExtra("classifyId", 11).putExtra("classiName", "连衣裙"));
        assertTrue(Phone.texts(goods).contains("连衣裙"));
        assertTrue(Phone.texts(goods).contains("碎花连衣裙"));
        TextView subscribe = goods.findViewById(R.id.tv_subscribe);
        // The category starts out subscribed; the test unsubscribes and then subscribes again, so
        // it ends as it began.
        assertEquals("已订阅", subscribe.getText().toString());
        Phone.click(goods, R.id.tv_subscribe);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("订阅", subscribe.getText().toString());
        clickAgain(goods, R.id.tv_subscribe);
        assertEquals("已订阅", subscribe.getText().toString());

        Phone.click(goods, R.id.rl_xp);
        assertTrue(goods.findViewById(R.id.tv_xp).isSelected());
        Phone.click(goods, R.id.rl_jg);
        assertTrue(goods.findViewById(R.id.tv_jg).isSelected());
        // Both sorts keep the single goods item.
        assertEquals(1, rows(goods, R.id.recyclerView));

        // filter: the price check, then a range the goods is outside of, then a label it has
        Phone.click(goods, R.id.rl_sx);
        ((EditText) goods.findViewById(R.id.ed_min_jg)).setText(".");   // the first key of ".5"
        ((EditText) goods.findViewById(R.id.ed_min_jg)).setText("300");
        ((EditText) goods.findViewById(R.id.ed_max_jg)).setText("100");
        // A minimum of 300 above a maximum of 100 is refused with a toast before any filtering.
        Phone.click(goods, R.id.tv_screening);
        assertEquals("最低价不可高于最高价！", ShadowToast.getTextOfLatestToast());
        ((EditText) goods.findViewById(R.id.ed_max_jg)).setText("400");
        // 300 to 400 is now a valid range, but the goods item lies outside it, so the list is
        // replaced by the empty background.
        clickAgain(goods, R.id.tv_screening);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.rl_null_bg).getVisibility());
        clickAgain(goods, R.id.rl_sx);
        // Reset clears the range and shows the list again.
        Phone.click(goods, R.id.tv_reset);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.recyclerView).getVisibility());
        clickAgain(goods, R.id.rl_sx);
        Phone.click(goods, R.id.tv_store_tag2);
        tap(goods, "包邮");
        Phone.click(goods, R.id.tv_screening);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.recyclerView).getVisibility());

        Phone.click(goods, R.id.rl_go_search);
        // With no match, the list gives way to the empty background; 碎花 then matches the one goods
        // item.
        search(goods, "格子");
        assertEquals(View.VISIBLE, goods.findViewById(R.id.rl_null_bg).getVisibility());
        clickAgain(goods, R.id.rl_go_search);
        search(goods, "碎花");
        assertEquals(1, rows(goods, R.id.recyclerView));

        TwinklingRefreshLayout pull = goods.findViewById(R.id.tw_refresh);
        Phone.pullOffline(pull);
        pull.startLoadMore();
        Phone.settle();
        assertFalse(pull.isLoadingMore());
        pull.startRefresh();
        Phone.settle();
        assertFalse(pull.isRefreshing());
        assertEquals(1, rows(goods, R.id.recyclerView));
        tap(goods, "碎花连衣裙");
        // The goods tap sends classifyId as a String, while every other intent here carries it as
        // an int, so getIntExtra would read the default.
        assertEquals("3", nextIntent().getStringExtra("classifyId"));
        tap(goods, "1张优惠券可用，去领取>>");
        Intent coupons = nextIntent();
        assertEquals(3, coupons.getIntExtra("type", 0));
        assertEquals(3, coupons.getIntExtra("goodId", 0));
    }

    @Test
    public void theCouponsOfOneGoodsItemAreReceived() {
        LoginTest.logIn("13900001702");
        Activity coupons = Phone.open(new Intent(context, AllGoodTicketActivity.class).putExtra("type", 3).putExtra("goodId", 3));
        assertTrue(Phone.texts(coupons).contains("连衣裙满500减100"));
        tap(coupons, "领取");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.texts(coupons).contains("已领取"));

        // a goods item of a store with no coupons for it
        Activity none = Phone.open(new Intent(context, AllGoodTicketActivity.class).putExtra("type", 3).putExtra("goodId", 4));
        // With nothing to list, the empty background is shown.
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_null_bg).getVisibility());
    }
}
