/*
 * Lists second-level classify entries in item_two_level rows, showing each name in #FF5E00 when
 * twoLevelIsCheck is set and in #1A1A1A otherwise.
 */
package com.vf.streetstore.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.List;

public class TwoLevelAdapter extends BaseQuickAdapter<ClassifyListBean.DataDTO.SubListDTO, BaseViewHolder> {


    public TwoLevelAdapter(List<ClassifyListBean.DataDTO.SubListDTO> list) {
        super(R.layout.item_two_level, list);
    }

    private TextView tv_two_level;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyListBean.DataDTO.SubListDTO item) {

        tv_two_level = (TextView) helper.findView(R.id.tv_two_level);
        tv_two_level.setText(item.getName());
        // The unchecked branch must reset the colour. A recycled row that last showed a checked
        // entry would otherwise stay highlighted.
        if (item.isTwoLevelIsCheck()) {
            tv_two_level.setTextColor(Color.parseColor("#FF5E00"));
        } else {
            tv_two_level.setTextColor(Color.parseColor("#1A1A1A"));
        }
    }
}
