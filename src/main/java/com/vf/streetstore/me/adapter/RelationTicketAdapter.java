/*
 * Lists coupons with one row marked selected. Each row shows the name, discount, spending
 * threshold, type, range and the receive and expiry dates. convert fills the text and points
 * iv_select at the row's tick view. onBindViewHolder then ticks it when the position equals the
 * index set through setIndex.
 */
package com.vf.streetstore.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.RelationTicketBean;

import java.util.List;

public class RelationTicketAdapter extends BaseQuickAdapter<RelationTicketBean.DataDTO, BaseViewHolder> {

    /**
     * -1 matches no position, so nothing is ticked until setIndex is called.
     */
    private int index = -1;
    private ImageView iv_select;

    public RelationTicketAdapter(List<RelationTicketBean.DataDTO> data) {
        super(R.layout.item_relation_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationTicketBean.DataDTO item) {
        TextView tv_ticket_name = helper.findView(R.id.tv_ticket_name);
        TextView tv_discount_money = helper.findView(R.id.tv_discount_money);
        TextView tv_full_money = helper.findView(R.id.tv_full_money);
        TextView tv_ticket_type = helper.findView(R.id.tv_ticket_type);
        TextView tv_use_range = helper.findView(R.id.tv_use_range);
        TextView tv_receive_time = helper.findView(R.id.tv_receive_time);
        TextView tv_expire_time = helper.findView(R.id.tv_expire_time);
        iv_select = helper.findView(R.id.iv_select);

        tv_ticket_name.setText(item.getName());
        // Amount 10 and full_minus 100 give "优惠金额：10元" and "满减条件：满100元".
        tv_discount_money.setText("优惠金额：" + item.getAmount() + "元");
        tv_full_money.setText("满减条件：满" + item.getFull_minus() + "元");

        //1：店铺专属券，其他：商品专属券
        if (item.getType() == 1) {
            tv_ticket_type.setText("好券类型：店铺专属券");
        } else {
            tv_ticket_type.setText("好券类型：商品专属券");
        }

        tv_use_range.setText("使用范围：" + item.getUse_range());
        // Both start and end timestamps are shown as dates only, in yyyy-MM-dd.
        tv_receive_time.setText("领取时间：" + DateUtils.timeStamp2Date(item.getStime(), "yyyy-MM-dd"));
        tv_expire_time.setText("到期时间：" + DateUtils.timeStamp2Date(item.getEtime(), "yyyy-MM-dd"));


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // convert has just run for this row, so iv_select is this row's tick view.
        super.onBindViewHolder(holder, position);

        if (index == position) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }
    }

    /**
     * Stores the index without notifying; rows show it on their next bind.
     */
    public void setIndex(int index){
        this.index = index;
    }
}
