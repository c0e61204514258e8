/*
 * Draws coupon rows for one of three list states fixed by the constructor's type: usable, used or
 * expired. Each row's own type picks the store or goods coupon artwork and label, and its end time
 * is formatted as a date. The list state then decides which right-hand block is visible and what
 * it shows.
 */
package com.vf.streetstore.me.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.MyGoodTicketBean;

import java.util.List;

public class GoodTicketAdapter extends BaseQuickAdapter<MyGoodTicketBean.DataDTO.DatalistDTO, BaseViewHolder> {

    private int type;

    public GoodTicketAdapter(List<MyGoodTicketBean.DataDTO.DatalistDTO> data, int type) {
        super(R.layout.item_good_ticket, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyGoodTicketBean.DataDTO.DatalistDTO datalistDTO) {
        RelativeLayout ticketTypeLayout = holder.findView(R.id.rl_ticket_type);
        TextView ticketTypeNameView = holder.findView(R.id.tv_ticket_type_name);
        TextView ticketNameView = holder.findView(R.id.tv_ticket_name);
        TextView ticketTimeView = holder.findView(R.id.tv_ticket_time);

        LinearLayout rightOneLayout = holder.findView(R.id.ll_right_one);
        TextView discountMoneyView = holder.findView(R.id.tv_discount_money);
        TextView fullMoneyView = holder.findView(R.id.tv_full_money);

        LinearLayout rightTwoLayout = holder.findView(R.id.ll_right_two);
        TextView typeView = holder.findView(R.id.tv_type);
        TextView useTimeView = holder.findView(R.id.tv_use_time);

        // Kind 1 is a store coupon and kind 2 a goods coupon; any other value leaves the
        // background and label as the recycled view last had them.
        switch (datalistDTO.getType()) {
            case 1: //店铺优惠券
                ticketTypeLayout.setBackgroundResource(R.mipmap.icon_me_store_ticket);
                ticketTypeNameView.setText("店铺优惠券");
                break;
            case 2: //商品优惠券
                ticketTypeLayout.setBackgroundResource(R.mipmap.icon_me_goods_ticket);
                ticketTypeNameView.setText("商品优惠券");
                break;
        }
        ticketNameView.setText(datalistDTO.getName());
        // The end timestamp is formatted by DateUtils as year-month-day after the text meaning
        // "valid until".
        ticketTimeView.setText("有效期至"+ DateUtils.timeStamp2Date(datalistDTO.getEtime(), "yyyy-MM-dd"));

        // State 0 shows the amount and the spend threshold, so a row with amount 5 and threshold
        // 50 reads 5 and 满50可用; states 1 and 2 swap to the status block instead.
        switch (type){
            case 0:
                rightOneLayout.setVisibility(View.VISIBLE);
                rightTwoLayout.setVisibility(View.GONE);
                discountMoneyView.setText(datalistDTO.getAmount());
                fullMoneyView.setText("满"+ datalistDTO.getFull_minus()+"可用");
                break;
            case 1:
                rightOneLayout.setVisibility(View.GONE);
                rightTwoLayout.setVisibility(View.VISIBLE);
                typeView.setText("已使用");
                // The use time is placed on its own line under the use-time label.
                useTimeView.setText("使用时间：\n" + DateUtils.timeStamp2Date(datalistDTO.getUse_time(), "yyyy-MM-dd"));
                break;
            case 2:
                rightOneLayout.setVisibility(View.GONE);
                rightTwoLayout.setVisibility(View.VISIBLE);
                typeView.setText("已过期");
                // Expired coupons have no use time, so that line is hidden; the whole adapter
                // shares one state, so no row in this list needs it shown again.
                useTimeView.setVisibility(View.GONE);
                break;
        }
    }
}
