// Stand-in for the ConsecutiveScroller library (not served by the registry): a vertical scroll container
// (a NestedScrollView around a vertical LinearLayout that takes the children). It reports its scrolling to
// the vertical scroll listener, and children with app:layout_isSticky="true" stay pinned stickyOffset
// below its top once scrolled past.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is built on NestedScrollView with one inner LinearLayout that takes every added child,
 * while the library's layout is a ViewGroup that measures and scrolls its children itself. As a
 * result, getChildCount() and getChildAt() on this view see only the inner column, not the added
 * children.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    /** Implement either form; both are called. */
    public interface OnScrollChangeListener {
        default void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState) {
        }

        default void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        }
    }

    /** Layout params that remember app:layout_isSticky. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public boolean isSticky;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            isSticky = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "layout_isSticky", false);
        }
    }

    private final LinearLayout column;
    private final List<View> sticky = new ArrayList<>();
    private OnScrollChangeListener listener;
    private int stickyOffset;
    private boolean dragging;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        LinearLayout c = new LinearLayout(context);
        c.setOrientation(LinearLayout.VERTICAL);
        super.addView(c, -1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column = c;
    }

    @Override
    public void addView(View child) {
        addView(child, -1);
    }

    @Override
    public void addView(View child, int index) {
        if (column == null) super.addView(child, index);
        else column.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (column == null) {
            super.addView(child, index, params);
            return;
        }
        if (params instanceof LayoutParams && ((LayoutParams) params).isSticky) sticky.add(child);
        column.addView(child, index, params);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    public void setStickyOffset(int offset) {
        stickyOffset = offset;
        pinSticky();
        requestLayout();
    }

    public int getStickyOffset() {
        return stickyOffset;
    }

    private void pinSticky() {
        for (View v : sticky) {
            float pin = Math.max(0, getScrollY() + stickyOffset - v.getTop());
            v.setTranslationY(pin);
            v.setTranslationZ(pin > 0 ? 1 : 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pinSticky();
        if (listener != null) {
            // The state here is DRAGGING while a touch is down or moving, and SETTLING otherwise.
            // This stub never reports SCROLL_STATE_IDLE, unlike the library, which reports IDLE
            // once scrolling stops.
            listener.onScrollChange(this, t, oldt, dragging ? SCROLL_STATE_DRAGGING : SCROLL_STATE_SETTLING);
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
