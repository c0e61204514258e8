/*
 * Robolectric tests of the main screen's 消息 and 我的 tabs and of the screens the 我的 tab opens, run
 * against the fake SERVER that AppTest provides. Each test seeds data, either straight on SERVER
 * or through the app's own HttpHelper with the done() callback, and then settles. It then drives
 * screens through Phone and checks the texts shown, the toasts and the Intents started. Because
 * started() pops one Intent from the application's queue of started activities, each check reads
 * it right after the tap that should start it. A queue left undrained would hand an earlier screen
 * to a later assertion.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.ShopDetailsActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.home.v.activity.StoreDetailsActivity;
import com.vf.streetstore.me.v.activity.ClassifySubscribeActivity;
import com.vf.streetstore.me.v.activity.FeedbackActivity;
import com.vf.streetstore.me.v.activity.MyCollectActivity;
import com.vf.streetstore.me.v.activity.MyGoodTicketActivity;
import com.vf.streetstore.me.v.activity.SetupActivity;
import com.vf.streetstore.me.v.activity.ShopAttentionActivity;
import com.vf.streetstore.me.v.activity.StoreAttentionActivity;
import com.vf.streetstore.me.v.activity.TicketDetailsActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The main screen's 消息 and 我的 tabs and the screens the 我的 tab opens. */
public class MeTest extends AppTest {
    /** Logs phone in, opens the main screen and taps the tab; gives the tab's fragment. */
    static Fragment tab(String phone, int tabId) {
        BaseActivity main = Merchant.main(phone);
        Phone.click(main, tabId);
        // tab_message is looked up under the tag "tab2" and every other id under "tab3", so this
        // class passes only tab_message and tab_me.
        Fragment tab = main.findFragment(MainFragment.class).getChildFragmentManager()
                .findFragmentByTag(tabId == R.id.tab_message ? "tab2" : "tab3");
        // The fragment can be found by its tag while it is still hidden, so visibility is what
        // proves that the click switched tabs.
        assertTrue(tab.isVisible());
        return tab;
    }

