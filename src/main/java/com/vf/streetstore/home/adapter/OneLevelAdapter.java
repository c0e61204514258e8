/*
 * Lists top-level categories by name, reading the check state from each entry's own flag. The
 * checked entry is coloured orange (#FF5E00) and the rest dark grey (#1A1A1A).
 */
package com.vf.streetstore.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.List;

/**
 * 一级分类
 */

public class OneLevelAdapter extends BaseQuickAdapter<ClassifyListBean.DataDTO, BaseViewHolder> {
    private TextView tv_one_level;
    private List<ClassifyListBean.DataDTO> list;

    public OneLevelAdapter(List<ClassifyListBean.DataDTO> data) {
        super(R.layout.item_one_level, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyListBean.DataDTO dataBean) {
        tv_one_level = baseViewHolder.findView(R.id.tv_one_level);
        tv_one_level.setText(dataBean.getName());
        // Both branches set a colour because holders are reused; setting only the checked colour
        // would leave an old orange on an unchecked row.
        if (dataBean.isOneLevelIsCheck()) {
            tv_one_level.setTextColor(Color.parseColor("#FF5E00"));
        } else {
            tv_one_level.setTextColor(Color.parseColor("#1A1A1A"));
        }
    }
}
