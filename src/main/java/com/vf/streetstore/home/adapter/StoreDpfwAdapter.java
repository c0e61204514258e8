/*
 * Adapter over a plain list of strings, with each row inflated from item_text_yh_and_dpfw; convert
 * looks up the row's tv_tag view into a field.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;

import java.util.List;

public class StoreDpfwAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private TextView tv_tag;

    public StoreDpfwAdapter(List<String> data) {
        super(R.layout.item_text_yh_and_dpfw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        tv_tag = helper.findView(R.id.tv_tag);

    }
}
