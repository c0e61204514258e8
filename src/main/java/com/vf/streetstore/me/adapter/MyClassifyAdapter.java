/*
 * Shows subscribed category names as white text on the selected background and, in edit mode, a
 * remove icon on every chip except the first. convert writes the name and keeps the row's remove
 * icon in a field. onBindViewHolder then shows or hides that icon after the base bind has run
 * convert for the same row.
 */
package com.vf.streetstore.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ClassifySubscribeBean;

import java.util.List;

public class MyClassifyAdapter extends BaseQuickAdapter<ClassifySubscribeBean.DataDTO.OrderListDTO, BaseViewHolder> {

    private boolean isEdit;
    private ImageView iv_remove;

    public MyClassifyAdapter(List<ClassifySubscribeBean.DataDTO.OrderListDTO> data) {
        super(R.layout.layout_item_my_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifySubscribeBean.DataDTO.OrderListDTO orderListDTO) {
        TextView textView = holder.findView(R.id.tv_channel_name);
        iv_remove = holder.findView(R.id.iv_remove);
        textView.setText(orderListDTO.getName());
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_good_screen_item_selected_bg);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (isEdit) {
            // Position 0 never shows the remove icon, so the first category cannot be removed
            // through this icon even in edit mode.
            if (position == 0) {
                iv_remove.setVisibility(View.GONE);
            } else {
                iv_remove.setVisibility(View.VISIBLE);
            }
        } else {
            iv_remove.setVisibility(View.GONE);
        }
    }

    /**
     * Only flips the flag; chips already on screen change after the caller makes the adapter
     * rebind them.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
