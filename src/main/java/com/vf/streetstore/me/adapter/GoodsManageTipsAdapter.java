/*
 * Renders each label of a store goods row as one text chip in the item_attention_tips layout;
 * GoodsManageAdapter creates one of these per bound row, and the base adapter calls convert for
 * every label.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreGoodsListBean;

import java.util.List;

public class GoodsManageTipsAdapter extends BaseQuickAdapter<StoreGoodsListBean.DataDTO.DatalistDTO.LabelListDTO, BaseViewHolder> {

    public GoodsManageTipsAdapter(List<StoreGoodsListBean.DataDTO.DatalistDTO.LabelListDTO> data) {
        super(R.layout.item_attention_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreGoodsListBean.DataDTO.DatalistDTO.LabelListDTO labelListDTO) {
        TextView nameView = holder.findView(R.id.tv_tips_name);
        nameView.setText(labelListDTO.getName());
    }
}
