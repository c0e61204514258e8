/*
 * Filters rapid repeat clicks on a View: a click more than 700 ms after the last accepted one goes
 * to onNoDoubleClick, and anything sooner goes to onDoubleClick, which does nothing unless
 * overridden.
 */
package com.vf.commonlib.nodoubleclick;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 700;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        } else {
            onDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);

    public void onDoubleClick(View v){

    }
}
