// Stand-in for the XPopup library (not served by the registry): the asBottomList popup, a title and one row
// per entry; tapping a row calls OnSelectListener.onSelect(position, text) and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener listener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected View createDefaultContent() {
        // Rows sit in a plain, non-scrolling LinearLayout in this stub; XPopup lists them in a
        // RecyclerView.
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        if (!TextUtils.isEmpty(title)) row(box, title).setTextColor(0xFF999999);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            row(box, data[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSelect(position, data[position]);
                    // Always dismisses here; XPopup dismisses only when autoDismiss is on.
                    dismiss();
                }
            });
        }
        return box;
    }

    private TextView row(LinearLayout box, CharSequence text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(16);
        t.setTextColor(0xFF1A1A1A);
        t.setGravity(Gravity.CENTER);
        box.addView(t, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        return t;
    }
}
