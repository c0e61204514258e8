/*
 * Checks the seeded owner's my-store dashboard, the full edit-then-close flow of a new store, the
 * logout that follows an unknown token, and a recommendation request made twice. Screens are
 * reached from the me tab and driven through clicks, picker dialogs and child screens. Results are
 * read from screen text, toasts, intent extras and the saved login state. setTime fills the hour
 * and minute wheels of whichever dialog Merchant.dialog() returns at that point.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.util.PlusImageActivity;
import com.vf.streetstore.me.v.activity.EditStoreActivity;
import com.vf.streetstore.me.v.activity.GoodsManageActivity;
import com.vf.streetstore.me.v.activity.MyStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The my-store dashboard, editing and closing the store, the recommendation slot; an expired session. */
public class MerchantStoreTest extends AppTest {
    /**
     * The seeded account's dashboard must show the store name, mall, position and counts. Its
     * pending-goods row must start GoodsManageActivity with index 1 and with the store's id, mall
     * name and position as extras.
     */
    @Test
    public void theDashboardShowsTheStoreAndItsCountsAndOpensItsManagers() {
        Fragment me = Merchant.meTab("13800000001");
        Merchant.click(me, R.id.ll_my_store);
        Activity store = Phone.next();
        assertTrue(store instanceof MyStoreActivity);
        String texts = Phone.texts(store);
        assertTrue(texts.contains("小王奶茶 | 天河城 1F A101"));
        assertTrue(texts.contains("已上架商品（2）") && texts.contains("待审核商品（1）") && texts.contains("已发布好券（1）"));
        assertTrue(texts.contains("已发布（1）"));

        Phone.click(store, R.id.ll_to_audit);
        Intent goods = Phone.next().getIntent();
        assertEquals(GoodsManageActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("index", -1));
        assertEquals(1, goods.getIntExtra("storeId", -1));
        assertEquals("天河城", goods.getStringExtra("shopName"));
        assertEquals("1F A101", goods.getStringExtra("storePosition"));
    }

    /**
     * A new store is edited field by field through its child screens and pickers, then saved. The
     * dashboard is shown again, and the editor is reopened to confirm the new region was kept.
     * Closing the store then finishes both the editor and the dashboard.
     */
    @Test
    public void theOwnerEditsTheStoreThenClosesIt() {
        int id = Merchant.ownStore("13900000401", "街角面包");
        Fragment me = Merchant.meTab("13900000401");
        Merchant.click(me, R.id.ll_my_store);
        MyStoreActivity store = (MyStoreActivity) Phone.next();
        assertTrue(Phone.texts(store).contains("街角面包 | 中山路1号"));
        Phone.click(store, R.id.iv_edit);
        EditStoreActivity edit = (EditStoreActivity) Phone.next();
        assertTrue(Phone.texts(edit).contains("广东省 广州市 越秀区"));
        // Two spaces separate the days from the hours in the shown text.
        assertTrue(Phone.texts(edit).contains("周一 二 三  09:00~21:00"));
        // the pictures' preview
        Phone.click(edit, R.id.iv_picture);
        Activity preview = Phone.next();
        assertTrue(preview instanceof PlusImageActivity);
        assertTrue(Phone.texts(preview).contains("1/1"));
        Phone.click(preview, R.id.iv_back);

        // the name through ModifyNameActivity
        Phone.click(edit, R.id.rl_name);
        Activity name = Phone.next();
        ((EditText) name.findViewById(R.id.et_name)).setText("街角面包房");
        Phone.click(name, R.id.tv_save);
        Merchant.returnTo(edit, name);
        // the region through the picker: 广东省 深圳市 南山区
        Phone.click(edit, R.id.rl_belong_shop);
        // The region dialog has three wheels. One step on the second wheel and one on the third
        // give the city and district that the later assertion checks.
        android.widget.NumberPicker[] wheels = Merchant.wheels(Merchant.dialog());
        Merchant.spin(wheels[1], 1);
        Merchant.spin(wheels[2], 1);
        Merchant.tap(Merchant.dialog(), "确定");
        // the days and hours: weekdays, 08:30~20:00
        Phone.click(edit, R.id.rl_business_time);
        // The five weekdays are tapped by their labels. The first 下一步 then leads to the start-time
        // dialog and the second to the end-time dialog.
        for (String d : new String[]{"周一", "周二", "周三", "周四", "周五"}) Merchant.tap(edit, d);
        Merchant.tap(edit, "下一步");
        // An opening time of 08:30 and a closing time of 20:00 are shown as 08:30~20:00.
        setTime(8, 30);
        Merchant.tap(Merchant.dialog(), "下一步");
        setTime(20, 0);
        Merchant.tap(Merchant.dialog(), "确定");
        assertTrue(Phone.texts(edit).contains("街角面包房 | 所在位置 | 广东省 深圳市 南山区"));
        assertTrue(Phone.texts(edit).contains("周一 二 三 四 五  08:30~20:00"));
        Phone.click(edit, R.id.tv_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // onResume is driven through the instrumentation, and the new name is expected right after
        // it, so this checks that the dashboard reloads when it is resumed.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(store);   // shown again
        Phone.settle();
        assertTrue(Phone.texts(store).contains("街角面包房"));
        Merchant.again(store, R.id.iv_edit);
        edit = (EditStoreActivity) Phone.next();
        assertTrue(Phone.texts(edit).contains("广东省 深圳市 南山区"));
        // Closing must finish both the editor and the dashboard beneath it.
        Phone.click(edit, R.id.tv_close);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing() && store.isFinishing());
    }

    /**
     * Saves a token the server does not know for a logged-in account, then opens the dashboard
     * directly. The refusal must show the expired-session toast, leave an empty saved token, clear
     * the login flag and finish the screen.
     */
    @Test
    public void aSessionTheServerNoLongerKnowsGoesBackToLogin() {
        LoginTest.logIn("13800000001");
        SPHelper.getInstance().saveUserToken(context, "expired");
        Activity store = Phone.open(new Intent(context, MyStoreActivity.class).putExtra("storeId", 1));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // LoginActivity is started by blankj's ActivityUtils from its own record of the top activity,
        // which under Robolectric may still be a screen of an earlier test: not checked here
        assertEquals("", SPHelper.getInstance().getUserToken(context));
        assertTrue(!SPHelper.getInstance().getLoginStatus(context) && store.isFinishing());
    }

    /**
     * The first request, from the me tab, is accepted. Asking again from the dashboard gets the
     * already-submitted toast, whose wording differs from the first one.
     */
    @Test
    public void aRecommendationIsAskedOnceFromTheDashboardOrTheMeTab() {
        Merchant.ownStore("13900000402", "巷口花店");
        Fragment me = Merchant.meTab("13900000402");
        Merchant.click(me, R.id.ll_apply_recommend);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        Merchant.click(me, R.id.ll_my_store);
        Activity store = Phone.next();
        Phone.click(store, R.id.ll_apply_recommend);
        assertEquals("已提交申请，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** Sets the hour and minute wheels of the time picker shown last. */
    static void setTime(int hour, int minute) {
        // Wheel 0 holds the hour and wheel 1 the minute. NumberPicker.setValue does not fire the
        // value-change listener, so the values must be read by the dialog when its button is
        // tapped.
        android.widget.NumberPicker[] w = Merchant.wheels(Merchant.dialog());
        w[0].setValue(hour);
        w[1].setValue(minute);
    }
}
