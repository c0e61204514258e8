// Stand-in for the XPopup library (not served by the registry): the asLoading popup, a spinner with an
// optional text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView text;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (text != null) {
            text.setText(title);
            text.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        return this;
    }

    @Override
    protected View createDefaultContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackground(roundBg(0xCC000000, dp(8)));
        box.setPadding(dp(20), dp(20), dp(20), dp(20));
        // A stock ProgressBar replaces XPopup's own LoadingView in this stub.
        box.addView(new ProgressBar(getContext()));
        text = new TextView(getContext());
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, dp(10), 0, 0);
        box.addView(text);
        setTitle(title);
        return box;
    }
}
