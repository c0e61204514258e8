/*
 * Shows a centered, single-use confirmation dialog built from the delete-message layout and tells
 * the caller when it is confirmed. DeletePopupView builds the XPopup with a dimmed background and
 * wires the two buttons in the anonymous subclass's onCreate, then shows it. Only the confirm
 * button reaches DelecteListener.
 */
package com.vf.streetstore.home.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;

public class CustomDeletePopup {
    public static void DeletePopupView(Context context,DelecteListener delecteListener){
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .asCustom(new CustomView(context){
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_confirm = findViewById(R.id.tv_confirm);
                        TextView tv_cancel = findViewById(R.id.tv_cancel);
                        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The dialog is dismissed before delete() is called.
                                dismiss();
                                delecteListener.delete();
                            }
                        });
                        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Cancel only closes the dialog and never calls the listener.
                                dismiss();
                            }
                        });

                    }
                }).show();

    }
    /**
     * Supplies the layout for the centered popup; the tv_confirm and tv_cancel IDs looked up in
     * onCreate must exist in it.
     */
    static class CustomView extends CenterPopupView {
        public CustomView(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_popup_delete_message;
        }
    }

    public interface DelecteListener {
        void delete();
    }
}
