/*
 * Lists third-level classify entries, one item_three_level row each, and shows the entry's name
 * coloured by its threeLevelIsCheck flag.
 */
package com.vf.streetstore.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.List;

public class ThreeLevelAdapter extends BaseQuickAdapter<ClassifyListBean.DataDTO.SubListDTO.SubList1DTO, BaseViewHolder> {


    public ThreeLevelAdapter(List<ClassifyListBean.DataDTO.SubListDTO.SubList1DTO> list) {
        super(R.layout.item_three_level, list);
    }

    private TextView tv_three_level;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyListBean.DataDTO.SubListDTO.SubList1DTO item) {

        tv_three_level = (TextView) helper.findView(R.id.tv_three_level);
        tv_three_level.setText(item.getName());
        // Both branches set the colour because rows are recycled. Without the else, a row reused
        // for an unchecked entry would keep #FF5E00 instead of returning to #1A1A1A.
        if (item.isThreeLevelIsCheck()) {
            tv_three_level.setTextColor(Color.parseColor("#FF5E00"));
        } else {
            tv_three_level.setTextColor(Color.parseColor("#1A1A1A"));
        }
    }
}
