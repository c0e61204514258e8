/*
 * Shows a dropdown anchored below a given view with three sort options, and remembers the last
 * choice across shows. PopupViewOne builds a single-use attach popup of the requested width. Its
 * onCreate finds the three rows and their labels, wires a click on each row, and then re-selects
 * the label for the stored type. A click selects its own label and clears the other two, stores
 * the label text and type in static fields, reports both through changeState, and dismisses.
 * Because this state is static, every call shares one last choice.
 */
package com.vf.streetstore.home.customview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;

public class PopupViewOne {
    /**
     * 最后选中的筛选类型
     */
    private static int type = 3;
    /**
     * Static view references, replaced by each popup's onCreate; the click handlers read them
     * through these fields.
     */
    private static RelativeLayout rl_rqyx,rl_jlyx,rl_zhtj;
    private static TextView tv_rqyx,tv_jlyx,tv_zhtj;
    /**
     * Label text of the last clicked option. It is cleared to an empty string each time a popup is
     * created, so it only holds a value after a click in that popup.
     */
    private static String text;

    /**
     * 展示筛选
     * @param context 上下文
     * @param view 显示的View
     * @param changeVoid 数据选中回调函数
     */
    public static void PopupViewOne(Context context, View view,int popupWidth, changeState changeVoid){
        // atView with PopupPosition.Bottom places the popup under the anchor, and touching outside
        // closes it without calling changeVoid.
        new XPopup.Builder(context)
                .atView(view)  // 依附于所点击的View
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasShadowBg(false)
                .popupWidth(popupWidth)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnTouchOutside(true)
                .asCustom(new CustomTjPopup(context){
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        text = "";
                        rl_zhtj = (RelativeLayout) findViewById(R.id.rl_zhtj);
                        rl_jlyx = (RelativeLayout) findViewById(R.id.rl_jlyx);
                        rl_rqyx = (RelativeLayout) findViewById(R.id.rl_rqyx);
                        tv_zhtj = (TextView) findViewById(R.id.tv_zhtj);
                        tv_jlyx = (TextView) findViewById(R.id.tv_jlyx);
                        tv_rqyx = (TextView) findViewById(R.id.tv_rqyx);
                        // Row rl_zhtj maps to type 3, the initial value, so the first show opens
                        // with tv_zhtj selected.
                        rl_zhtj.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                tv_zhtj.setSelected(true);
                                tv_jlyx.setSelected(false);
                                tv_rqyx.setSelected(false);
                                // The text is read from the view, so the listener receives
                                // whatever label the layout shows, along with the numeric type.
                                text = tv_zhtj.getText().toString();
                                type = 3;
                                changeVoid.change(text,type);
                                dismiss();
                            }
                        });
                        rl_jlyx.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Row rl_jlyx maps to type 2.
                                tv_jlyx.setSelected(true);
                                tv_zhtj.setSelected(false);
                                tv_rqyx.setSelected(false);
                                text = tv_jlyx.getText().toString();
                                type = 2;
                                changeVoid.change(text,type);
                                dismiss();
                            }
                        });
                        rl_rqyx.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Row rl_rqyx maps to type 1.
                                tv_rqyx.setSelected(true);
                                tv_zhtj.setSelected(false);
                                tv_jlyx.setSelected(false);
                                text = tv_rqyx.getText().toString();
                                type = 1;
                                changeVoid.change(text,type);
                                dismiss();
                            }
                        });

                        // Restores the highlight from the stored type. For example, after an
                        // earlier click on rl_jlyx, type is 2 and tv_jlyx opens selected. Any
                        // other value leaves the layout's default selection.
                        switch (type){
                            case 1:
                                tv_rqyx.setSelected(true);
                                tv_zhtj.setSelected(false);
                                tv_jlyx.setSelected(false);
                                break;
                            case 2:
                                tv_jlyx.setSelected(true);
                                tv_zhtj.setSelected(false);
                                tv_rqyx.setSelected(false);
                                break;
                            case 3:
                                tv_zhtj.setSelected(true);
                                tv_jlyx.setSelected(false);
                                tv_rqyx.setSelected(false);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Attach popup that supplies the activity_popup_one layout; the row and label IDs looked up in
     * onCreate must exist there.
     */
    static class CustomTjPopup extends AttachPopupView {

        private Context context;
        public CustomTjPopup(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.activity_popup_one;
        }

    }

    /**
     * Called with the clicked option's label text and its type: 3, 2 or 1.
     */
    public interface changeState{
        void change(String text,int type);
    }
}
