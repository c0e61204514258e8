/*
 * Subclass of AppCompatTextView that only forwards the three standard view constructors and adds
 * no behaviour of its own.
 */
package com.vf.commonlib.customcontrol;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VFTextView extends AppCompatTextView {

    public VFTextView(Context context) {
        super(context);
    }

    public VFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
