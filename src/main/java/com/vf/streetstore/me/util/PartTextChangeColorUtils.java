/*
 * Colours every non-overlapping occurrence of dest inside str by covering it with a ClickableSpan
 * whose click does nothing and whose underline is turned off.
 */
package com.vf.streetstore.me.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 部分文字变色
 */
public class PartTextChangeColorUtils {
    public static SpannableStringBuilder setSpanColorStr(String str, final String dest, final int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        int index = 0;

        if (str.contains(dest)) {
            while (str.contains(dest)) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                };
                // index holds how far str has been cut from the front and turns positions in the
                // shortened str back into positions in ssb. For "a-b-a" with dest "a", the second
                // match sits at 3 in "-b-a", and adding index 1 gives 4.
                ssb.setSpan(clickableSpan,
                        str.indexOf(dest)+index,
                        str.indexOf(dest)+index+dest.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 偏移量累加后再截掉已处理部分
                int end = str.indexOf(dest)+dest.length();
                index += end;
                str = str.substring(end);
            }
        }

        return ssb;
    }
}
