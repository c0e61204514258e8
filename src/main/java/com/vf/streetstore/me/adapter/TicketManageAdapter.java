/*
 * Fills coupon management rows from TicketManageBean entries: a title with an optional pending
 * tag, the amount and threshold, the coupon kind, the scope, start and end dates, and four counts.
 * A type fixed at construction picks how the title is handled and whether the more icon shows.
 * Several lines are set twice: first as plain text, then again through setSpanColorStr, which
 * receives the text read back from the view, the part to tint and a colour.
 */
package com.vf.streetstore.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.TicketManageBean;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

import java.util.List;

public class TicketManageAdapter extends BaseQuickAdapter<TicketManageBean.DataDTO.DatalistDTO, BaseViewHolder> {

    /**
     * Selects the list mode; convert handles 0, 1 and 2, with 0 showing the more icon and 1 or 2
     * hiding it.
     */
    private int type;

    public TicketManageAdapter(@Nullable List<TicketManageBean.DataDTO.DatalistDTO> data, int type) {
        super(R.layout.item_ticket_manage, data);
        this.type = type;
        // Registers the more icon so that taps on it reach the adapter's child click listener
        // rather than the row click.
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TicketManageBean.DataDTO.DatalistDTO item) {
        TextView tvTicketName = helper.findView(R.id.tv_ticket_name);
        ImageView ivMore = helper.findView(R.id.iv_more);
        TextView tvDiscountMoney = helper.findView(R.id.tv_discount_money);//优惠金额
        TextView tvFullMoney = helper.findView(R.id.tv_full_money);//满减金额
        TextView tvTicketType = helper.findView(R.id.tv_ticket_type);//优惠券类型
        TextView tvUseRange = helper.findView(R.id.tv_use_range);//使用范围
        TextView tvReceiveTime = helper.findView(R.id.tv_receive_time);//发布时间
        TextView tvExpireTime = helper.findView(R.id.tv_expire_time);//到期时间
        TextView tvGrantNum = helper.findView(R.id.tv_grant_num);//发放数量
        TextView tvUseNum = helper.findView(R.id.tv_use_num);//已领取
        TextView tvReceiveNum = helper.findView(R.id.tv_receive_num);//已使用
        TextView tvNoUseNum = helper.findView(R.id.tv_no_use_num);//未使用

//        优惠券标题
        switch (type) {
            case 0:
//                当优惠券为未开始时添加标签的操作
                if (((int) (DateUtils.getTimeStamp() - item.getStime())) <= 0) {
                    // The pending tag is added to every not-yet-started coupon; names longer than
                    // 10 characters are shortened first.
                    if (item.getName().length() > 10) {
                        // A 12-character name keeps its first 10 characters, then the ellipsis and
                        // the pending tag; a name of exactly 10 characters gets no ellipsis.
                        tvTicketName.setText(item.getName().substring(0, 10) + "···（等待上架中）");
                        // The text is read back from the view so that the helper gets the whole
                        // assembled string and tints only the pending tag in red.
                        tvTicketName.setText(PartTextChangeColorUtils.setSpanColorStr(tvTicketName.getText().toString(), "（等待上架中）", Color.parseColor("#FF213E")));
                    } else {
                        tvTicketName.setText(item.getName() + "（等待上架中）");
                        tvTicketName.setText(PartTextChangeColorUtils.setSpanColorStr(tvTicketName.getText().toString(), "（等待上架中）", Color.parseColor("#FF213E")));
                    }
                } else {
                    // Coupons that have already started show the bare name with no tag.
                    tvTicketName.setText(item.getName());
                }

                ivMore.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                tvTicketName.setText(item.getName());
                // Modes 1 and 2 hide the more icon, so these rows offer no child click.
                ivMore.setVisibility(View.GONE);
                break;
        }

//        优惠金额
        tvDiscountMoney.setText("优惠金额：" + item.getAmount() + "元");
        // Tints the amount inside the line; the amount is passed as it is, while the counts below
        // are turned into strings with + "".
        tvDiscountMoney.setText(PartTextChangeColorUtils.setSpanColorStr(tvDiscountMoney.getText().toString(), item.getAmount(), Color.parseColor("#FF5E00")));
//        满减金额
        tvFullMoney.setText("满减条件：满" + item.getFull_minus() + "元");
        tvFullMoney.setText(PartTextChangeColorUtils.setSpanColorStr(tvFullMoney.getText().toString(), item.getFull_minus(), Color.parseColor("#FF5E00")));

//        优惠券类型
        if (item.getType() == 1) {
            tvTicketType.setText("好券类型：店铺专属券");
        } else {
            tvTicketType.setText("好券类型：商品专属券");
        }
//        使用范围
        tvUseRange.setText("使用范围：" + item.getReceiveRange());

//        发布时间
        tvReceiveTime.setText("发布时间：" + DateUtils.timeStamp2Date(item.getStime(), "yyyy-MM-dd HH:mm:ss"));

//        到期时间
        tvExpireTime.setText("到期时间：" + DateUtils.timeStamp2Date(item.getEtime(), "yyyy-MM-dd"));

//        发放数量
        tvGrantNum.setText("发放数量：" + item.getQuantity());
        // Each count line follows the same pattern of a label plus a number, with the number's
        // text then tinted orange; a quantity of 50 gives "发放数量：50" with "50" tinted.
        tvGrantNum.setText(PartTextChangeColorUtils.setSpanColorStr(tvGrantNum.getText().toString(), item.getQuantity() + "", Color.parseColor("#FF5E00")));
//        已领取
        tvUseNum.setText("已领取：" + item.getHaveReceive());
        tvUseNum.setText(PartTextChangeColorUtils.setSpanColorStr(tvUseNum.getText().toString(), item.getHaveReceive() + "", Color.parseColor("#FF5E00")));
//        已使用
        tvReceiveNum.setText("已使用：" + item.getHaveUseNum());
        tvReceiveNum.setText(PartTextChangeColorUtils.setSpanColorStr(tvReceiveNum.getText().toString(), item.getHaveUseNum() + "", Color.parseColor("#FF5E00")));
//        未使用
        tvNoUseNum.setText("未使用：" + item.getNoUseNum());
        tvNoUseNum.setText(PartTextChangeColorUtils.setSpanColorStr(tvNoUseNum.getText().toString(), item.getNoUseNum() + "", Color.parseColor("#FF5E00")));


    }

}
