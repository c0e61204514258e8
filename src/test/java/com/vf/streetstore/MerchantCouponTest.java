/*
 * Robolectric tests of the merchant coupon flows on a phone-sized 360×780 dp screen: creating a
 * coupon through the add form, managing coupons and their records, and redeeming a customer's code
 * typed in through Home's scanner. The helpers build their data with the server's own HTTP calls
 * through Merchant.post. addCoupon and myCoupons use the token of the merchant logged in on the
 * phone. receive logs a customer in without touching the phone's stored token, so the merchant
 * stays logged in. Tests then open screens and compare the toasts, the texts shown and the
 * server's lists.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.google.gson.JsonObject;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.customcontrol.QRCodeScannerActivity;
import com.vf.streetstore.home.v.activity.UseGoodTicketActivity;
import com.vf.streetstore.me.v.activity.AddTicketActivity;
import com.vf.streetstore.me.v.activity.GoodTicketDetailsActivity;
import com.vf.streetstore.me.v.activity.TicketManageActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Coupon management, creating a coupon and redeeming a customer's coupon. A phone's screen: the records list sits low. */
@Config(qualifiers = "w360dp-h780dp")
public class MerchantCouponTest extends AppTest {
    /** A coupon of the store, made with the server's own call; gives its id. */
    static int addCoupon(int storeId, String name, int quantity) {
        // The default lifetime is 86400 × 7 = 604,800 seconds, one week.
        return addCoupon(storeId, name, quantity, 86400 * 7);
    }

    static int addCoupon(int storeId, String name, int quantity, long seconds) {
        // The server takes its times as Unix seconds, and the start is set 60 seconds back so that
        // the coupon is already within its period when a test reads it.
        long now = System.currentTimeMillis() / 1000;
        // Every coupon made here is 5 off 30 with type 1; the redemption test later sees these as
        // "5.00元 | 满30.00元".
        return Merchant.post("coupon/add_shop_coupon", Merchant.token(), "id", "" + storeId, "name", name, "amount", "5",
                "full_minus", "30", "type", "1", "quantity", "" + quantity, "stime", "" + (now - 60), "etime", "" + (now + seconds))
                .getAsJsonObject("data").get("id").getAsInt();
    }

    /** A customer (logged in with the server's own calls) receives the coupon; gives the coupon's code. */
    static String receive(String phone, int couponId) {
        // The customer's login runs on raw HTTP with an empty token, and the SMS code is read from
        // SERVER, so SPHelper keeps the merchant's token.
        Merchant.post("Login/get_phoneCode", "", "tel", phone);
        String token = Merchant.post("Login/phone_login", "", "tel", phone, "code", SERVER.issuedCode(phone))
                .getAsJsonObject("data").get("token").getAsString();
        return Merchant.post("coupon/receive_coupon", token, "id", "" + couponId).getAsJsonObject("data").get("code").getAsString();
    }

    static JsonArray myCoupons(int storeId, int type) {
        // Only the first page of ten is fetched, which is enough for the handful of coupons these
        // tests make.
        return Merchant.post("coupon/get_myshop_coupon", Merchant.token(), "id", "" + storeId, "type", "" + type, "curpage", "1", "listnum", "10")
                .getAsJsonObject("data").getAsJsonArray("datalist");
    }

