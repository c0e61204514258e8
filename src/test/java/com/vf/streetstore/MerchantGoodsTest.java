/*
 * Drives a store owner's goods screens against the server that SERVER controls. Each test seeds a
 * store and its goods with direct server calls, then reaches GoodsManageActivity from the me tab
 * and the my-store dashboard and acts through list rows, row popups and pickers. Results are
 * checked in toasts, on screen and in the goods record read back by id. The manager helper opens
 * the manager from whichever dashboard row it is given, so that row decides which list shows
 * first. The last test uses an account it expects to already own the store 小王奶茶 at 天河城.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.vf.streetstore.me.v.activity.AddGoodsActivity;
import com.vf.streetstore.me.v.activity.GoodsManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Goods management, adding and editing a goods item. */
public class MerchantGoodsTest extends AppTest {
    /**
     * Reads one goods record with the current merchant token and returns the object found under
     * data and then data again. The tests compare its fields, such as isdel, name, classify,
     * label_id, price and approval.
     */
    static JsonObject goods(int id) {
        return Merchant.post("goods/get_goods", Merchant.token(), "id", "" + id).getAsJsonObject("data").getAsJsonObject("data");
    }

    /** The owner's dashboard, with the goods manager opened from the given row. */
    static GoodsManageActivity manager(String phone, int row) {
        // Goes from the me tab to the my-store dashboard and clicks the given row there. The
        // screen that row starts is cast to GoodsManageActivity, so a row that opens a different
        // screen fails here with a ClassCastException.
        Fragment me = Merchant.meTab(phone);
        Merchant.click(me, R.id.ll_my_store);
        Activity store = Phone.next();
        Phone.click(store, row);
        return (GoodsManageActivity) Phone.next();
    }

