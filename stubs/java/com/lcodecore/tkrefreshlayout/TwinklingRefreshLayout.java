// Stand-in for the TwinklingRefreshLayout library (not served by the registry): a FrameLayout around the
// list. Pulling the list down past its top (or up past its end) and letting go past 60dp, or calling
// startRefresh() / startLoadMore(), shows the header (footer) and calls the listener's onRefresh (onLoadMore)
// when enabled; finishRefreshing() / finishLoadmore() put the list back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private static final int NONE = 0, DOWN = 1, UP = 2;
    private final int touchSlop, trigger;
    private RefreshListenerAdapter listener;
    private View header, bottom;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, loading;
    private int drag = NONE;
    private float downY, offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View view) {
        header = replace(header, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottom = replace(bottom, view, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        if (view != null) {
            view.setVisibility(INVISIBLE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        }
        setOffset(offset);
        return view;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loading;
    }

    public void startRefresh() {
        if (!enableRefresh || refreshing || loading) return;
        refreshing = true;
        setOffset(trigger);
        if (listener != null) listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loading) return;
        loading = true;
        setOffset(-trigger);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        setOffset(0);
    }

    public void finishLoadmore() {
        if (!loading) return;
        loading = false;
        setOffset(0);
    }

    /** The list: the first child that is neither header nor footer. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != bottom) return v;
        }
        return null;
    }

    /**
     * The list, header and footer jump to the new offset at once, whereas the library animates the
     * list into and out of the refresh and load-more positions.
     */
    private void setOffset(float value) {
        offset = value;
        View t = target();
        if (t != null) t.setTranslationY(value);
        if (header != null) {
            header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
            header.setTranslationY(Math.min(0, value - trigger));
        }
        if (bottom != null) {
            bottom.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
            bottom.setTranslationY(Math.max(0, value + trigger));
        }
    }

    /** Which pull the gesture so far (dy) starts, if any. */
    private int dragFor(float dy) {
        View t = target();
        if (t == null || refreshing || loading) return NONE;
        if (dy > touchSlop && enableRefresh && !t.canScrollVertically(-1)) return DOWN;
        if (dy < -touchSlop && enableLoadmore && !t.canScrollVertically(1)) return UP;
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            drag = NONE;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && drag == NONE) {
            drag = dragFor(e.getY() - downY);
        }
        return drag != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                drag = NONE;
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (drag == NONE) drag = dragFor(dy);
                if (drag == DOWN) setOffset(Math.max(0, Math.min(dy / 2, 2 * trigger)));
                if (drag == UP) setOffset(Math.min(0, Math.max(dy / 2, -2 * trigger)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = e.getActionMasked() == MotionEvent.ACTION_UP;
                if (release && drag == DOWN && offset >= trigger) startRefresh();
                else if (release && drag == UP && offset <= -trigger) startLoadMore();
                else if (!refreshing && !loading) setOffset(0);
                drag = NONE;
                return true;
        }
        return super.onTouchEvent(e);
    }
}
