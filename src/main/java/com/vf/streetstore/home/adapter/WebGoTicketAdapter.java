/*
 * Binds coupons associated with goods to item_all_good_ticket_web rows. Each row shows a cover
 * loaded through Glide with App.getContext(), a claim label chosen from coupon_status, an expiry
 * date formatted as yyyy-MM-dd, a condition line from full_minus and amount, the coupon name, and
 * a bar of remaining quantity. The view fields are reassigned on each bind and only describe the
 * last row bound.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.home.m.AssociatedGoodsGoodTicketBean;

import java.util.List;

public class WebGoTicketAdapter extends BaseQuickAdapter<AssociatedGoodsGoodTicketBean.DataDTO, BaseViewHolder> {


    public WebGoTicketAdapter(List<AssociatedGoodsGoodTicketBean.DataDTO> list, Context context) {
        super(R.layout.item_all_good_ticket_web, list);
        this.context = context;
    }

    /**
     * Stored by the constructor, while convert loads covers through App.getContext() rather than
     * through this field.
     */
    private Context context;
    private TextView tv_get_web;
    private TextView tv_coupons_name;
    private TextView tv_get_number;
    private TextView tv_total_number;
    private ProgressBar progress;
    private TextView tv_use_of_con;
    private TextView tv_use_endTime;
    private ImageView iv_assets_icon_one;

    @Override
    protected void convert(BaseViewHolder helper, AssociatedGoodsGoodTicketBean.DataDTO item) {
        tv_get_web = (TextView) helper.findView(R.id.tv_get_web);
        tv_coupons_name = (TextView) helper.findView(R.id.tv_coupons_name);
        tv_get_number = (TextView) helper.findView(R.id.tv_get_number);
        tv_total_number = (TextView) helper.findView(R.id.tv_total_number);
        progress = (ProgressBar) helper.findView(R.id.progress);
        tv_use_of_con = (TextView) helper.findView(R.id.tv_use_of_con);
        tv_use_endTime = (TextView) helper.findView(R.id.tv_use_endTime);
        iv_assets_icon_one = (ImageView) helper.findView(R.id.iv_assets_icon_one);

        // A coupon_status of 1 or 2 shows the already-claimed label, and 0 or any other value
        // shows the claim label.
        if (item.getCoupon_status() == 1 || item.getCoupon_status() == 2) {
            tv_get_web.setText("已领取");
        } else {
            tv_get_web.setText("领取");
        }

        Glide.with(App.getContext()).load(item.getCover()).into(iv_assets_icon_one);
        tv_use_endTime.setText("有效期至" + DateUtils.timeStamp2Date(item.getEtime(), "yyyy-MM-dd"));
        tv_use_of_con.setText("满" + item.getFull_minus() + "减" + item.getAmount());

        // The progress is the remaining count: quantity 50 with receive_quantity 12 gives max 50,
        // progress 38, and the texts "38" and "50".
        progress.setMax(item.getQuantity());
        int p = item.getQuantity() - item.getReceive_quantity();
        progress.setProgress(p);
        // The counts are concatenated with "" so setText receives text, not an int that it would
        // treat as a string resource id.
        tv_get_number.setText(p + "");
        tv_total_number.setText(item.getQuantity() + "");

        tv_coupons_name.setText(item.getName());


    }
}
