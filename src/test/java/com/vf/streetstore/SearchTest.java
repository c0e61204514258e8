package com.vf.streetstore;

import static com.vf.streetstore.HomeTest.click;
import static com.vf.streetstore.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SearchActivity;
import com.vf.streetstore.home.v.activity.SearchResultActivity;
import com.vf.streetstore.home.v.activity.ShopListActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Global search from the home tab: markets, stores and goods, with a history per type; the keyword screen. */
public class SearchTest extends AppTest {
    private SearchActivity search;

    /** Types a keyword and taps 搜索 (or submits from the keyboard); opens the result list. */
    private ShopListActivity search(String keyword, boolean submit) throws InterruptedException {
        ((SearchView) search.findViewById(R.id.search)).setQuery(keyword, submit);
        if (!submit) {
            Thread.sleep(800);   // taps on 搜索 less than 0.7 s apart count as one (NoDoubleClickListener)
            Phone.click(search, R.id.tv_search);
        }
        return Phone.open(started());
    }

    private String tags() {
        return Phone.texts(search.findViewById(R.id.tl_search));
    }

    @Test
    public void searchFindsMarketsStoresAndGoodsAndKeepsAHistoryPerType() throws InterruptedException {
        click(HomeTest.home("13800000000").getView().findViewById(R.id.ll_item));
        search = Phone.open(started());
        Phone.click(search, R.id.tv_search);
        assertEquals("请输入您想要的宝贝哦！", ShadowToast.getTextOfLatestToast());

        String markets = Phone.texts(search("天河", false));
        assertTrue(markets, markets.startsWith("商场 | 天河城"));
        Phone.click(search, R.id.rl_dp_check);
        ShopListActivity found = search("阿芳", true);
        String stores = Phone.texts(found);
        assertTrue(stores, stores.startsWith("店铺 | 阿芳服饰") && !stores.contains("小王奶茶"));
        Phone.pullOffline(found.findViewById(R.id.tw_refresh));
        Phone.click(search, R.id.rl_sp_check);
        ShopListActivity goods = search("奶茶", true);
        assertTrue(Phone.texts(goods).startsWith("商品 | 珍珠奶茶"));
        // pull-to-refresh and load-more: the list is asked again and the next (empty) page adds nothing
        TwinklingRefreshLayout pull = goods.findViewById(R.id.tw_refresh);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        Phone.pullOffline(pull);
        pull.startLoadMore();
        Phone.settle();
        pull.startRefresh();
        Phone.settle();
        assertFalse(pull.isLoadingMore() || pull.isRefreshing());
        assertEquals(rows, list.getAdapter().getItemCount());

        // each type keeps its own history, newest first, a term once
        search("奶茶", true);
        search("鸡翅", true);
        assertEquals("[\"天河\"]", SPHelper.getInstance().getSearchRecords_sc(context));
        assertEquals("[\"阿芳\"]", SPHelper.getInstance().getSearchRecords_dp(context));
        assertEquals("[\"鸡翅\",\"奶茶\"]", SPHelper.getInstance().getSearchRecords_sp(context));
        Phone.click(search, R.id.rl_sc_check);
        assertEquals("天河", tags());
        // a tag searches again
        click(((TagFlowLayout) search.findViewById(R.id.tl_search)).getChildAt(0));
        Intent again = started();
        assertEquals("天河", again.getStringExtra("data"));
        assertEquals(0, again.getIntExtra("type", -1));
        // clearing asks first and clears this type only
        Phone.click(search, R.id.rl_delete_message);
        Phone.click(search, R.id.tv_confirm);
        assertEquals("", tags());
        assertEquals(View.GONE, search.findViewById(R.id.rl_delete_message).getVisibility());
        assertEquals("", SPHelper.getInstance().getSearchRecords_sc(context));
        Phone.click(search, R.id.rl_sp_check);
        assertEquals("鸡翅 | 奶茶", tags());
    }

    /** Opens the keyword screen with a searchCode (and extras) and submits a keyword. */
    private SearchResultActivity keyword(Intent intent, String keyword) {
        SearchResultActivity screen = Phone.open(intent.setClass(context, SearchResultActivity.class));
        ((SearchView) screen.findViewById(R.id.search)).setQuery(keyword, true);
        Phone.settle();
        return screen;
    }

    @Test
    public void theKeywordScreenReturnsTheKeywordOrSearchesAStoreBySearchCode() {
        LoginTest.logIn("13800000000");
        // 1001 (markets) keeps a history and gives the keyword back; 1000 (stores) only gives it back
        SearchResultActivity markets = keyword(new Intent().putExtra("searchCode", 1001), "天河");
        assertEquals(Activity.RESULT_OK, shadowOf(markets).getResultCode());
        assertEquals("天河", shadowOf(markets).getResultIntent().getStringExtra("keywords"));
        assertTrue(markets.isFinishing());
        assertEquals("[\"天河\"]", SPHelper.getInstance().getSearchRecords_px(context));
        SearchResultActivity stores = keyword(new Intent().putExtra("searchCode", 1000), "阿芳");
        assertEquals("阿芳", shadowOf(stores).getResultIntent().getStringExtra("keywords"));
        assertEquals("[\"天河\"]", SPHelper.getInstance().getSearchRecords_px(context));
        // 100 searches a store's goods in place
        SearchResultActivity inStore = keyword(new Intent().putExtra("searchCode", 100).putExtra("storeId", 1), "奶茶");
        assertFalse(inStore.isFinishing());
        assertTrue(Phone.texts(inStore).contains("珍珠奶茶"));
        ((SearchView) inStore.findViewById(R.id.search)).setQuery("连衣裙", true);
        Phone.settle();
        assertTrue(Phone.texts(inStore).contains("暂无此商品!"));
    }
}
