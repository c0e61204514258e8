package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.v.activity.AddStoreActivity;
import com.vf.streetstore.me.v.activity.SelectStoreTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opening a store: the market or personal form, its pickers and the code the server sends. */
public class OpenStoreTest extends AppTest {
    /** A new user in 广州市 on the store-type screen. */
    static SelectStoreTypeActivity selectType(String phone) {
        LoginTest.logIn(phone);
        Merchant.post("user/choose_city", SPHelper.getInstance().getUserToken(RuntimeEnvironment.getApplication()), "area_code", "440100");
        return Phone.launch(SelectStoreTypeActivity.class);
    }

    static String text(AddStoreActivity add, int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    @Test
    public void aMarketStoreTakesTheMarketsDetailsAFreeDoorNumberAndTheSentCode() {
        SelectStoreTypeActivity select = selectType("13900000391");
        assertTrue(Phone.texts(select).contains("天河城"));
        GridView grid = select.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        AddStoreActivity add = (AddStoreActivity) Phone.next();
        Intent extras = add.getIntent();
        assertEquals(1, extras.getIntExtra("type", 0));
        assertEquals("440106", extras.getStringExtra("area"));
        assertEquals("天河城", text(add, R.id.tv_shop));
        assertEquals("广州市天河区天河路208号", text(add, R.id.tv_shop_address));
        assertEquals("周一至周日10:00~22:00", text(add, R.id.tv_business_time));

        // the door-number popup lists the market's floors and only the free numbers (A101 is 小王奶茶's)
        Phone.click(add, R.id.rl_door_num);
        assertTrue(Phone.texts(add).contains("1F | 2F | A102"));
        Merchant.tap(add, "2F");
        Merchant.tap(add, "B202");
        assertEquals("2F B202", text(add, R.id.tv_door_num));

        // the code: a phone of 11 digits only; then the server sends one and the button counts down
        ((EditText) add.findViewById(R.id.et_phone)).setText("1390000039");
        Phone.click(add, R.id.tv_get_verify);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000391");
        Merchant.again(add, R.id.tv_get_verify);
        assertNotNull(SERVER.issuedCode("13900000391"));
        assertFalse(add.findViewById(R.id.tv_get_verify).isEnabled());
        Phone.run(2000);
        assertTrue(text(add, R.id.tv_get_verify).endsWith("s"));

        // submit checks the fields in screen order: the cover comes first
        Phone.click(add, R.id.tv_submit);
        assertEquals("请选择店铺封面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPersonalStoreTakesARegionAndBusinessDaysAndHours() {
        SelectStoreTypeActivity select = selectType("13900000392");
        Phone.click(select, R.id.rl_person_store);
        AddStoreActivity add = (AddStoreActivity) Phone.next();
        assertEquals(2, add.getIntent().getIntExtra("type", 0));

        // region: the server's areas in the three wheels (广东省 广州市 越秀区 first)
        Phone.click(add, R.id.rl_position);
        Merchant.tap(Merchant.dialog(), "确定");
        assertEquals("广东省 广州市 越秀区", text(add, R.id.tv_position));

        // days: Monday, Wednesday and Sunday; then the two times on the bottom sheet
        Phone.click(add, R.id.rl_business_time_two);
        for (String day : new String[]{"周一", "周三", "周日"}) Merchant.tap(add, day);
        Merchant.tap(add, "下一步");
        ((TimePicker) Merchant.dialog().findViewById(R.id.timepicker_start)).setHour(9);
        ((TimePicker) Merchant.dialog().findViewById(R.id.timepicker_end)).setHour(21);
        ((TimePicker) Merchant.dialog().findViewById(R.id.timepicker_end)).setMinute(30);
        Merchant.dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("周一 三 日  09:00~21:30", text(add, R.id.tv_business_time_two));

        // nothing picked in the days popup: it stays open and says so
        Merchant.again(add, R.id.rl_business_time_two);
        Merchant.tap(add, "全选");
        Merchant.tap(add, "下一步");
        assertEquals("请选择店铺营业时间", ShadowToast.getTextOfLatestToast());
    }
}
