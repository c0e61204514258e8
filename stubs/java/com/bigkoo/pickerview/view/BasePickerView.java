// Stand-in for the Android-PickerView library (not served by the registry): a bottom dialog with a
// cancel / title / submit bar over a row of NumberPicker wheels. Submit calls returnData() (the listener
// gets the current selection) and closes the dialog; code can call returnData() itself too.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout root, wheels;
    protected final TextView submit;
    private final TextView title;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        TextView cancel = button(bar, options.cancelText, options.cancelColor);
        title = new TextView(options.context);
        title.setGravity(Gravity.CENTER);
        title.setText(options.title);
        title.setTextColor(options.titleColor);
        title.setTextSize(options.titleSize);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit = button(bar, options.submitText, options.submitColor);
        wheels = new LinearLayout(options.context);
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
    }

    private TextView button(LinearLayout bar, String text, int color) {
        TextView t = new TextView(options.context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(16);
        t.setPadding(dp(16), 0, dp(16), 0);
        bar.addView(t);
        return t;
    }

    protected int dp(int v) {
        return (int) (v * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Calls the listener with the current selection. */
    public abstract void returnData();

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * Always shows in a Dialog; the library, unless put in dialog mode, adds the picker's view to
     * the activity's decor view instead, so isShowing and dismiss act on a different kind of
     * window here.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
        }
        dialog.show();
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setBackgroundDrawable(new ColorDrawable(0));
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    protected NumberPicker addWheel() {
        NumberPicker p = new NumberPicker(options.context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** Shows the items (by toString) on a wheel and selects the one at index. */
    protected static void fill(NumberPicker p, List<?> items, int index) {
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(1, n)];
        names[0] = "";
        for (int i = 0; i < n; i++) names[i] = String.valueOf(items.get(i));
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(Math.max(0, Math.min(index, names.length - 1)));
        p.setWrapSelectorWheel(false);
    }
}
