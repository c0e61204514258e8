// Stand-in for the Android-PickerView library (not served by the registry): one wheel per shown field
// (year, month, day, hours, minutes, seconds, as setType says), starting at the current time; fields not
// shown keep the start date's value.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * The wheels are framework NumberPickers here, not the library's own WheelView.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0}, MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            final String label = LABELS[i];
            NumberPicker p = addWheel();
            p.setMinValue(MIN[i]);
            p.setMaxValue(MAX[i]);
            p.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            if (i < 2) p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    limitDay();
                }
            });
            wheels[i] = p;
        }
        setDate(date);
    }

    /** Moves the wheels to the given date. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        limitDay();
    }

    private Calendar selected() {
        Calendar c = (Calendar) date.clone();
        int day = value(2, c.get(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, value(0, c.get(Calendar.YEAR)));
        c.set(Calendar.MONTH, value(1, c.get(Calendar.MONTH) + 1) - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) c.set(FIELDS[i], value(i, c.get(FIELDS[i])));
        return c;
    }

    private int value(int i, int fallback) {
        return wheels[i] == null ? fallback : wheels[i].getValue();
    }

    private void limitDay() {
        if (wheels[2] != null) wheels[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected().getTime(), submit);
    }
}
