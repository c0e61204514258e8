/*
 * Fills one label chip of the item_shop_tag layout with the label's name. GoodsListAdapter builds
 * one of these per product row for its horizontal tag strip.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.GoodsByClassifyBean;

import java.util.List;

public class GoodsListTagAdapter extends BaseQuickAdapter<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO.LabelListDTO, BaseViewHolder> {
    private TextView tv_shop_tag;

    public GoodsListTagAdapter(List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO.LabelListDTO> data) {
        super(R.layout.item_shop_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO.LabelListDTO labelListDTO) {
        // Only the label's name is read, so no other field of the entry affects the chip.
        tv_shop_tag = holder.findView(R.id.tv_shop_tag);
        tv_shop_tag.setText(labelListDTO.getName());
    }
}
