/*
 * Lists home-page ad entries with their name and add time, and registers the more icon so the
 * caller's child-click listener receives taps on it.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.HomePageADBean;

import java.util.List;

public class HomePageADAdapter extends BaseQuickAdapter<HomePageADBean.DataDTO.DatalistDTO, BaseViewHolder> {

    public HomePageADAdapter(List<HomePageADBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_home_page_ad, data);
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageADBean.DataDTO.DatalistDTO datalistDTO) {
        TextView titleView = holder.findView(R.id.tv_title);
        TextView timeView = holder.findView(R.id.tv_time);

        titleView.setText(datalistDTO.getName());
        // add_time goes through DateUtils with a minute-precision pattern, giving year-month-day
        // followed by hour and minute.
        timeView.setText(DateUtils.timeStamp2Date(datalistDTO.getAdd_time(), "yyyy-MM-dd HH:mm"));
    }
}
