/*
 * Filters rapid repeat item clicks from a BaseQuickAdapter, sending clicks more than 500 ms after
 * the last accepted one to onNoDoubleClick and sooner ones to onDoubleClick.
 */
package com.vf.commonlib.nodoubleclick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Calendar;

public abstract class NoDoubleItemClickListener implements OnItemClickListener {

    private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The timer belongs to the listener instance, so one instance shared by several adapters
        // rate-limits them together; the first click passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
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
