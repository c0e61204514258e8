/*
 * A TextView whose text is drawn fake-bold when the layout sets its textblod attribute to 1.
 */
package com.vf.commonlib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vf.commonlib.R;

//可通过 textblod 属性设置加粗的TextView
public class BoldTextView extends AppCompatTextView {
    private Context mContext;
    private TextPaint paint;
    public BoldTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView);
        // Any value other than 1, including the default 0, leaves the paint untouched.
        int  mShow= typedArray.getInteger(R.styleable.BoldTextView_textblod, 0);
        typedArray.recycle();
        setTextBold(mShow);
    }

    public  void setTextBold(int mShow){
        // This can only turn bold on, so a later call with 0 does not clear an earlier fake bold.
        if(mShow==1){
            paint = super.getPaint();
            paint.setFakeBoldText(true); //加粗
        }
    }
}
