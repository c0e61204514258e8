/*
 * Lists the service entries of a shop detail, with each row showing the entry's name as title and
 * its content as body text.
 */
package com.vf.streetstore.home.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopDetailsBean;

import java.util.List;

public class ServiceMessageAdapter extends BaseQuickAdapter<ShopDetailsBean.DataDTO.ServiceDTO, BaseViewHolder> {
    private TextView tv_title;
    private TextView tv_content;
    public ServiceMessageAdapter(@Nullable List<ShopDetailsBean.DataDTO.ServiceDTO> data) {
        super(R.layout.item_service_message, data);

        // At construction the whole list is serialised with Gson and written to the error-level
        // log. A null list serialises as the text "null".
        Log.e("服务信息",new Gson().toJson(data));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetailsBean.DataDTO.ServiceDTO data) {
        // Views are looked up again on each bind because a row may be recycled from a different
        // position.
        tv_title=baseViewHolder.findView(R.id.tv_title);
        tv_content=baseViewHolder.findView(R.id.tv_content);

        tv_title.setText(data.getName());
        tv_content.setText(data.getContent());
    }
}
