/*
 * Dropdown filter popup that shows either a coupon section or a store-service section, highlights
 * the option passed in, and reports a click as a set of filter values. The constructor stores
 * which section to show and the current selections. onCreate sets section visibility, highlights
 * the current option and wires the five option views. Each click updates its flag and selection
 * code, highlights itself, dismisses the popup, and sends all six values through
 * getResultListener. The other section's code reaches the caller unchanged.
 */
package com.vf.streetstore.home.customview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;

public class PopupViewThree extends AttachPopupView {

    private TextView tv_all_yh;
    private TextView tv_have_yhq;
    private TextView tv_all_service;
    private TextView tv_have_good_things;
    private TextView tv_have_goods;
    private LinearLayout ll_yh_bf,ll_dpfw_bf;
    private Context context;
    private String tagName;
    /**
     * Section selector: 1 shows the coupon section and 2 the store-service section. Any other
     * value changes neither visibility nor selection.
     */
    private int type;
    private getResultListener listener;
    /**
     * These three flags start at 0 in every instance and are not derived from QbType or DpfwType,
     * so only a click in this popup changes them.
     */
    private int isHaveYhq = 0;//是否有优惠券 0全部 1有
    private int isHaveSp = 0;//是否有商品 0全部 1有
    private int isHaveHaoWu = 0;//是否有周边好物 0全部 1有
    /**
     * Coupon selection code: 0 means all, and any other value highlights the have-coupon option.
     */
    private int QbType = 0;
    /**
     * Store-service selection code: 0 all, 1 goods, 2 good things.
     */
    private int DpfwType = 0;

    public PopupViewThree(Context context,int type,int QbType,int DpfwType,getResultListener listener) {
        super(context);
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.QbType = QbType;
        this.DpfwType = DpfwType;
    }

    /**
     显示的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_yh_and_dpfw;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_yh_bf = (LinearLayout) findViewById(R.id.ll_yh_bf);
        ll_dpfw_bf = (LinearLayout) findViewById(R.id.ll_dpfw_bf);

        tv_all_yh = (TextView) findViewById(R.id.tv_all_yh);
        tv_have_yhq = (TextView) findViewById(R.id.tv_have_yhq);
        tv_all_service = (TextView) findViewById(R.id.tv_all_service);
        tv_have_good_things = (TextView) findViewById(R.id.tv_have_good_things);
        tv_have_goods = (TextView) findViewById(R.id.tv_have_goods);

        switch (type){
            case 1:
                ll_yh_bf.setVisibility(View.VISIBLE);
                ll_dpfw_bf.setVisibility(View.GONE);
                // Any non-zero QbType, such as 1, selects tv_have_yhq.
                if (QbType == 0) {
                    tv_all_yh.setSelected(true);
                    tv_have_yhq.setSelected(false);
                } else {
                    tv_all_yh.setSelected(false);
                    tv_have_yhq.setSelected(true);
                }
                break;
            case 2:
                ll_yh_bf.setVisibility(View.GONE);
                ll_dpfw_bf.setVisibility(View.VISIBLE);
                // A DpfwType outside 0 to 2 leaves all three service options unselected.
                switch (DpfwType){
                    case 0:
                        tv_all_service.setSelected(true);
                        tv_have_good_things.setSelected(false);
                        tv_have_goods.setSelected(false);
                        break;
                    case 1:
                        tv_all_service.setSelected(false);
                        tv_have_good_things.setSelected(true);
                        tv_have_goods.setSelected(false);
                        break;
                    case 2:
                        tv_all_service.setSelected(false);
                        tv_have_good_things.setSelected(false);
                        tv_have_goods.setSelected(true);
                        break;
                }
                break;
        }
        /**
         * 优惠 全部
         */
        tv_all_yh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // For example, a click here after opening with QbType 1 and DpfwType 2 reports
                // isHaveYhq 0, QbType 0 and DpfwType 2.
                isHaveYhq = 0;
                tv_all_yh.setSelected(true);
                tv_have_yhq.setSelected(false);
                dismiss();
                tagName = "全部";
                QbType = 0;
                listener.getResult(isHaveYhq,isHaveSp,isHaveHaoWu,tagName,QbType,DpfwType);
            }
        });

        /**
         * 优惠 有优惠券
         */
        tv_have_yhq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isHaveYhq = 1;
                tv_all_yh.setSelected(false);
                tv_have_yhq.setSelected(true);
                dismiss();
                tagName = "有优惠券";
                QbType = 1;
                listener.getResult(isHaveYhq,isHaveSp,isHaveHaoWu,tagName,QbType,DpfwType);
            }
        });

        /**
         * 店铺类型 全部
         */
        tv_all_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only isHaveSp is set here, and isHaveHaoWu is left as it is.
                isHaveSp = 0;
                tv_all_service.setSelected(true);
                tv_have_good_things.setSelected(false);
                tv_have_goods.setSelected(false);
                dismiss();
                tagName = "全部";
                DpfwType = 0;
                listener.getResult(isHaveYhq,isHaveSp,isHaveHaoWu,tagName,QbType,DpfwType);
            }
        });

        /**
         * 店铺类型 有商品 商品
         */
        tv_have_good_things.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isHaveSp = 1;
                tv_all_service.setSelected(false);
                tv_have_good_things.setSelected(true);
                tv_have_goods.setSelected(false);
                dismiss();
                tagName = "有商品";
                DpfwType = 1;
                listener.getResult(isHaveYhq,isHaveSp,isHaveHaoWu,tagName,QbType,DpfwType);
            }
        });

        /**
         * 店铺类型 有商品 好物
         */
        tv_have_goods.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sets isHaveHaoWu and leaves isHaveSp as it is; DpfwType 2 marks this option.
                isHaveHaoWu = 1;
                tv_all_service.setSelected(false);
                tv_have_good_things.setSelected(false);
                tv_have_goods.setSelected(true);
                dismiss();
                tagName = "有好物";
                DpfwType = 2;
                listener.getResult(isHaveYhq,isHaveSp,isHaveHaoWu,tagName,QbType,DpfwType);
            }
        });

    }
    /**
     * Receives the three flags, the chosen label and both selection codes. The caller can pass the
     * codes back into the constructor to reopen the popup with the same options highlighted.
     */
    public interface getResultListener{
        void getResult(int isHaveYhq,int isHaveSp,int isHaveHaoWu,String tagName,int QbType,int DpfwType);
    }
}