    @Test
    public void aGoodsCouponIsCheckedThenPublished() {
        int store = Merchant.ownStore("13900000461", "阿华烧腊");
        int goods = Merchant.addGoods(store, "叉烧饭");
        // The goods item is approved so that it can be linked to a goods coupon.
        SERVER.approveGoods(goods);
        Fragment me = Merchant.meTab("13900000461");
        Merchant.click(me, R.id.ll_my_store);
        Phone.click(Phone.next(), R.id.ll_add_ticket);
        AddTicketActivity add = (AddTicketActivity) Phone.next();

        // Each release click reports only the first field still missing, so the fields are filled
        // one at a time in the order the form checks them.
        Phone.click(add, R.id.tv_release);
        assertEquals("请输入好券名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("叉烧饭立减");
        ((EditText) add.findViewById(R.id.et_discount_money)).setText("0");
        // Typing 0 is refused as soon as the text changes, without any release click, and the
        // field is emptied.
        assertEquals("请输入大于0的数值", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) add.findViewById(R.id.et_discount_money)).getText().toString());
        ((EditText) add.findViewById(R.id.et_discount_money)).setText("20");
        ((EditText) add.findViewById(R.id.et_full_money)).setText("15");
        // tv_release is clicked again, so Merchant.again waits out the 700 ms debounce first.
        Merchant.again(add, R.id.tv_release);
        // A threshold of 15 below a discount of 20 is refused.
        assertEquals("购物金额不可小于优惠金额", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_full_money)).setText("100");
        Phone.click(add, R.id.tv_type_goods);
        Merchant.again(add, R.id.tv_release);
        // Switching to the goods type makes a linked goods item required.
        assertEquals("请选择关联商品", ShadowToast.getTextOfLatestToast());

        // the goods item, picked on RelationGoodsActivity
        Phone.click(add, R.id.tv_use_range);
        Activity relation = Phone.next();
        Phone.pullOffline(relation.findViewById(R.id.tw_refresh));
        Merchant.tap(relation, "叉烧饭");
        Phone.click(relation, R.id.tv_determine);
        // The chosen goods item comes back as the picker screen's result, which returnTo delivers
        // to the form.
        Merchant.returnTo(add, relation);
        assertEquals("叉烧饭", ((TextView) add.findViewById(R.id.tv_use_range)).getText().toString());
        Merchant.again(add, R.id.tv_release);
        assertEquals("请输入发放数量", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_ticket_num)).setText("50");
        Merchant.again(add, R.id.tv_release);
        assertEquals("请选择到期时间", ShadowToast.getTextOfLatestToast());

        // the end time, a year from now
        Phone.click(add, R.id.rl_end_time);
        // The first wheel of the date picker is the year.
        android.widget.NumberPicker year = Merchant.wheels(Merchant.dialog())[0];
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        Merchant.tap(Merchant.dialog(), "确定");
        // The end time is shown starting with the chosen year and a dash.
        assertTrue(((TextView) add.findViewById(R.id.tv_end_time)).getText().toString().startsWith(year.getValue() + "-"));
        Merchant.again(add, R.id.tv_release);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        JsonObject coupon = myCoupons(store, 1).get(0).getAsJsonObject();
        assertEquals("叉烧饭立减", coupon.get("name").getAsString());
        // A coupon made as a goods coupon is stored with type 2, unlike the type 1 that addCoupon
        // sends.
        assertEquals(2, coupon.get("type").getAsInt());
        // The amount comes back with two decimals: 20 is stored as "20.00".
        assertEquals("20.00", coupon.get("amount").getAsString());
        assertEquals(50, coupon.get("quantity").getAsInt());
    }

    @Test
    public void theManagerShowsTheStatesAndRecordsAndDeletesACoupon() {
        int store = Merchant.ownStore("13900000451", "阿珍甜品");
        // With a quantity of 1, one receipt uses this coupon up.
        int single = addCoupon(store, "限量一张", 1);
        int coupon = addCoupon(store, "甜品满30减5", 20);
        receive("13900000452", single);
        String code = receive("13900000452", coupon);
        // The merchant redeems the customer's code with its own token, so this coupon counts as
        // used.
        Merchant.post("coupon/use_coupon", Merchant.token(), "code", code);
        addCoupon(store, "一小时的券", 20, 3600);

        Fragment me = Merchant.meTab("13900000451");
        Merchant.click(me, R.id.ll_good_ticket_manage);
        TicketManageActivity manager = (TicketManageActivity) Phone.next();
        // The counts read 2, 1, 0: two are published, the one-hour and the 20-piece coupon, while
        // the single one is used up and none has expired.
        assertTrue(Phone.texts(manager).contains("已发布(2) | 已用完(1) | 已过期(0)"));
        // Moving the server clock 7,200 seconds ahead passes the one-hour coupon's end of 3,600
        // seconds.
        SERVER.advanceClock(7200);   // the one-hour coupon has expired
        try {
            // the list pulled down: counts and list again
            android.view.View list = Merchant.find(manager.getWindow().getDecorView(), "甜品满30减5");
            while (!(list instanceof TwinklingRefreshLayout)) list = (android.view.View) list.getParent();
            Phone.pullOffline(list);
            ((TwinklingRefreshLayout) list).startRefresh();
            Phone.settle();
            // After the refresh the one-hour coupon has moved from published to expired: 1, 1, 1.
            assertTrue(Phone.texts(manager).contains("已发布(1) | 已用完(1) | 已过期(1)"));

            Merchant.tap(manager, "甜品满30减5");
            GoodTicketDetailsActivity details = (GoodTicketDetailsActivity) Phone.next();
            String texts = Phone.texts(details);
            // For the 20-piece coupon, one was received and that one was used, so none remains
            // unused.
            assertTrue(texts.contains("已领取：1") && texts.contains("已使用：1") && texts.contains("未使用：0"));
            assertTrue(texts.contains("用户0452"));
            Phone.click(details, R.id.tv_use_record);
            assertTrue(Phone.texts(details).contains("使用时间") && Phone.texts(details).contains("用户0452"));

            // The row's more button opens an XPopup menu on the content view.
            Merchant.row(manager.getWindow().getDecorView(), "甜品满30减5").findViewById(R.id.iv_more).performClick();
            Phone.settle();
            // The first 删除 is the menu item and the second confirms in the dialog that follows it.
            Merchant.tap(Merchant.popup(manager), "删除");
            assertTrue(Merchant.find(Merchant.popup(manager), "是否删除该张好券？") != null);
            Merchant.tap(Merchant.popup(manager), "删除");
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertEquals(0, myCoupons(store, 1).size());
            // Deleting the last published coupon takes the published count to 0 while the other
            // two counts stay as they were.
            assertTrue(Phone.texts(manager).contains("已发布(0) | 已用完(1) | 已过期(1)"));
        } finally {
            // The clock is moved back even when an assertion fails, so tests run after this one
            // see the normal time.
            SERVER.advanceClock(-7200);
        }
    }

    @Test
    public void aCustomersCodeTypedInIsRedeemedAndAnotherStoresIsRefused() {
        int store = Merchant.ownStore("13900000251", "阿杰咖啡");
        int coupon = addCoupon(store, "咖啡满30减5", 10);
        String code = receive("13900000252", coupon);
        // Coupon 1 belongs to a store this merchant does not own, and its code is kept for the
        // refused case.
        String otherStore = receive("13900000252", 1);

        BaseActivity main = Merchant.main("13900000251");
        Fragment home = main.findFragment(MainFragment.class).getChildFragmentManager().findFragmentByTag("tab0");
        // Camera permission is granted so that the scanner screen opens instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        redeem(main, home, code);
        UseGoodTicketActivity use = (UseGoodTicketActivity) Phone.next();
        String texts = Phone.texts(use);
        assertTrue(texts.contains("咖啡满30减5 | 店铺专属券 | 5.00元 | 满30.00元 | 全店通用"));
        assertTrue(texts.contains("用户0252 | 13900000252"));
        Phone.click(use, R.id.tv_confirm);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(use.isFinishing());
        // The server's used count for the coupon rises to 1.
        assertEquals(1, myCoupons(store, 1).get(0).getAsJsonObject().get("haveUseNum").getAsInt());

        // iv_scanner is clicked again, so the debounce window is waited out first.
        Merchant.pause();
        redeem(main, home, otherStore);
        assertEquals("您不是店主无权限使用其他店铺好券", ShadowToast.getTextOfLatestToast());
        // A refused code starts no redemption screen.
        assertEquals(null, Phone.next());
    }

    /** Home's scanner, then 手动输入: the code typed in goes back through the scanner to Home. */
    private static void redeem(BaseActivity main, Fragment home, String code) {
        // Each screen is taken with Phone.next right after the click that starts it.
        Merchant.click(home, R.id.iv_scanner);
        QRCodeScannerActivity scanner = (QRCodeScannerActivity) Phone.next();
        Phone.click(scanner, R.id.ll_inputCode);
        Activity hand = Phone.next();
        ((EditText) hand.findViewById(R.id.edt_code)).setText(code);
        Phone.click(hand, R.id.sure);
        // The typed code goes back as the manual-entry screen's result; the scanner then finishes
        // and passes it on to the main screen, where Home acts on it.
        Merchant.returnTo(scanner, hand);
        assertTrue(scanner.isFinishing());
        Merchant.returnTo(main, scanner);
    }
}
