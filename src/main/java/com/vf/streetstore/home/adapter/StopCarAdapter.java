/*
 * Lists the parking entries of a shop detail. Each item_stop_car row is filled with the entry's
 * name, number of spaces, floor, opening hours and info text.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopDetailsBean;

import java.util.List;

public class StopCarAdapter extends BaseQuickAdapter<ShopDetailsBean.DataDTO.StopDTO, BaseViewHolder> {
    private TextView tv_title;
    private TextView tv_parking_space_number;
    private TextView tv_floor_content;
    private TextView tv_time_scope;
    private TextView tv_content;

    public StopCarAdapter(@Nullable List<ShopDetailsBean.DataDTO.StopDTO> data) {
        super(R.layout.item_stop_car, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetailsBean.DataDTO.StopDTO data) {
        // Every view is looked up and set on each bind, so a recycled row keeps nothing from the
        // entry it showed before.
        tv_title=baseViewHolder.findView(R.id.tv_title);
        tv_parking_space_number=baseViewHolder.findView(R.id.tv_parking_space_number);
        tv_floor_content=baseViewHolder.findView(R.id.tv_floor_content);
        tv_time_scope=baseViewHolder.findView(R.id.tv_time_scope);
        tv_content=baseViewHolder.findView(R.id.tv_content);

        tv_title.setText(data.getName());
        // Prefixing "" turns pnum into a string, so setText does not read a number as a string
        // resource ID.
        tv_parking_space_number.setText(""+data.getPnum());
        tv_floor_content.setText(data.getFloor());
        // Opening and closing times are joined with a tilde; for example, 08:00 and 22:00 show as
        // "08:00~22:00".
        tv_time_scope.setText(data.getOpen_time()+"~"+data.getClose_time());
        tv_content.setText(data.getInfo());
    }
}
