/*
 * Shows each UnorderListDTO entry as one layout_item_my_channel item whose text is the entry's
 * name with a plus sign in front, so "Food" appears as "+Food"; convert keeps no state between
 * rows.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ClassifySubscribeBean;

import java.util.List;

public class RecommendClassifyAdapter extends BaseQuickAdapter<ClassifySubscribeBean.DataDTO.UnorderListDTO, BaseViewHolder> {

    public RecommendClassifyAdapter(List<ClassifySubscribeBean.DataDTO.UnorderListDTO> data) {
        super(R.layout.layout_item_my_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifySubscribeBean.DataDTO.UnorderListDTO item) {
        TextView tv_channel_name = helper.findView(R.id.tv_channel_name);
        tv_channel_name.setText("+"+item.getName());
    }
}
