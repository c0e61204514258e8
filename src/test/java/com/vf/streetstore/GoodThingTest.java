/*
 * Exercises the 好物 tab and the good-thing detail screen through the real activities and fragments.
 * goodThings logs in, builds MainActivity and switches its bottom navigation to the tab, and the
 * other helpers read state back out of it: tab titles from each tab's custom view, the current
 * pager page, and item names from the list adapter's data. Every interaction goes through tap,
 * which clicks and then settles, so each assertion sees the screen after the server's reply. The
 * tests cover feed filters, channel tabs and paging, the keyword search round trip, channel
 * editing, the detail's follow, collect, coupon and comment actions, and the server's refusals.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vf.streetstore.good_thing.adapter.GoodThingsItemAdapter;
import com.vf.streetstore.good_thing.m.CommonGoodsBean;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.good_thing.v.fragment.CommonGoodsFragment;
import com.vf.streetstore.good_thing.v.fragment.GoodThingFragment;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SearchResultActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The good-things feed, its channels and a good thing's detail. */
public class GoodThingTest extends AppTest {
    /**
     * Kept in a field so the tests can still pause, restart or read the activity after goodThings
     * has returned only the fragment.
     */
    private ActivityController<MainActivity> main;

    /** Logs in and opens the 好物 tab of the main screen. */
    private GoodThingFragment goodThings(String phone) {
        // LoginTest.logIn supplies the intent MainActivity starts with, and setup takes the
        // activity through create, start and resume, so its fragments exist before the lookups
        // below.
        main = Robolectric.buildActivity(MainActivity.class, LoginTest.logIn(phone)).setup();
        Phone.settle();
        MainFragment tabs = main.get().findFragment(MainFragment.class);
        ((BottomNavigationView) tabs.getView().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_good_thing);
        Phone.run(200);
        // The 好物 fragment sits in MainFragment's child manager under the tag "tab1"; HomeTest
        // finds the home tab the same way under "tab0".
        return (GoodThingFragment) tabs.getChildFragmentManager().findFragmentByTag("tab1");
    }

