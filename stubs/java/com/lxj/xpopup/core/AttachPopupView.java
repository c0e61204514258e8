// Stand-in for the XPopup library (not served by the registry): a popup shown next to the view given by atView (popupPosition).
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context, ATTACH);
    }
}
