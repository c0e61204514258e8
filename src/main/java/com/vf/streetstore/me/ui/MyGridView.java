/*
 * GridView that measures with an AT_MOST height spec of huge size, so it takes the height of all
 * its rows and can sit inside a scrolling parent. The public isOnMeasure is true from the start of
 * onMeasure until the next onLayout.
 */
package com.vf.streetstore.me.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public boolean isOnMeasure; //Indicates the GridView is in onMeasure()

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true; //onMeasure event has begun
        // Shifted right by 2 because a MeasureSpec keeps its mode in the top two bits, so the size
        // must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false; //onMeasure event has ended
        super.onLayout(changed, l, t, r, b);
    }
}
