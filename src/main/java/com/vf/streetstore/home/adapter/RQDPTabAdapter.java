/*
 * Binds each label of a popular shop to the tv_shop_tag text of an item_shop_tag row.
 * PopularShopsAdapter creates one of these per row for its horizontal tag strip.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopDetailsBean;

import java.util.List;

public class RQDPTabAdapter extends BaseQuickAdapter<ShopDetailsBean.DataDTO.ShopListDTO.LabelsDTO, BaseViewHolder> {
    private TextView tv_shop_tag;
    public RQDPTabAdapter(@Nullable List<ShopDetailsBean.DataDTO.ShopListDTO.LabelsDTO> data) {
        super(R.layout.item_shop_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetailsBean.DataDTO.ShopListDTO.LabelsDTO data) {
        // The field is overwritten on every bind, so it points only at the row bound last.
        tv_shop_tag=baseViewHolder.findView(R.id.tv_shop_tag);

        tv_shop_tag.setText(data.getName());
    }
}
