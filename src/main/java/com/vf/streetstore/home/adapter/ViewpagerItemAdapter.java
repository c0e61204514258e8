/*
 * Binds today's good-ticket coupons to item_viewpager_list rows. Each row gets a cover image
 * loaded through Glide with the constructor's context, a claim label chosen from lq_status, an
 * expiry date, a condition line built from full_minus and amount, the coupon name, and a progress
 * bar with counts derived from quantity and receive_quantity. The view fields are refilled on
 * every bind, so between calls they only describe the row bound last.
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

public class ViewpagerItemAdapter extends BaseQuickAdapter<TodayGoodTicketBean.DataDTO.HaoquanDTO, BaseViewHolder> {

    /**
     * Used as the Glide request context when loading each coupon's cover.
     */
    private Context context;
    private TextView tv_get_ticket;
    private TextView tv_coupons_name;
    private TextView tv_get_number;
    private TextView tv_total_number;
    private ProgressBar progress;
    private TextView tv_use_of_con;
    private TextView tv_use_endTime;
    private QMUIRadiusImageView iv_assets_icon_one;
    private List<TodayGoodTicketBean.DataDTO.HaoquanDTO> list;


    public ViewpagerItemAdapter(Context context, List<TodayGoodTicketBean.DataDTO.HaoquanDTO> list) {
        super(R.layout.item_viewpager_list, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayGoodTicketBean.DataDTO.HaoquanDTO item) {
        tv_get_ticket = (TextView) helper.findView(R.id.tv_get_ticket);
        tv_coupons_name = (TextView) helper.findView(R.id.tv_coupons_name);
        tv_get_number = (TextView) helper.findView(R.id.tv_get_number);
        tv_total_number = (TextView) helper.findView(R.id.tv_total_number);
        progress = (ProgressBar) helper.findView(R.id.progress);
        tv_use_of_con = (TextView) helper.findView(R.id.tv_use_of_con);
        tv_use_endTime = (TextView) helper.findView(R.id.tv_use_endTime);
        iv_assets_icon_one = (QMUIRadiusImageView) helper.findView(R.id.iv_assets_icon_one);

        Glide.with(context).load(item.getCover()).into(iv_assets_icon_one);
        // An lq_status of 0 shows the claim label, and any other value shows the already-claimed
        // label.
        if (item.getLq_status() == 0) {
            tv_get_ticket.setText("领取");
        } else {
            tv_get_ticket.setText("已领取");
        }

        // etime is formatted by DateUtils with the pattern yyyy-MM-dd and placed after a fixed
        // prefix.
        tv_use_endTime.setText("有效期至" + DateUtils.timeStamp2Date(item.getEtime(), "yyyy-MM-dd"));
        tv_use_of_con.setText("满" + item.getFull_minus() + "减" + item.getAmount());

        // The bar shows what is left, not what was taken. For example, quantity 100 with
        // receive_quantity 30 gives max 100, progress 70, and the texts "70" and "100".
        progress.setMax(item.getQuantity());
        int p = item.getQuantity() - item.getReceive_quantity();
        progress.setProgress(p);
        // Appending "" turns the int into its decimal string. Passing the int to setText directly
        // would make it be read as a string resource id.
        tv_get_number.setText(p + "");
        tv_total_number.setText(item.getQuantity() + "");

        tv_coupons_name.setText(item.getName());


    }


}