    /**
     * Seeds three goods: one approved, one left pending and one rejected with a reason, so each
     * tab count is 1. Opening from the no-pass row shows the refused item and its reason. The test
     * then switches to the first tab and deletes the approved item from its row menu. The server
     * must mark it isdel 1, and the listed count must drop from 1 to 0 while the other two counts
     * stay at 1.
     */
    @Test
    public void theManagerListsGoodsByReviewStateAndDeletesOne() {
        int store = Merchant.ownStore("13900000431", "阿明小馆");
        int listed = Merchant.addGoods(store, "红烧牛肉面");
        Merchant.addGoods(store, "酸辣粉");
        int refused = Merchant.addGoods(store, "凉皮");
        SERVER.approveGoods(listed);
        SERVER.rejectGoods(refused, "图片不清晰");

        GoodsManageActivity manager = manager("13900000431", R.id.ll_no_pass);
        String texts = Phone.texts(manager);
        assertTrue(texts.contains("已上架(1) | 待审核(1) | 未通过(1)"));
        assertTrue(texts.contains("凉皮") && texts.contains("图片不清晰"));

        ((com.google.android.material.tabs.TabLayout) manager.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Settles after the tab switch so the first tab's rows are in place before the row lookup
        // below.
        Phone.settle();
        Merchant.row(manager.getWindow().getDecorView(), "红烧牛肉面").findViewById(R.id.iv_more).performClick();
        Phone.settle();
        Merchant.tap(Merchant.popup(manager), "删除商品");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Both the toast and the server record are checked, because a row disappearing from the
        // list would not show whether the server recorded the delete.
        assertEquals(1, goods(listed).get("isdel").getAsInt());
        assertTrue(Phone.texts(manager).contains("已上架(0) | 待审核(1) | 未通过(1)"));
    }

    /**
     * A rejected item is opened from the no-pass list and edited. The editor must come prefilled
     * from the stored record. After submit, the record must hold the new name, category, labels
     * and price, with approval back at 1.
     */
    @Test
    public void aRefusedItemIsEditedWithANewCategoryLabelsAndPrices() {
        int store = Merchant.ownStore("13900000441", "阿强粉店");
        int id = Merchant.addGoods(store, "桂林米粉");
        SERVER.rejectGoods(id, "价格不实");

        GoodsManageActivity manager = manager("13900000441", R.id.ll_no_pass);
        Merchant.row(manager.getWindow().getDecorView(), "桂林米粉").findViewById(R.id.iv_more).performClick();
        Phone.settle();
        Merchant.tap(Merchant.popup(manager), "编辑商品");
        // Choosing edit finishes the manager while the editor opens.
        assertTrue(manager.isFinishing());
        AddGoodsActivity edit = (AddGoodsActivity) Phone.next();
        // The editor must receive judge 1 in its intent for an edit.
        assertEquals(1, edit.getIntent().getIntExtra("judge", 0));
        assertEquals("编辑商品", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("美食 饮品 奶茶", ((TextView) edit.findViewById(R.id.tv_chose_classify)).getText().toString());
        assertEquals("新品", ((TextView) edit.findViewById(R.id.tv_chose_tips)).getText().toString());
        assertEquals("10.00", ((EditText) edit.findViewById(R.id.et_now)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_title)).setText("正宗桂林米粉");
        // The counter shows the title's length against a limit of 40, and 正宗桂林米粉 is six
        // characters, so it reads 6/40.
        assertEquals("6/40", ((TextView) edit.findViewById(R.id.tv_title_num)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_now)).setText("9.5");
        // the category: 美食 小吃 炸鸡
        Phone.click(edit, R.id.rl_classify);
        // The category dialog has three wheels, and wheels[2] is the third. A single step on it
        // gives the category that the next assertion checks.
        android.widget.NumberPicker[] wheels = Merchant.wheels(Merchant.dialog());
        Merchant.spin(wheels[2], 1);
        Merchant.tap(Merchant.dialog(), "确定");
        assertEquals("美食 小吃 炸鸡", ((TextView) edit.findViewById(R.id.tv_chose_classify)).getText().toString());
        // the labels: 热卖 and 包邮 (none chosen is refused)
        Phone.click(edit, R.id.rl_tips);
        // With no label chosen, confirming is refused with a toast. The popup stays open, which
        // lets the following taps choose labels in it.
        Merchant.tap(Merchant.popup(edit), "确定");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        Merchant.tap(Merchant.popup(edit), "热卖");
        Merchant.pause();
        Merchant.tap(Merchant.popup(edit), "包邮");
        Merchant.again(edit, R.id.tv_determine);
        assertEquals("热卖 包邮", ((TextView) edit.findViewById(R.id.tv_chose_tips)).getText().toString());

        Phone.click(edit, R.id.tv_submit);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        JsonObject saved = goods(id);
        assertEquals("正宗桂林米粉", saved.get("name").getAsString());
        // classify 8 is the id stored for the chosen category, and label_id holds the two chosen
        // labels as a comma-joined id list.
        assertEquals(8, saved.get("classify").getAsInt());
        assertEquals("2,3", saved.get("label_id").getAsString());
        // The typed 9.5 is stored as 9.50, with two decimals.
        assertEquals("9.50", saved.get("price").getAsString());
        assertEquals(1, saved.get("approval").getAsInt());
    }

    /**
     * An account that already owns a store opens the add screen with the store, mall and position
     * filled in. Submit checks the title first and the pictures second, with one toast for each
     * missing field.
     */
    @Test
    public void aNewItemNeedsATitleAndPicturesFirst() {
        GoodsManageActivity manager = manager("13800000001", R.id.ll_already_shelves);
        Phone.pullOffline(manager.findViewById(R.id.tw_refresh));
        Phone.click(manager, R.id.iv_add);
        // As with edit, adding finishes the manager while the add screen opens.
        assertTrue(manager.isFinishing());
        AddGoodsActivity add = (AddGoodsActivity) Phone.next();
        assertTrue(Phone.texts(add).contains("新增商品 | 所属店铺： | 小王奶茶 | 所属商场 | 天河城 | 店铺位置 | 1F A101"));
        Phone.click(add, R.id.tv_submit);
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("杨枝甘露");
        Merchant.again(add, R.id.tv_submit);
        assertEquals("请添加商品图片", ShadowToast.getTextOfLatestToast());
    }
}
