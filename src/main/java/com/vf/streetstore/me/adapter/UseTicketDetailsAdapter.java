/*
 * Binds coupon use records: the user name, the phone number with its middle four digits masked,
 * and the use time formatted to the minute.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.GoodTicketUseDetailsBean;

import java.util.List;

public class UseTicketDetailsAdapter extends BaseQuickAdapter<GoodTicketUseDetailsBean.DataDTO.DatalistDTO, BaseViewHolder> {

    public UseTicketDetailsAdapter(@Nullable List<GoodTicketUseDetailsBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_release_ticket_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodTicketUseDetailsBean.DataDTO.DatalistDTO item) {

        TextView tvName = helper.findView(R.id.tv_name);
        TextView tvPhone = helper.findView(R.id.tv_phone);
        TextView tvTime = helper.findView(R.id.tv_time);

        tvName.setText(item.getUname());
        // The regex replaces the middle four of eleven consecutive digits with asterisks, so
        // 12345678901 becomes 123****8901; text with fewer than eleven digits in a row is left
        // unchanged.
        tvPhone.setText((item.getTel() + "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvTime.setText(DateUtils.timeStamp2Date(item.getUse_time(), "yyyy-MM-dd HH:mm"));

    }
}
