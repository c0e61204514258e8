// Stand-in for the XPopup library (not served by the registry): a full-width popup opening below the atView
// view, with the shadow only below that view.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context, PART_SHADOW);
    }
}
