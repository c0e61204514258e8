/*
 * Shows goods tips as item_tips_list rows, each with its name, and marks the text view selected
 * when the entry's check flag is set.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.GoodsTipsBean;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<GoodsTipsBean.DataDTO.DatalistDTO, BaseViewHolder> {


    public TipsAdapter(List<GoodsTipsBean.DataDTO.DatalistDTO> list) {
        super(R.layout.item_tips_list, list);
    }

    private TextView tv_tips;

    @Override
    protected void convert(BaseViewHolder helper, GoodsTipsBean.DataDTO.DatalistDTO item) {

        tv_tips = (TextView) helper.findView(R.id.tv_tips);
        tv_tips.setText(item.getName());
        // Selection is set explicitly both ways because a recycled row would otherwise keep the
        // previous entry's selected state.
        if (item.isCheck()) {
            tv_tips.setSelected(true);
        } else {
            tv_tips.setSelected(false);
        }
    }
}
