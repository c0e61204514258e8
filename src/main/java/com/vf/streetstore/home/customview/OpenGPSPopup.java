/*
 * Shows a centered, single-use two-button dialog from the open-GPS layout and reports which button
 * was pressed as an int. goOpenGps wires the buttons in onCreate and then shows the dialog.
 * Confirm sends 0 and cancel sends 1, each after dismissing. The type and button fields are
 * static, so every popup this class shows shares them.
 */
package com.vf.streetstore.home.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;

public class OpenGPSPopup {
    /**
     * Static, so each new popup's onCreate replaces the views held from the previous one.
     */
    private static TextView tv_confirm,tv_cancel;
    /**
     * Reset to -1 on each create, set to 0 after confirm and to 1 after cancel. The listener
     * receives the value that was just set.
     */
    private static int type;

    public static void goOpenGps(Context context,switchClickListener listener){
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .asCustom(new CustomPopupView(context){
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        type = -1;
                        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
                        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
                        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                dismiss();
                                type = 0;
                                listener.click(type);
                            }
                        });

                        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                dismiss();
                                type = 1;
                                listener.click(type);
                            }
                        });
                    }
                }).show();
    }

    public interface switchClickListener{
        void click(int type);
    }

    static class CustomPopupView extends CenterPopupView {
        public CustomPopupView(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_open_gps_popup;
        }
    }

}
