// Stand-in for the XPopup library (not served by the registry): the row picked in asBottomList.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
