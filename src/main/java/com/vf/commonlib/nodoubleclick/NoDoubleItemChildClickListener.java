/*
 * Filters rapid repeat item-child clicks from a BaseQuickAdapter, passing only those more than 500
 * ms after the last accepted one to onNoDoubleClick and the rest to the optional onDoubleClick.
 */
package com.vf.commonlib.nodoubleclick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Calendar;

public abstract class NoDoubleItemChildClickListener implements OnItemChildClickListener {

    private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks move the window: with clicks at 1000, 1400 and 1600 ms, the
            // second is rejected and the third passes, being 600 ms after the first.
            lastClickTime = currentTime;
            onNoDoubleClick(adapter, view, position);
        } else {
            onDoubleClick(adapter, view, position);
        }
    }

    public abstract void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    public void onDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }


}
