/*
 * Lists floor names and tints one chosen row: convert writes the name and keeps the row's text
 * view, then onBindViewHolder colours that view light grey when its position equals the index
 * given to setIndex, and white otherwise.
 */
package com.vf.streetstore.me.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.FloorListBean;

import java.util.List;

public class FloorAdapter extends BaseQuickAdapter<FloorListBean.DataDTO.DatalistDTO, BaseViewHolder> {

    private int index = 0;
    /**
     * Holds the text view of the row most recently passed to convert, which super.onBindViewHolder
     * calls just before the colour is chosen.
     */
    private TextView tv_floor;

    public FloorAdapter(List<FloorListBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_floor_num, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FloorListBean.DataDTO.DatalistDTO datalistDTO) {
        tv_floor = holder.findView(R.id.tv_floor);
        tv_floor.setText(datalistDTO.getName());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (index == position ) {
            tv_floor.setBackgroundColor(Color.parseColor("#F6F6F6"));
        } else {
            tv_floor.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Only stores the index; rows already on screen keep their colour until the caller makes the
     * adapter rebind them.
     */
    public void setIndex(int i) {
        this.index = i;
    }
}
