/*
 * An InputFilter that works out the room left after an edit, trims inserted text to fit maxLength
 * and shows a toast when it cuts.
 */
package com.vf.commonlib.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a text to maxLength characters: input past the limit is cut, with a toast.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final Context context;
    private final int maxLength;

    public MaxTextLengthFilter(Context context, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced span is removed; e.g. maxLength 10, dest of 8 chars,
        // replacing 2: keep = 10 - 6 = 4.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            // A null return tells the framework to accept the input unchanged.
            return null;
        }
        T.showToast(context, "最多输入" + maxLength + "个字");
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }
}
