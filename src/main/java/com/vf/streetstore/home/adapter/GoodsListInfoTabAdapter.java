/*
 * Fills one label chip of the item_shop_tag layout with the label's name. GoodsListInfoAdapter
 * builds one of these per product row and shows it as a horizontal strip.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.GoodsByClassifyBean;

import java.util.List;

public class GoodsListInfoTabAdapter extends BaseQuickAdapter<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO.LabelListDTO, BaseViewHolder> {
    private TextView tv_shop_tag;

    public GoodsListInfoTabAdapter(List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO.LabelListDTO> data) {
        super(R.layout.item_shop_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO.LabelListDTO labelListDTO) {
        // The chip view is looked up again on each bind because each call may get a different
        // holder; the field only keeps the last one.
        tv_shop_tag =  holder.findView(R.id.tv_shop_tag);
        tv_shop_tag.setText(labelListDTO.getName());
    }
}
