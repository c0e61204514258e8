/*
 * Feeds the label strip inside each followed-shop row: every label entry becomes one
 * item_attention_tips view whose text is the label's name. Its list comes from
 * ShopAttentionAdapter, which creates a new instance for each row it binds.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ShopAttentionBean;

import java.util.List;

public class ShopAttentionTipsAdapter extends BaseQuickAdapter<ShopAttentionBean.DataDTO.DatalistDTO.LabelListDTO, BaseViewHolder> {

    public ShopAttentionTipsAdapter(List<ShopAttentionBean.DataDTO.DatalistDTO.LabelListDTO> data) {
        super(R.layout.item_attention_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAttentionBean.DataDTO.DatalistDTO.LabelListDTO item) {

        TextView tv_tips_name = helper.findView(R.id.tv_tips_name);
        tv_tips_name.setText(item.getName());
    }
}
