/*
 * Shows a store's coupons, one row each, with the name, the spending threshold, the amount, a type
 * label, the expiry date and a claim state. convert takes the whole-number parts of the threshold
 * and amount strings, picks the label and its background from the type, and colors the claim text
 * from the claim status. onBindViewHolder only delegates to the base adapter.
 */
package com.vf.streetstore.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreGoodTicketBean;

import java.util.List;

public class StoreGoodTicketAdapter extends BaseQuickAdapter<StoreGoodTicketBean.DataDTO, BaseViewHolder> {

    private TextView tv_ticket_name;
    private TextView tv_use_conditions;
    private TextView tv_ticket_type;
    private TextView tv_mjzk;
    private TextView tv_end_time;
    private TextView tv_receive;

    public StoreGoodTicketAdapter(List<StoreGoodTicketBean.DataDTO> data) {
        super(R.layout.item_store_good_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodTicketBean.DataDTO item) {
        tv_ticket_name = helper.findView(R.id.tv_ticket_name);

        tv_use_conditions = helper.findView(R.id.tv_use_conditions);
        tv_ticket_type = helper.findView(R.id.tv_ticket_type);
        tv_mjzk = helper.findView(R.id.tv_mjzk);
        tv_end_time = helper.findView(R.id.tv_end_time);
        tv_receive = helper.findView(R.id.tv_receive);

        tv_ticket_name.setText(item.getName());

        // Both money fields are strings, and only the text before the first '.' is kept. For
        // example, full_minus "100.00" and amount "10.00" show as 满100可用 and ￥ 10.
        String substring1 = item.getFull_minus().substring(0, item.getFull_minus().indexOf("."));
        String substring2 = item.getAmount().substring(0, item.getAmount().indexOf("."));
        tv_use_conditions.setText("满" + substring1 + "可用");
        tv_mjzk.setText("￥" + " " + substring2);


        // Only types 1 and 2 set the label. Any other type leaves whatever text and background the
        // recycled view last had.
        switch (item.getType()) {

            case 1:

                tv_ticket_type.setText("店铺优惠券");
                tv_ticket_type.setBackgroundResource(R.mipmap.icon_me_store_ticket);

                break;
            case 2:
                tv_ticket_type.setText("商品专属券");
                tv_ticket_type.setBackgroundResource(R.mipmap.icon_me_goods_ticket);

                break;
        }
        // Etime is formatted by DateUtils.timeStamp2Date as a year-month-day date, placed after
        // the 有效期至 prefix.
        tv_end_time.setText("有效期至" + DateUtils.timeStamp2Date(item.getEtime(),"yyyy-MM-dd"));


        // Status 0 shows the claim prompt in #FF213E; any other value shows the claimed text in
        // #7B7B7B.
        if (item.getLq_status() == 0) {
            tv_receive.setText("立即领取");
            tv_receive.setTextColor(Color.parseColor("#FF213E"));
        } else {
            tv_receive.setText("已领取");
            tv_receive.setTextColor(Color.parseColor("#7B7B7B"));
        }


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
