/*
 * Binds one DistrictsDTO per item_city_details row and puts the district's name into tv_title; the
 * list given to the constructor is the adapter's data.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.SwitchCurrentAreaBean;

import java.util.List;

public class CityDetailsTwoAdapter extends BaseQuickAdapter<SwitchCurrentAreaBean.DataDTO.DistrictsDTO, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it only refers to the row being bound at that moment.
     */
    private TextView tv_title;

    public CityDetailsTwoAdapter(Context context, List<SwitchCurrentAreaBean.DataDTO.DistrictsDTO>total) {
        super(R.layout.item_city_details, total);
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchCurrentAreaBean.DataDTO.DistrictsDTO item) {
        tv_title = helper.findView(R.id.tv_title);

        tv_title.setText(item.getName());
    }
}
