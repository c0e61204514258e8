/*
 * Binds each coupon (HaoquanDTO) into an item_all_good_ticket row. The row shows claim-button
 * text, the cover image, expiry date and the spend-and-save rule, with a progress bar of how many
 * coupons remain. Views are looked up again on every convert call, and the fields only hold the
 * current row's views while it binds.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.TodayGoodTicketBean;

import java.util.List;

public class AllGoodTicketAdapter extends BaseQuickAdapter<TodayGoodTicketBean.DataDTO.HaoquanDTO, BaseViewHolder> {
    private Context context;
    private TextView tv_get_one, tv_coupons_name, tv_get_number, tv_total_number, tv_use_of_con, tv_use_endTime;
    private ProgressBar progress;
    private QMUIRadiusImageView iv_assets_icon_one;

    /**
     * The Context is kept only for Glide image loading in convert.
     */
    public AllGoodTicketAdapter(List<TodayGoodTicketBean.DataDTO.HaoquanDTO>lsit,Context context) {
        super(R.layout.item_all_good_ticket, lsit);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayGoodTicketBean.DataDTO.HaoquanDTO item) {
        tv_get_one = helper.findView(R.id.tv_get_one);
        tv_coupons_name = helper.findView(R.id.tv_coupons_name);
        tv_get_number = helper.findView(R.id.tv_get_number);
        tv_total_number = helper.findView(R.id.tv_total_number);
        progress = helper.findView(R.id.progress);
        tv_use_of_con = helper.findView(R.id.tv_use_of_con);
        tv_use_endTime = helper.findView(R.id.tv_use_endTime);
        iv_assets_icon_one = helper.findView(R.id.iv_assets_icon_one);

        // A lq_status of 0 shows the claim label; any other value shows the already-claimed label.
        if (item.getLq_status() == 0) {
            tv_get_one.setText("领取");
        } else {
            tv_get_one.setText("已领取");
        }

        Glide.with(context).load(item.getCover()).into(iv_assets_icon_one);
        tv_use_endTime.setText("有效期至" + DateUtils.timeStamp2Date(item.getEtime(), "yyyy-MM-dd"));
        // Builds text such as 满100减20 from full_minus 100 and amount 20.
        tv_use_of_con.setText("满"+item.getFull_minus()+"减"+item.getAmount());
        progress.setMax(item.getQuantity());
        // Example: quantity 50 and receive_quantity 20 give a bar at 30 of max 50, and
        // tv_get_number shows 30.
        int pro = (item.getQuantity() - item.getReceive_quantity());//总数-已领数量则为进度条进度
        progress.setProgress(pro);
        tv_get_number.setText(pro + "");
        tv_total_number.setText(item.getQuantity() + "");
        tv_coupons_name.setText(item.getName());
    }
}
