/*
 * Binds one category block of the item_new_function layout: the category name as a heading, with
 * its sub-list shown below in a grid through BusinessAdapter. The Context given to the constructor
 * is passed to each BusinessAdapter it builds.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.MyGridView;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.List;

public class NewModuleAdapter extends BaseQuickAdapter<ClassifyListBean.DataDTO, BaseViewHolder> {
    private TextView tv_function_name;
    private MyGridView gv_other_business;
    private Context context;

    public NewModuleAdapter(Context context, List<ClassifyListBean.DataDTO> data) {
        super(R.layout.item_new_function, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyListBean.DataDTO dataDTO) {
        tv_function_name = holder.<TextView>findView(R.id.tv_function_name);
        gv_other_business = holder.findView(R.id.gv_other_business);

        tv_function_name.setText(dataDTO.getName());
        // A new BusinessAdapter is built from the sub-list on each bind when the
        // sub-list is non-null; otherwise the grid is left without an adapter.
        if (dataDTO.getSub_list() != null) {
            BusinessAdapter businessAdapter = new BusinessAdapter(context, dataDTO.getSub_list());
            gv_other_business.setAdapter(businessAdapter);
        } else {
            // Clearing the adapter matters because holders are recycled; without it, a category
            // with no sub-list would still show the grid of the row this holder bound before.
            gv_other_business.setAdapter(null);
        }


    }
}
