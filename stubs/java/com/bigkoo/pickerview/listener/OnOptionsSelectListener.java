// Stand-in for the Android-PickerView library (not served by the registry): the indexes an OptionsPickerView
// returns, one per column (0 for a column not in use).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
