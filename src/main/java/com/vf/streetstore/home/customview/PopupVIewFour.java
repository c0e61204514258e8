/*
 * Attach-style popup that only supplies the xpopup_type layout; whoever builds it decides where it
 * is placed and when it is shown.
 */
package com.vf.streetstore.home.customview;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.vf.streetstore.R;

public class PopupVIewFour extends AttachPopupView {
    public PopupVIewFour(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_type;
    }
}
