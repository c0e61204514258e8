/*
 * Shows each goods label from the label list as a single name in the item_goods_tips layout, with
 * convert doing nothing but write the name into its text view.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.GoodsTipsBean;

import java.util.List;

public class GoodsTipsAdapter extends BaseQuickAdapter<GoodsTipsBean.DataDTO.DatalistDTO, BaseViewHolder> {

    public GoodsTipsAdapter(List<GoodsTipsBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_goods_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsTipsBean.DataDTO.DatalistDTO datalistDTO) {
        TextView nameView = holder.findView(R.id.tv_tips_name);
        nameView.setText(datalistDTO.getName());
    }
}
