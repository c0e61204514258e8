/*
 * Builds a bottom sheet holding two 24-hour time pickers for a start time and an end time, and
 * reports both through the getTime callback. The constructor inflates the layout and wires every
 * listener at once. Each picker's change listener copies its hour and minute into fields, and
 * confirm passes those four fields to the callback before dismissing. Nothing here shows the
 * sheet, so callers open it through the public bottomSheetDialog field.
 */
package com.vf.streetstore.me.util;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vf.streetstore.R;

public class DoubleTimePickerUtil {
    private Context context;
    /**
     * All four fields start at 0, so on API 23 and above the pickers open at 00:00, and confirm
     * reports 0 for any picker the user never moved.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    public BottomSheetDialog bottomSheetDialog;
    private getTime time;

    public interface getTime {
        void timeSelect(int startHour, int startMinute, int endHour, int endMinute);
    }

    public DoubleTimePickerUtil(Context context, getTime time) {
        this.context = context;
        this.time = time;
        getData();
    }

    private void getData() {
        bottomSheetDialog = new BottomSheetDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.double_time_picker, null);

        TimePicker timePickerStart = (TimePicker) view.findViewById(R.id.timepicker_start);
        TimePicker timePickerEnd = (TimePicker) view.findViewById(R.id.timepicker_end);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        // Blocking descendant focus keeps the picker's inner fields from taking focus, so the time
        // is changed through the picker itself.
        timePickerStart.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        timePickerStart.setIs24HourView(true);

        // setHour and setMinute exist only from API 23, so older devices skip presetting the
        // picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePickerStart.setHour(startHour);
            timePickerStart.setMinute(startMinute);
        }

        timePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int i, int i1) {
                startHour = i;
                startMinute = i1;
            }
        });

        timePickerEnd.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        timePickerEnd.setIs24HourView(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePickerEnd.setHour(endHour);
            timePickerEnd.setMinute(endMinute);
        }

        timePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int i, int i1) {
                endHour = i;
                endMinute = i1;
            }
        });

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet without calling the callback; the chosen times stay in
                // the fields for the next confirm.
                bottomSheetDialog.dismiss();
            }
        });

        //确认
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.timeSelect(startHour, startMinute, endHour, endMinute);
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(view);
    }
}
