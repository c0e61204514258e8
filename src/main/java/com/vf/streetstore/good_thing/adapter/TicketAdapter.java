/*
 * Binds coupons into ticket rows. The background depends on the coupon type, and the receive
 * button shows "立即领取" in red or "已领取" in grey depending on the item's status. A flag set from
 * outside through setReceiveSuccess forces every row bound afterwards to show as received. That
 * override depends on the field tv_receive, which convert rewrites on each bind.
 */
package com.vf.streetstore.good_thing.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.m.GoodThingDetailsBean;

import java.util.List;

/**
 * Description:
 * 优惠券适配器
 */
public class TicketAdapter extends BaseQuickAdapter<GoodThingDetailsBean.DataDTO.CouponListDTO, BaseViewHolder> {

    /**
     * Only the value 1 forces rows to show as received; any other value leaves each row on its own
     * lq_status. Rows already on screen keep their text until they are bound again.
     */
    private int judge;//为1时按已领取显示

    //最近一次绑定的领取按钮
    private TextView tv_receive;

    public TicketAdapter(List<GoodThingDetailsBean.DataDTO.CouponListDTO> data) {
        super(R.layout.item_ticket, data);

        //添加领取按钮的点击事件
        addChildClickViewIds(R.id.tv_receive);

    }

    @Override
    protected void convert(BaseViewHolder help, GoodThingDetailsBean.DataDTO.CouponListDTO item) {
        
        RelativeLayout ticket_bg = (RelativeLayout)help.findView(R.id.rl_ticket_bg);
        TextView tv_name = (TextView) help.findView(R.id.tv_name);
        TextView tv_discount_money = (TextView) help.findView(R.id.tv_discount_money);
        TextView tv_full_money = (TextView) help.findView(R.id.tv_full_money);
        TextView tv_end_time = (TextView) help.findView(R.id.tv_end_time);
        // Storing the button in a field means it always points at the row bound most recently,
        // which is the row onBindViewHolder then adjusts.
        tv_receive = (TextView) help.findView(R.id.tv_receive);
        
        // Type 1 gets the store coupon background, and every other type gets the goods coupon
        // background.
        if(item.getType()==1){//商家券
            ticket_bg.setBackgroundResource(R.mipmap.icon_good_thing_store_ticket);
        }else{//商品券
            ticket_bg.setBackgroundResource(R.mipmap.icon_good_thing_goods_ticket);
        }
        
        tv_name.setText(item.getName());
        tv_discount_money.setText(item.getAmount());
        tv_full_money.setText("满"+item.getFull_minus()+"可用");
        // The end timestamp is turned into a yyyy-MM-dd date by DateUtils.
        tv_end_time.setText("有效期至"+ DateUtils.timeStamp2Date(item.getEtime(),"yyyy-MM-dd"));

        // A status of 0 means the coupon can still be received, and any other status is shown as
        // received.
        if(item.getLq_status()==0){//可领取
            tv_receive.setText("立即领取");
            tv_receive.setTextColor(Color.parseColor("#FF213E"));
        }else{//已领取
            tv_receive.setText("已领取");
            tv_receive.setTextColor(Color.parseColor("#7B7B7B"));
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Calling super first runs convert for this holder, which points tv_receive at this row's
        // button, so the override below changes the right row.
        super.onBindViewHolder(holder, position);

        //领取成功后统一显示为已领取
        if(judge==1){
            tv_receive.setText("已领取");
            tv_receive.setTextColor(Color.parseColor("#7B7B7B"));
        }

    }

    //由外部类进行赋值
    public void setReceiveSuccess(int judge) {

        // Only the flag is stored and no refresh is triggered, so the new value shows up as rows
        // are bound again.
        this.judge = judge;

    }

}
