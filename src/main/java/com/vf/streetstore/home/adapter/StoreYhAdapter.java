/*
 * Adapts a list of strings to rows of the item_text_yh_and_dpfw layout, and convert looks up each
 * row's tv_tag view.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;

import java.util.List;

public class StoreYhAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StoreYhAdapter(List<String> list) {
        super(R.layout.item_text_yh_and_dpfw, list);
    }

    /**
     * Reassigned on each bind, so it points at the most recently bound row only.
     */
    private TextView tv_tag;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        tv_tag = (TextView) helper.findView(R.id.tv_tag);
    }
}
