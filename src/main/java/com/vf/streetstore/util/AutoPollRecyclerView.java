/*
 * Auto-advances a RecyclerView. start() posts a task that, every 3000 ms, scrolls to one item past
 * the first visible one and then reposts itself, until stop() removes it.
 */
package com.vf.streetstore.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A carousel that moves on one page every few seconds between start() and stop().
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long INTERVAL = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Needs a LinearLayoutManager; with no layout manager set, a tick skips the scroll but
            // still reschedules.
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            if (manager != null) {
                smoothScrollToPosition(manager.findFirstVisibleItemPosition() + 1);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Removing first leaves a single pending task, so calling start() twice does not double
        // the speed.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stop() {
        removeCallbacks(next);
    }
}
