/*
 * Fills a plain text list in which each item_num_text row shows one store number entry's name;
 * convert copies getName into tv_num, and the adapter keeps no state beyond the list given to the
 * base class.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.FloorListBean;

import java.util.List;

public class NumAdapter extends BaseQuickAdapter<FloorListBean.DataDTO.DatalistDTO.StoreNumDTO, BaseViewHolder> {

    public NumAdapter(List<FloorListBean.DataDTO.DatalistDTO.StoreNumDTO> data) {
        super(R.layout.item_num_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorListBean.DataDTO.DatalistDTO.StoreNumDTO item) {

        TextView tv_num = helper.findView(R.id.tv_num);
        tv_num.setText(item.getName());
    }
}