    /** Taps row position of the list (scrolled to it), as a finger would, once the last tap is 0.8 s old. */
    static void tap(RecyclerView list, int position) {
        // The list is scrolled first so that the row at position is bound once layout runs.
        list.scrollToPosition(position);
        Phone.settle();
        // A fixed 480×800 exact measure and layout make the RecyclerView lay out its children;
        // findViewHolderForAdapterPosition finds no holder for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        try {
            // The sleep is real time because the listeners compare wall-clock times, and 800 ms
            // clears both the 500 ms and 700 ms windows.
            Thread.sleep(800);   // NoDouble(Item)ClickListener drops taps within 500 (700) ms
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than tapping too early, which the
            // debounce would drop without any error.
            throw new AssertionError(e);
        }
        // The click goes to the holder's itemView; if the row is missing, this throws instead of
        // passing quietly.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Settling runs the posted work, so any Intent or toast the tap causes is there to check.
        Phone.settle();
    }

    /** Taps the view once the last tap is 0.8 s old (NoDoubleClickListener drops taps within 700 ms). */
    static void tap(Activity screen, int id) {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Phone.click(screen, id);
    }

    static Intent started() {
        // getNextStartedActivity removes the Intent it returns and gives null once the queue is
        // empty, which the tests use both to drain it and to prove that nothing started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent started) {
        // Class names are compared, as the Intent's component holds a name; a null Intent fails
        // here with an exception.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** The callback of a set-up request made through the app's own data layer (HttpHelper). */
    static <T> HttpCallback<T> done() {
        // Success ignores the data; only the failure matters for seeding.
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
            }

            @Override
            public void onError() {
                // A failed seeding request fails the test when its callback runs, instead of
                // leaving later assertions to fail for an unclear reason.
                throw new AssertionError("request failed");
            }
        };
    }

    @Test
    public void notificationsPageAndOpenGoodsAndGoodThings() {
        String phone = "13800000000";
        // With ten system notices plus the three below, 13 notices exist; the first page shows 10,
        // so loading more must raise the count above 10.
        for (int i = 0; i < 10; i++) SERVER.pushNotice(phone, 61, "系统通知" + i, "内容" + i, 0);
        SERVER.pushNotice(phone, 2, "商品审核", "芝士奶盖", 5);       // goods 5 is not released
        SERVER.pushNotice(phone, 4, "收到新评论", "好喝", 1);
        SERVER.pushNotice(phone, 1, "商品上架", "珍珠奶茶", 1);
        Fragment messages = tab(phone, R.id.tab_message);
        // Notices are listed newest first, so the last one pushed leads the screen's text.
        assertTrue(Phone.texts(messages.getActivity()).startsWith("商品上架"));
        RecyclerView list = messages.getView().findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        TwinklingRefreshLayout pull = messages.getView().findViewById(R.id.tw_refresh);
        Phone.pullOffline(pull);   // the page that failed is asked again
        // Load-more is started by hand once the offline pull has run.
        pull.startLoadMore();
        Phone.settle();
        assertTrue(list.getAdapter().getItemCount() > 10);

        // Rows 0, 1 and 2 are the last three notices in reverse order: the goods-released one, the
        // comment one and the goods-review one.
        tap(list, 0);
        Intent goods = started();
        assertOpens(ShopDetailsWebActivity.class, goods);
        // The goods notice pushed with 1 opens the web detail screen with classifyId "1", as a
        // string extra.
        assertEquals("1", goods.getStringExtra("classifyId"));
        tap(list, 1);
        Intent post = started();
        assertOpens(GoodThingDetailsActivity.class, post);
        assertEquals(1, post.getIntExtra("goodThingId", 0));
        tap(list, 2);
        // The notice about goods 5, which was never released, starts no screen and explains itself
        // with a toast.
        assertEquals(null, started());
        assertEquals("该商品已被删除暂无法查看详情信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestsAreSentToLogInForNoticesAndCoupons() {
        Phone.click(Phone.launch(LoginActivity.class), R.id.tv_tourist_login);
        SPHelper.getInstance().saveUserCurrentAreaCode(context, "440100");   // the city a guest chooses next
        BaseActivity main = Phone.launch(MainActivity.class);
        while (started() != null) ;
        Phone.click(main, R.id.tab_message);
        List<String> screens = new ArrayList<>();   // the home tab may also ask for the location permission
        // Every queued screen is collected because the order in which the home tab and the message
        // tab start theirs is not fixed.
        for (Intent next = started(); next != null; next = started()) screens.add(next.getComponent().getClassName());
        assertTrue(screens.toString(), screens.contains(LoginActivity.class.getName()));
        // Opening the coupons screen directly as a guest also redirects to login.
        Phone.launch(MyGoodTicketActivity.class);
        assertOpens(LoginActivity.class, started());
    }

    @Test
    public void profileTabShowsTheUserItsCountersAndOpensItsEntries() {
        Fragment me = tab("13800000001", R.id.tab_me);
        String texts = Phone.texts(me.getActivity());
        // The header shows the phone with its middle four digits masked: 13800000001 appears as
        // 138****0001.
        assertTrue(texts, texts.contains("店主小王 | 138****0001"));
        assertTrue(texts, texts.contains("已领取(0)"));
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.layout_shopkeeper).getVisibility());
        // Pairs of the view to click and the screen it should open, each checked right after its
        // own click.
        Object[][] entries = {{R.id.iv_setup, SetupActivity.class}, {R.id.ll_shop_attention, ShopAttentionActivity.class},
                {R.id.ll_store_attention, StoreAttentionActivity.class}, {R.id.ll_good_thing_collect, MyCollectActivity.class},
                {R.id.ll_classify_subscribe, ClassifySubscribeActivity.class}, {R.id.ll_coupons_overdue, MyGoodTicketActivity.class},
                {R.id.ll_feedback, FeedbackActivity.class}};
        for (Object[] entry : entries) {
            me.getView().findViewById((int) entry[0]).performClick();
            assertOpens((Class<?>) entry[1], started());
        }
        // Open-store only shows a toast for this user, who already owns a store, and starts
        // nothing.
        me.getView().findViewById(R.id.ll_open_store).performClick();
        assertEquals("您已开店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCouponsAreListedByStateAndAReceivedOneShowsItsQrCode() throws Exception {
        LoginTest.logIn("13900000024");
        // The customer receives coupon "1" through the app's data layer, so the server records it
        // as received before the screen opens.
        HttpHelper.getInstance().receiveGoodTicket(() -> { }, "1", done());
        Phone.settle();
        MyGoodTicketActivity coupons = Phone.open(new Intent(context, MyGoodTicketActivity.class).putExtra("type", 0));
        String texts = Phone.texts(coupons);
        // Type 0 opens the received page, whose header carries all three counts.
        assertTrue(texts, texts.contains("已领取(1) | 已使用(0) | 已过期(0)"));
        assertTrue(texts, texts.contains("全店满50减10"));
        ViewPager pages = coupons.findViewById(R.id.viewPager);
        // instantiateItem returns the page fragment the ViewPager already holds, so both the pull
        // and the tap reach the list on screen.
        Phone.pullOffline(((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.tw_refresh));
        tap(((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.recyclerView), 0);
        // Phone.next gives the activity the tap started, so its Intent extras and views can be
        // read.
        TicketDetailsActivity ticket = (TicketDetailsActivity) Phone.next();
        String code = ticket.getIntent().getStringExtra("code");
        // the QR bitmap the screen hands to Glide for its image view
        ImageView qr = ticket.findViewById(R.id.iv_code_pic);
        // Glide tags the view with its target asynchronously, so the test waits for the tag before
        // reading it.
        until(() -> qr.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        // The target's model field is read by reflection; it holds the Bitmap the screen passed to
        // Glide.
        Bitmap bitmap = ReflectionHelpers.getField(qr.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The ARGB pixels feed an RGBLuminanceSource, and a HybridBinarizer turns that into the
        // binary image that QRCodeReader needs; decode throws if it finds no code, which is why
        // the test declares throws Exception.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());

        LoginTest.logIn("13800000001");   // the shop owner redeems the code shown
        // The owner's session redeems the customer's code through the same data layer.
        HttpHelper.getInstance().getMasterUseTicketInfo(() -> { }, code, done());
        Phone.settle();
        // The customer logs back in, because the coupon list is read for the logged-in user.
        LoginTest.logIn("13900000024");
        texts = Phone.texts(Phone.open(new Intent(context, MyGoodTicketActivity.class).putExtra("type", 1)));
        // Redemption moves the coupon from received to used: 1, 0, 0 becomes 0, 1, 0.
        assertTrue(texts, texts.contains("已领取(0) | 已使用(1) | 已过期(0)"));
        assertTrue(texts, texts.contains("全店满50减10"));
        assertTrue(texts, texts.contains("已使用"));
    }

    @Test
    public void followedMarketsAndStoresOpenTheirPages() {
        LoginTest.logIn("13900000029");
        // The market follow and the store follow are both seeded before either screen opens, so
        // each list loads them on its first page.
        HttpHelper.getInstance().getFollowShop(() -> { }, 1, 1, done());
        HttpHelper.getInstance().followStore(() -> { }, 2, done());
        Phone.settle();
        ShopAttentionActivity markets = Phone.launch(ShopAttentionActivity.class);
        assertTrue(Phone.texts(markets).contains("天河城"));
        // Each list is pulled offline before its row is tapped, as in the other list tests.
        Phone.pullOffline(markets.findViewById(R.id.tw_refresh));
        tap(markets.findViewById(R.id.recyclerView), 0);
        Intent market = started();
        assertOpens(ShopDetailsActivity.class, market);
        // The followed market's id is carried as an int extra, unlike the string classifyId of
        // goods pages.
        assertEquals(1, market.getIntExtra("shopId", 0));
        StoreAttentionActivity stores = Phone.launch(StoreAttentionActivity.class);
        assertTrue(Phone.texts(stores).contains("阿芳服饰"));
        Phone.pullOffline(stores.findViewById(R.id.tw_refresh));
        tap(stores.findViewById(R.id.recyclerView), 0);
        Intent store = started();
        assertOpens(StoreDetailsActivity.class, store);
        assertEquals(2, store.getIntExtra("storeId", 0));
    }

    @Test
    public void collectionsListGoodThingsAndGoods() {
        LoginTest.logIn("13900000030");
        // The good thing is collected through HttpHelper, while the goods item is collected
        // straight on SERVER.
        HttpHelper.getInstance().collectionGoodThing(() -> { }, 1, 1, done());
        Phone.settle();
        SERVER.collectGoods("13900000030", 3);
        MyCollectActivity collect = Phone.launch(MyCollectActivity.class);
        ViewPager pages = collect.findViewById(R.id.viewPager);
        View goodThings = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        Phone.pullOffline(goodThings.findViewById(R.id.tw_refresh));
        tap(goodThings.findViewById(R.id.recyclerView), 0);
        Intent post = started();
        assertOpens(GoodThingDetailsActivity.class, post);
        assertEquals(1, post.getIntExtra("goodThingId", 0));
        // The tab is switched and settled so that the second page loads its list before the test
        // reads it.
        pages.setCurrentItem(1);
        Phone.settle();
        assertTrue(Phone.texts(collect).contains("碎花连衣裙"));
        View goods = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        Phone.pullOffline(goods.findViewById(R.id.tw_refresh));
        tap(goods.findViewById(R.id.recyclerView), 0);
        Intent page = started();
        assertOpens(ShopDetailsWebActivity.class, page);
        // The collected goods open the web detail screen with "3" as a string classifyId.
        assertEquals("3", page.getStringExtra("classifyId"));
    }

    @Test
    public void channelSubscriptionsAreEditedAndSaved() {
        LoginTest.logIn("13900000031");
        ClassifySubscribeActivity channels = Phone.launch(ClassifySubscribeActivity.class);
        RecyclerView mine = channels.findViewById(R.id.rv_my_channel);
        RecyclerView recommended = channels.findViewById(R.id.rv_recommend_channel);
        // A new user starts with one subscribed channel, the fixed 推荐.
        assertEquals(1, mine.getAdapter().getItemCount());
        // The first click on tv_edit enters edit mode; the click at the end leaves it and saves.
        Phone.click(channels, R.id.tv_edit);
        tap(recommended, 2);                       // 奶茶
        // Position 0 of my channels is the fixed one, so removing it is refused.
        tap(mine, 0);
        assertEquals("推荐栏目不可移除！", ShadowToast.getTextOfLatestToast());
        // The two list taps in between sleep 800 ms each, so 1,600 ms have passed since the first
        // tv_edit click, well past the 700 ms debounce.
        Phone.click(channels, R.id.tv_edit);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // The saved order is checked on a fresh screen, which reads it back from the server.
        String texts = Phone.texts(Phone.launch(ClassifySubscribeActivity.class));
        assertTrue(texts, texts.contains("推荐 | 奶茶"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        LoginTest.logIn("13800000000");
        FeedbackActivity feedback = Phone.launch(FeedbackActivity.class);
        int before = SERVER.opinions().size();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("   ");
        Phone.click(feedback, R.id.tv_submit);
        assertEquals("请输入您的意见和建议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, SERVER.opinions().size());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText(" 希望多些停车信息 ");
        // tv_submit was clicked moments ago, so this tap waits out the debounce first.
        tap(feedback, R.id.tv_submit);
        // The text is trimmed before it is sent: " 希望多些停车信息 " is saved without its surrounding
        // spaces.
        assertEquals("希望多些停车信息", SERVER.opinions().get(SERVER.opinions().size() - 1));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit the screen closes itself.
        assertTrue(feedback.isFinishing());
    }
}
