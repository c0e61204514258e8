/*
 * Renders each label of a collected goods item as a single text chip in the item_attention_tips
 * layout, writing only the label name; the base adapter holds the list and calls convert for each
 * bound row.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.MyCollectGoodsBean;

import java.util.List;

public class CollectGoodsTipsAdapter extends BaseQuickAdapter<MyCollectGoodsBean.DataDTO.DatalistDTO.GoodsInfoDTO.LabelListDTO, BaseViewHolder> {

    public CollectGoodsTipsAdapter(List<MyCollectGoodsBean.DataDTO.DatalistDTO.GoodsInfoDTO.LabelListDTO> data) {
        super(R.layout.item_attention_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCollectGoodsBean.DataDTO.DatalistDTO.GoodsInfoDTO.LabelListDTO labelListDTO) {
        TextView nameView = holder.findView(R.id.tv_tips_name);
        nameView.setText(labelListDTO.getName());
    }
}
