/*
 * Filters rapid repeat item clicks on an AdapterView with a 500 ms window, forwarding position and
 * row id to onNoDoubleClick or, for too-quick repeats, onDoubleClick.
 */
package com.vf.commonlib.nodoubleclick;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

public abstract class NoDoubleItemGridClickListener implements AdapterView.OnItemClickListener {

    private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 500;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A click exactly 500 ms after the last accepted one still counts as a double click, since
        // the test is strictly greater.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(parent, view, position, id);
        } else {
            onDoubleClick(parent, view, position, id);
        }
    }

    public abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);

    public void onDoubleClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