    private static CommonGoodsFragment page(GoodThingFragment goods) {
        ViewPager pager = goods.getView().findViewById(R.id.view_pager);
        // Asks the pager's adapter for the item at the current position; callers read its view at
        // once, so that page must already be shown.
        return (CommonGoodsFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static List<String> tabs(GoodThingFragment goods) {
        TabLayout tabs = goods.getView().findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        // Titles are read from each tab's custom view (tv_tab_item), not from the tab's own text.
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item)).getText().toString());
        return out;
    }

    private static CommonGoodsFragment select(GoodThingFragment goods, String tab) {
        ((TabLayout) goods.getView().findViewById(R.id.tabLayout)).getTabAt(tabs(goods).indexOf(tab)).select();
        Phone.settle();
        // The page is read only after settling, so it is the page the new tab made current.
        return page(goods);
    }

    /** The names the page's list holds, in order. */
    private static List<String> names(CommonGoodsFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_good_thing);
        List<String> out = new ArrayList<>();
        // Names come from the adapter's data, not from laid-out rows, so rows scrolled out of view
        // still count.
        for (CommonGoodsBean.DataDTO.RowsDTO.DatalistDTO row : ((GoodThingsItemAdapter) list.getAdapter()).getData()) out.add(row.getName());
        return out;
    }

    private static void tap(View view) {
        view.performClick();
        Phone.settle();
    }

    @Test
    public void theFeedByChannelWithFiltersPagingAndTheDetail() {
        // This account sees at least the 奶茶 and 连衣裙 channels beside 推荐, and the two posts below in
        // the 推荐 feed.
        GoodThingFragment goods = goodThings("13800000000");
        assertEquals("推荐", tabs(goods).get(0));
        assertTrue(tabs(goods).containsAll(List.of("奶茶", "连衣裙")));
        CommonGoodsFragment all = page(goods);
        assertTrue(names(all).containsAll(List.of("周末逛街穿搭", "夏日奶茶推荐")));

        // filters: 视频 only posts with a video, 优惠 only posts with a coupon
        tap(all.getView().findViewById(R.id.tv_video));
        assertTrue(names(all).contains("周末逛街穿搭") && !names(all).contains("夏日奶茶推荐"));
        tap(all.getView().findViewById(R.id.tv_preferential));
        assertTrue(names(all).contains("夏日奶茶推荐") && !names(all).contains("周末逛街穿搭"));
        // tv_all drops the filter again, so both posts come back.
        tap(all.getView().findViewById(R.id.tv_all));
        assertTrue(names(all).containsAll(List.of("周末逛街穿搭", "夏日奶茶推荐")));

        // a channel tab lists that channel's posts
        assertEquals(List.of("夏日奶茶推荐"), names(select(goods, "奶茶")));

        // load more: the one page was all there is
        TwinklingRefreshLayout refresh = page(goods).getView().findViewById(R.id.tw_refresh);
        Phone.pullOffline(refresh);
        refresh.startLoadMore();
        Phone.settle();
        // The channel held one post, so loading more only raises this toast and leaves the list as
        // it was.
        assertEquals("没有更多好物...", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("夏日奶茶推荐"), names(page(goods)));

        // a card opens its detail; pull to refresh then shows the new browse count
        RecyclerView list = page(goods).getView().findViewById(R.id.rv_good_thing);
        // The browse count is read before the detail opens; opening it counts one more browse on
        // the server, so the refresh below must show browse + 1.
        int browse = ((GoodThingsItemAdapter) list.getAdapter()).getData().get(0).getBrowse();
        Phone.run(100);
        // findViewHolderForAdapterPosition returns null unless row 0 is laid out, so the list has
        // to have laid out before this tap.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = Phone.next();
        assertTrue(detail instanceof GoodThingDetailsActivity);
        assertEquals("夏日奶茶推荐", ((TextView) detail.findViewById(R.id.tv_good_thing_title)).getText().toString());
        // refresh belongs to the 奶茶 page, so it reloads that list, whose first row is the post
        // just viewed.
        refresh.startRefresh();
        Phone.settle();
        assertEquals(browse + 1, ((GoodThingsItemAdapter) list.getAdapter()).getData().get(0).getBrowse());
        // The card shows the count followed by 浏览, e.g. 8 browses before the visit show as "9浏览".
        assertTrue(Phone.texts(main.get()).contains((browse + 1) + "浏览"));
    }

    @Test
    public void aKeywordTypedInTheSearchFiltersTheFeed() {
        GoodThingFragment goods = goodThings("13800000000");
        // The search row starts SearchResultActivity for a result, with searchCode 200 telling it
        // where the query should go.
        tap(goods.getView().findViewById(R.id.rl_item));
        ShadowActivity.IntentForResult asked = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(200, asked.intent.getIntExtra("searchCode", 0));
        SearchResultActivity search = Phone.open(asked.intent);
        // main leaves the foreground while the search screen is up, as it would on a device.
        main.pause().stop();
        ((SearchView) search.findViewById(R.id.search)).setQuery("穿搭", true);
        Phone.settle();
        assertTrue(search.isFinishing());
        // The result is handed back to main by hand, with the result code and intent the search
        // screen set.
        shadowOf(main.get()).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        main.restart().resume();
        Phone.settle();
        // The keyword stays shown in the search row, and the feed lists only matching posts.
        assertEquals("穿搭", ((TextView) goods.getView().findViewById(R.id.tv_keyword)).getText().toString());
        assertEquals(List.of("周末逛街穿搭"), names(page(goods)));

        // clearing the keyword brings the whole feed back
        tap(goods.getView().findViewById(R.id.iv_delete));
        // Clearing puts back the hint text and reloads the unfiltered feed.
        assertEquals("请输入要搜索的好物关键词", ((TextView) goods.getView().findViewById(R.id.tv_keyword)).getText().toString());
        assertTrue(names(page(goods)).containsAll(List.of("周末逛街穿搭", "夏日奶茶推荐")));
    }

    /** The channel names a list of the channel popup shows. */
    private static List<String> chips(Activity screen, int list) {
        // Only attached children are read, so a chip counts only once its row is laid out.
        RecyclerView rv = screen.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_channel_name)).getText().toString());
        return out;
    }

    /** Taps the chip of that name (taps on one list less than half a second apart count as one). */
    private static void chip(Activity screen, int list, String name) {
        try {
            // 550 ms clears the half-second window with 50 ms to spare; it is real elapsed time,
            // not just looper time.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Phone.run(100);
        RecyclerView rv = screen.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_channel_name)).getText().toString().equals(name)) {
                tap(rv.getChildAt(i));
                return;
            }
        }
        // The name matched none of the laid-out chips.
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void channelsMoveBetweenMineAndRecommendedAndTheTabsFollow() {
        // This account starts subscribed to no channel, so only the fixed 推荐 tab shows.
        GoodThingFragment goods = goodThings("13800000002");
        assertEquals(List.of("推荐"), tabs(goods));
        Activity screen = main.get();
        // iv_spread opens the channel popup over the main screen, which is why its lists are
        // looked up on the activity.
        tap(goods.getView().findViewById(R.id.iv_spread));
        Phone.run(100);
        assertEquals(List.of("推荐"), chips(screen, R.id.rv_my_channel));
        // Recommended chips carry a leading "+", and that prefix goes away once a channel moves to
        // the user's list.
        assertTrue(chips(screen, R.id.rv_recommend_channel).containsAll(List.of("+奶茶", "+咖啡", "+衬衫")));

        // taps move nothing until 编辑频道; 推荐 stays
        chip(screen, R.id.rv_recommend_channel, "+奶茶");
        assertEquals(List.of("推荐"), chips(screen, R.id.rv_my_channel));
        tap(screen.findViewById(R.id.tv_edit_channel));
        // The first tap on 编辑频道 starts editing and relabels it 完成编辑; the second tap saves.
        assertEquals("完成编辑", ((TextView) screen.findViewById(R.id.tv_edit_channel)).getText().toString());
        // 推荐 can't leave the user's list; the tap only raises this toast.
        chip(screen, R.id.rv_my_channel, "推荐");
        assertEquals("推荐栏目不可移除！", ShadowToast.getTextOfLatestToast());
        chip(screen, R.id.rv_recommend_channel, "+奶茶");
        chip(screen, R.id.rv_recommend_channel, "+咖啡");
        // Trace: 推荐 → 推荐,奶茶 → 推荐,奶茶,咖啡 → 推荐,咖啡 (奶茶 goes back as +奶茶) → 推荐,咖啡,衬衫.
        chip(screen, R.id.rv_my_channel, "奶茶");
        chip(screen, R.id.rv_recommend_channel, "+衬衫");
        assertEquals(List.of("推荐", "咖啡", "衬衫"), chips(screen, R.id.rv_my_channel));
        assertTrue(chips(screen, R.id.rv_recommend_channel).contains("+奶茶"));

        tap(screen.findViewById(R.id.tv_edit_channel));
        // Saving closes the popup, so rv_my_channel can no longer be found, and the tabs are
        // rebuilt in the chosen order.
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("推荐", "咖啡", "衬衫"), tabs(goods));
        assertTrue(screen.findViewById(R.id.rv_my_channel) == null);
        // the new tab lists its channel, which has no posts yet
        assertEquals(View.VISIBLE, select(goods, "咖啡").getView().findViewById(R.id.ll_no_data).getVisibility());

        // with only 推荐 left, saving unsubscribes from all
        tap(goods.getView().findViewById(R.id.iv_spread));
        tap(screen.findViewById(R.id.tv_edit_channel));
        chip(screen, R.id.rv_my_channel, "咖啡");
        chip(screen, R.id.rv_my_channel, "衬衫");
        tap(screen.findViewById(R.id.tv_edit_channel));
        // After both removals only 推荐 is left to save, and the tabs fall back to it alone.
        assertEquals(List.of("推荐"), tabs(goods));
    }

    private static GoodThingDetailsActivity detail(int id) {
        // Opens the detail for a post id passed as the int extra goodThingId.
        return Phone.open(new Intent(RuntimeEnvironment.getApplication(), GoodThingDetailsActivity.class).putExtra("goodThingId", id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The count in 全部评论（n）. */
    private static int count(Activity screen) {
        // Strips every non-digit, so "全部评论（3）" gives 3.
        return Integer.parseInt(text(screen, R.id.tv_comment_num).replaceAll("\\D", ""));
    }

    /** Writes in the comment box that is open and publishes. */
    private static void publish(Activity screen, String comment) {
        EditText box = screen.findViewById(R.id.et_comment);
        box.setText(comment);
        // The publish button is looked up in the box's parent, as it only exists while the comment
        // box is open.
        tap(((View) box.getParent()).findViewById(R.id.tv_publish));
    }

    @Test
    public void theDetailFollowsCollectsReceivesOpensGoodsAndComments() throws InterruptedException {
        // The login only stores the session here; the detail is then opened directly.
        LoginTest.logIn("13900000023");
        GoodThingDetailsActivity post = detail(1);
        assertEquals("小王奶茶", text(post, R.id.tv_name));
        assertEquals("夏日奶茶推荐", text(post, R.id.tv_good_thing_title));
        // Post 1 has two pictures and no video, so the player stays hidden.
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        assertEquals(View.GONE, post.findViewById(R.id.jz_video).getVisibility());
        assertTrue(Phone.texts(post).contains("街坊小李 | 看起来好好喝"));
        // The comment count is noted now so the later checks can be relative to it.
        int comments = count(post);

        tap(post.findViewById(R.id.tv_attention));
        assertEquals("已关注", text(post, R.id.tv_attention));
        tap(post.findViewById(R.id.iv_collection));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        RecyclerView coupons = post.findViewById(R.id.rv_ticket);
        tap(coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receive));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The coupon row shows its name and 有效期至 joined into one text, then 已领取 once received.
        assertTrue(Phone.texts(post).contains("全店满50减10 | 有效期至"));
        assertTrue(Phone.texts(post).contains("已领取"));

        // the server holds all three: the screen opened again shows them
        GoodThingDetailsActivity again = detail(1);
        assertEquals("已关注", text(again, R.id.tv_attention));
        assertEquals(R.mipmap.icon_good_thing_uncollection, shadowOf(((ImageView) again.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());
        assertTrue(Phone.texts(again).contains("已领取"));
        // A real pause before the collection icon is tapped again, in the same way chip waits
        // between taps.
        Thread.sleep(750);
        tap(post.findViewById(R.id.iv_collection));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        // its goods
        tap(post.findViewById(R.id.rl_boutique));
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailsWebActivity.class.getName(), goods.getComponent().getClassName());
        // classifyId travels as the string "1", not as an int.
        assertEquals("1", goods.getStringExtra("classifyId"));

        // a comment, then a reply to it: the list shows both
        tap(post.findViewById(R.id.ll_content));
        // Tapping the comment bar opens the box with a hint for a top-level comment.
        assertEquals("评论:", ((EditText) post.findViewById(R.id.et_comment)).getHint().toString());
        publish(post, "想喝一杯");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Phone.run(100);
        // A comment row reads author, then text.
        assertTrue(Phone.texts(post).contains("用户0023 | 想喝一杯"));
        assertEquals(comments + 1, count(post));
        RecyclerView list = post.findViewById(R.id.rv_comment);
        // Tapping a comment's top part makes the next comment a reply to that author, as the hint
        // shows.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_top));
        assertEquals("回复用户0023:", ((EditText) post.findViewById(R.id.et_comment)).getHint().toString());
        publish(post, "少冰");
        Phone.run(100);
        // The reply is listed inside its comment's row as "from->to | text".
        assertTrue(Phone.texts(post).contains("用户0023 | 想喝一杯 | 用户0023->用户0023 | 少冰"));
        // The reply counts too, so two publishes raise the total by two.
        assertEquals(comments + 2, count(post));

        // a post with a video shows it in the player (not started here: leaving a started JZVD player
        // needs the old support library's AppCompatActivity, which the build lacks)
        JzvdStd player = detail(2).findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("https://video.streetstore.example/haowu2.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());
    }

    @Test
    public void theDetailKeepsADraftAndShowsTheServersRefusals() throws InterruptedException {
        LoginTest.logIn("13900000025");
        GoodThingDetailsActivity post = detail(1);

        // a draft closed unsent comes back; an empty box can't publish
        tap(post.findViewById(R.id.ll_content));
        EditText box = post.findViewById(R.id.et_comment);
        box.setText("草稿");
        // Back closes the comment box without sending, so its EditText leaves the layout.
        post.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(post.findViewById(R.id.et_comment) == null);
        Thread.sleep(750);
        tap(post.findViewById(R.id.ll_content));
        box = post.findViewById(R.id.et_comment);
        View publish = ((View) box.getParent()).findViewById(R.id.tv_publish);
        // The draft typed before closing is put back into the new box.
        assertEquals("草稿", box.getText().toString());
        assertTrue(publish.isEnabled());
        box.setText("");
        // Publishing is enabled only while the box holds text.
        assertTrue(!publish.isEnabled());
        post.getOnBackPressedDispatcher().onBackPressed();

        // a coupon already held: the server says so
        View receive = ((RecyclerView) post.findViewById(R.id.rv_ticket)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receive);
        tap(receive);
        Thread.sleep(750);
        tap(receive);
        // The first tap received the coupon; after the pause the second reaches the server, which
        // refuses it.
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());

        // a post that isn't there
        detail(999);
        // A missing post id only raises the server's message.
        assertEquals("好物不存在", ShadowToast.getTextOfLatestToast());

        // a login the server no longer knows goes back to the login screen
        SPHelper.getInstance().saveUserToken(context, "stale");
        // Earlier starts are cleared so the next started activity read is the one this tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(post.findViewById(R.id.iv_collection));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // A rejected token sends the user to login and clears the login status.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!SPHelper.getInstance().getLoginStatus(context));
    }
}
