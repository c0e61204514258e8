package com.vf.commonlib.utils;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * keep stores a text view's own colour, size and typeface on the view, under its id, the first
 * time it is called for that view; restore sets them again. A recycled list row that was restyled
 * for one item gets its layout's style back this way for the next.
 */
public class TextStyleUtils {

    public static void keep(TextView view) {
        if (view.getTag(view.getId()) == null) {
            view.setTag(view.getId(), new Object[]{view.getTextColors(), view.getTextSize(), view.getTypeface()});
        }
    }

    public static void restore(TextView view) {
        Object[] style = (Object[]) view.getTag(view.getId());
        view.setTextColor((ColorStateList) style[0]);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) style[1]);
        view.setTypeface((Typeface) style[2]);
    }
}
