/*
 * Lists who received a coupon: each row shows the receiver's name, a masked phone number and the
 * receive time formatted to the minute. All of it is set in convert from the item alone.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.GoodTicketReceiveDetailsBean;

import java.util.List;

public class ReceiveTicketDetailsAdapter extends BaseQuickAdapter<GoodTicketReceiveDetailsBean.DataDTO.DatalistDTO, BaseViewHolder> {

    public ReceiveTicketDetailsAdapter(List<GoodTicketReceiveDetailsBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_release_ticket_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodTicketReceiveDetailsBean.DataDTO.DatalistDTO item) {

        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_phone = helper.findView(R.id.tv_phone);
        TextView tv_time = helper.findView(R.id.tv_time);

        tv_name.setText(item.getUname());
        //手机号中间四位用*代替
        String phone = item.getTel() + "";
        // A run of eleven digits becomes the first three, four stars and the last four, e.g.
        // 12345678901 becomes 123****8901; text with no eleven-digit run is left unchanged.
        tv_phone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tv_time.setText(DateUtils.timeStamp2Date(item.getAdd_time(), "yyyy-MM-dd HH:mm"));

    }
}
