package com.vf.streetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's 消息 and 我的 tabs and the screens the 我的 tab opens (J24, J27–J31, J38). */
public class MeTest extends AppTest {
    /** Logs phone in, opens the main screen and taps the tab; gives the tab's fragment. */
    static Fragment tab(String phone, int tabId) {
        BaseActivity main = (BaseActivity) Phone.open(LoginTest.logIn(phone));
        Phone.click(main, tabId);
        Fragment tab = main.findFragment(MainFragment.class).getChildFragmentManager()
                .findFragmentByTag(tabId == R.id.tab_message ? "tab2" : "tab3");
        assertTrue(tab.isVisible());
        System.out.println("[tab] " + Phone.texts(main));
        return tab;
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Phone.settle();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void notificationsPageAndOpenGoodsAndGoodThings() {
        String phone = "13800000000";
        for (int i = 0; i < 10; i++) SERVER.pushNotice(phone, 61, "系统通知" + i, "内容" + i, 0);
        SERVER.pushNotice(phone, 2, "商品审核", "芝士奶盖", 5);       // goods 5 is not released
        SERVER.pushNotice(phone, 4, "收到新评论", "好喝", 1);
        SERVER.pushNotice(phone, 1, "商品上架", "珍珠奶茶", 1);
        Fragment messages = tab(phone, R.id.tab_message);
        RecyclerView list = messages.getView().findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        ((TwinklingRefreshLayout) messages.getView().findViewById(R.id.tw_refresh)).startLoadMore();
        Phone.settle();
        assertTrue(list.getAdapter().getItemCount() > 10);
        System.out.println(Phone.texts(messages.getActivity()));
    }
}
