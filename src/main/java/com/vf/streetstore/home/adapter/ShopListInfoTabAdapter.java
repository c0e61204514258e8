/*
 * Binds each label of a shop list entry to the tv_shop_tag text of an item_shop_tag row.
 * ShopListInfoAdapter builds one of these per row for its tag strip.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopListBean;

import java.util.List;

public class ShopListInfoTabAdapter extends BaseQuickAdapter<ShopListBean.DataDTO.DatalistDTO.LabelListDTO, BaseViewHolder> {
    private TextView tv_shop_tag;
    public ShopListInfoTabAdapter(@Nullable List<ShopListBean.DataDTO.DatalistDTO.LabelListDTO> data) {
        super(R.layout.item_shop_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopListBean.DataDTO.DatalistDTO.LabelListDTO data) {
        // The view field is replaced on each bind, so it refers only to the row bound last.
        tv_shop_tag=baseViewHolder.findView(R.id.tv_shop_tag);

        tv_shop_tag.setText(data.getName());
    }
}
