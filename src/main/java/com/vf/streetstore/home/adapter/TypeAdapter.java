/*
 * Lists top-level classify entries in item_type rows. A checked entry (oneLevelIsCheck) is drawn
 * in #FF5E00 at 17sp bold, and any other entry in #1A1A1A at 14sp normal.
 */
package com.vf.streetstore.home.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<ClassifyListBean.DataDTO, BaseViewHolder> {


    public TypeAdapter(List<ClassifyListBean.DataDTO> list) {
        super(R.layout.item_type, list);
    }

    private TextView tv_type;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyListBean.DataDTO item) {
        tv_type = (TextView) helper.findView(R.id.tv_type);
        tv_type.setText(item.getName());
        // Colour, size and typeface are all reset in the unchecked branch. That way a recycled row
        // that last showed a checked entry returns fully to the plain style rather than keeping
        // its size or weight.
        if (item.isOneLevelIsCheck()) {
            tv_type.setTextColor(Color.parseColor("#FF5E00"));
            tv_type.setTextSize(17);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_type.setTextColor(Color.parseColor("#1A1A1A"));
            tv_type.setTextSize(14);
            tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
