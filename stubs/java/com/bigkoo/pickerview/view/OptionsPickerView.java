// Stand-in for the Android-PickerView library (not served by the registry): up to three linked wheels;
// the second lists the entries under the first's choice and the third those under the second's.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    /**
     * The columns are framework NumberPickers here, while the library draws its own WheelView.
     */
    private final NumberPicker w1, w2, w3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        w1 = addWheel();
        w2 = addWheel();
        w3 = addWheel();
        w1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                setSelectOptions(newVal, 0, 0);
            }
        });
        w2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                setSelectOptions(w1.getValue(), newVal, 0);
            }
        });
        setPicker(null, null, null);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        w2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        w3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    /** Selects an entry in each column (out-of-range indexes are clamped). */
    public void setSelectOptions(int option1, int option2, int option3) {
        fill(w1, items1, option1);
        fill(w2, at(items2, w1.getValue()), option2);
        List<List<T>> third = at(items3, w1.getValue());
        fill(w3, at(third, w2.getValue()), option3);
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener == null) return;
        options.optionsSelectListener.onOptionsSelect(w1.getValue(),
                items2 == null ? 0 : w2.getValue(), items3 == null ? 0 : w3.getValue(), submit);
    }
}
