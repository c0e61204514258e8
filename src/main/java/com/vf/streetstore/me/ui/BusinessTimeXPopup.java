/*
 * Bottom sheet for choosing which days of the week a shop is open. The result goes to the caller
 * as a comma-separated string of day numbers. onCreate binds the views, then initTitle wires the
 * cancel and confirm buttons and initWeek wires the eight day toggles. Every toggle writes into
 * the shared selectWeek array, and the confirm handler reads that array to build the string it
 * passes to GetResultListener.getResult before dismissing. The all-week toggle and the single days
 * exclude each other, and the sheet opens with all-week selected.
 */
package com.vf.streetstore.me.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;

/**
 * 营业时间选择框
 */
public class BusinessTimeXPopup extends BottomPopupView {

    /**
     * Held for showing toasts from the click handlers.
     */
    private Context context;

    private TextView tv_cancel;
    private TextView tv_next;

    private LinearLayout ll_week_part;
    private TextView tv_all;
    private TextView tv_Monday;
    private TextView tv_Tuesday;
    private TextView tv_Wednesday;
    private TextView tv_Thursday;
    private TextView tv_Friday;
    private TextView tv_Saturday;
    private TextView tv_Sunday;

    /**
     * Receives the day string once confirm succeeds; it is called without a null check, so it must
     * be non-null.
     */
    private GetResultListener listener;

    /**
     * One slot per toggle, with -1 meaning not selected. Slot 0 is all-week and stores 7, slots 1
     * to 6 are Monday to Saturday and store 1 to 6, and slot 7 is Sunday and stores 0. Array order
     * fixes the output order, so Sunday is always listed last.
     */
    private int[] selectWeek = {-1, -1, -1, -1, -1, -1, -1, -1};

    /**
     * Last string handed to the listener; it is written only on a successful confirm.
     */
    private String days;


    public BusinessTimeXPopup(Context context, GetResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Callback for the confirmed selection, e.g. "1,3,0" for Monday, Wednesday and Sunday.
     */
    public interface GetResultListener {
        void getResult(String days);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_business_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_next = findViewById(R.id.tv_next);

        ll_week_part = findViewById(R.id.ll_week_part);
        tv_all = findViewById(R.id.tv_all);
        tv_Monday = findViewById(R.id.tv_Monday);
        tv_Tuesday = findViewById(R.id.tv_Tuesday);
        tv_Wednesday = findViewById(R.id.tv_Wednesday);
        tv_Thursday = findViewById(R.id.tv_Thursday);
        tv_Friday = findViewById(R.id.tv_Friday);
        tv_Saturday = findViewById(R.id.tv_Saturday);
        tv_Sunday = findViewById(R.id.tv_Sunday);

        // Both init methods use the views found above, so they must run after the findViewById
        // calls.
        initTitle();
        initWeek();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Cancel closes without calling the listener, so the caller keeps whatever value it had
        // before.
        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        tv_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Joins every slot that is not -1, in array order, while num counts the empty
                // slots.
                StringBuilder sb = new StringBuilder();
                int num = 0;
                for (int i = 0; i < selectWeek.length; i++) {
                    if (selectWeek[i] == -1) {
                        num++;
                    } else {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(selectWeek[i]);
                    }
                }
                // All eight slots empty means nothing is chosen, so a toast is shown and the sheet
                // stays open.
                if (num == 8) {
                    T.showToast(context, "请选择店铺营业时间");
                } else {
                    // The all-week toggle clears the days and any day clears all-week, so "7" can
                    // only appear alone. It is expanded to the explicit list of every day, with
                    // Sunday as 0. Any other selection passes through as built; e.g. Tuesday and
                    // Friday give "2,5".
                    if (String.valueOf(sb).equals("7")) {
                        days = "1,2,3,4,5,6,0";
                    } else {
                        days = String.valueOf(sb);
                    }
                    listener.getResult(days);
                    dismiss();
                }
            }
        });
    }

    /**
     * 初始化周几
     */
    private void initWeek() {

        // Default state is all-week selected, so confirming straight away yields "1,2,3,4,5,6,0".
        tv_all.setSelected(true);
        selectWeek[0] = 7;

        tv_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggles all-week. Turning it off this way also clears every day below, which
                // leaves nothing selected and makes confirm show the toast.
                if (tv_all.isSelected()) {
                    tv_all.setSelected(false);
                    selectWeek[0] = -1;
                } else {
                    tv_all.setSelected(true);
                    selectWeek[0] = 7;
                }

                tv_Monday.setSelected(false);
                tv_Tuesday.setSelected(false);
                tv_Wednesday.setSelected(false);
                tv_Thursday.setSelected(false);
                tv_Friday.setSelected(false);
                tv_Saturday.setSelected(false);
                tv_Sunday.setSelected(false);

                // Starts at 1 so slot 0 keeps the value just set.
                for (int i = 1; i < selectWeek.length; i++) {
                    selectWeek[i] = -1;
                }
            }
        });

        // Each day handler follows the same pattern: flip its own view and slot, then force
        // all-week off so the two modes never mix.
        tv_Monday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_Monday.isSelected()) {
                    tv_Monday.setSelected(false);
                    selectWeek[1] = -1;
                } else {
                    tv_Monday.setSelected(true);
                    selectWeek[1] = 1;
                }

                tv_all.setSelected(false);
                selectWeek[0] = -1;
            }
        });

        tv_Tuesday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_Tuesday.isSelected()) {
                    tv_Tuesday.setSelected(false);
                    selectWeek[2] = -1;
                } else {
                    tv_Tuesday.setSelected(true);
                    selectWeek[2] = 2;
                }

                tv_all.setSelected(false);
                selectWeek[0] = -1;
            }
        });

        tv_Wednesday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_Wednesday.isSelected()) {
                    tv_Wednesday.setSelected(false);
                    selectWeek[3] = -1;
                } else {
                    tv_Wednesday.setSelected(true);
                    selectWeek[3] = 3;
                }

                tv_all.setSelected(false);
                selectWeek[0] = -1;
            }
        });

        tv_Thursday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_Thursday.isSelected()) {
                    tv_Thursday.setSelected(false);
                    selectWeek[4] = -1;
                } else {
                    tv_Thursday.setSelected(true);
                    selectWeek[4] = 4;
                }

                tv_all.setSelected(false);
                selectWeek[0] = -1;
            }
        });

        tv_Friday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_Friday.isSelected()) {
                    tv_Friday.setSelected(false);
                    selectWeek[5] = -1;
                } else {
                    tv_Friday.setSelected(true);
                    selectWeek[5] = 5;
                }

                tv_all.setSelected(false);
                selectWeek[0] = -1;
            }
        });

        tv_Saturday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_Saturday.isSelected()) {
                    tv_Saturday.setSelected(false);
                    selectWeek[6] = -1;
                } else {
                    tv_Saturday.setSelected(true);
                    selectWeek[6] = 6;
                }

                tv_all.setSelected(false);
                selectWeek[0] = -1;
            }
        });

        tv_Sunday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_Sunday.isSelected()) {
                    tv_Sunday.setSelected(false);
                    selectWeek[7] = -1;
                } else {
                    tv_Sunday.setSelected(true);
                    // Sunday stores 0 rather than 7, since 7 is the all-week marker in slot 0.
                    selectWeek[7] = 0;
                }

                tv_all.setSelected(false);
                selectWeek[0] = -1;
            }
        });
    }

}
