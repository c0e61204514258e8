/*
 * Shows a shop detail's classify entries as tags, one item_store_tips cell per entry, with the
 * entry name as the only bound text; unlike StoreAttentionTipsAdapter, it reads its entries from
 * the store detail model.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreDetailsBean;

import java.util.List;

public class StoreTipsAdapter extends BaseQuickAdapter<StoreDetailsBean.DataDTO.ClassifyListDTO, BaseViewHolder> {

    public StoreTipsAdapter(@Nullable List<StoreDetailsBean.DataDTO.ClassifyListDTO> data) {
        super(R.layout.item_store_tips, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreDetailsBean.DataDTO.ClassifyListDTO item) {
        TextView tvTipsName = helper.findView(R.id.tv_tips_name);
        tvTipsName.setText(item.getName());
    }
}
