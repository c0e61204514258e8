/*
 * Adapter for the tag row nested inside each followed-shop item: StoreAttentionAdapter creates one
 * on every bind with that shop's classify list, and each tag becomes an item_attention_tips cell
 * whose single text view shows the tag name.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.StoreAttentionBean;

import java.util.List;

public class StoreAttentionTipsAdapter extends BaseQuickAdapter<StoreAttentionBean.DataDTO.DatalistDTO.ClassifyListDTO, BaseViewHolder> {

    public StoreAttentionTipsAdapter(@Nullable List<StoreAttentionBean.DataDTO.DatalistDTO.ClassifyListDTO> data) {
        super(R.layout.item_attention_tips, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreAttentionBean.DataDTO.DatalistDTO.ClassifyListDTO item) {
        TextView ivTipsName = helper.findView(R.id.tv_tips_name);
        ivTipsName.setText(item.getName());
    }
}
