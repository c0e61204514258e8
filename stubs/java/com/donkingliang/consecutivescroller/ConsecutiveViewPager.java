// Stand-in for the ConsecutiveScroller library (not served by the registry): a ViewPager that, inside a
// ConsecutiveScrollerLayout (where its height is unbounded), takes the height of that layout less the
// sticky offset, so its pages scroll on their own.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class ConsecutiveViewPager extends ViewPager {
    public ConsecutiveViewPager(Context context) {
        super(context);
    }

    public ConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int height = getResources().getDisplayMetrics().heightPixels;
            for (ViewParent p = getParent(); p != null; p = p.getParent()) {
                if (p instanceof ConsecutiveScrollerLayout && ((ConsecutiveScrollerLayout) p).getHeight() > 0) {
                    ConsecutiveScrollerLayout outer = (ConsecutiveScrollerLayout) p;
                    height = outer.getHeight() - outer.getStickyOffset();
                    break;
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
