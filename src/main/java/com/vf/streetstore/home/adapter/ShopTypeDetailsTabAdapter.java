/*
 * Binds each label of a shop goods entry to the tv_shop_tag text of an item_shop_tag row, the same
 * row layout the other tag adapters use.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopGoodsBean;

import java.util.List;

public class ShopTypeDetailsTabAdapter extends BaseQuickAdapter<ShopGoodsBean.DataDTO.DatalistDTO.LabelListDTO, BaseViewHolder> {
    private TextView tv_shop_tag;
    public ShopTypeDetailsTabAdapter(@Nullable List<ShopGoodsBean.DataDTO.DatalistDTO.LabelListDTO> data) {
        super(R.layout.item_shop_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopGoodsBean.DataDTO.DatalistDTO.LabelListDTO data) {
        // The field is overwritten on every bind, so it points only at the row bound last.
        tv_shop_tag=baseViewHolder.findView(R.id.tv_shop_tag);

        tv_shop_tag.setText(data.getName());
    }
}
