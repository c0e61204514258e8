/*
 * Binds each ad entry of a store into an item_store_details row, showing the cover image, the
 * name, the other content and the formatted add time. The base adapter inflates the layout and
 * calls convert once for each row it binds. The view fields are reassigned on every call, so they
 * only hold the views of the row bound last.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.StoreAdListBean;

import java.util.List;

public class StoreDetailsAdapter extends BaseQuickAdapter<StoreAdListBean.DataDTO.DatalistDTO, BaseViewHolder> {
    private Context context;
    private TextView tv_store_title;
    private TextView tv_store_content;
    private RoundImageView iv_store_pic;
    private TextView tv_add_time;

    /**
     * The context is kept for Glide, which ties each image request to its lifecycle.
     */
    public StoreDetailsAdapter(List<StoreAdListBean.DataDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_store_details, data);
        this.context=context;


    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAdListBean.DataDTO.DatalistDTO item) {

        tv_store_title = helper.findView(R.id.tv_store_title);
        tv_store_content = helper.findView(R.id.tv_store_content);
        iv_store_pic = helper.findView(R.id.iv_store_pic);
        tv_add_time = helper.findView(R.id.tv_add_time);


        Glide.with(context).load(item.getCover()).into(iv_store_pic);
        tv_store_title.setText(item.getName());
        tv_store_content.setText(item.getCon_other());
        // The add time goes through DateUtils.timeStamp2Date with a full year-month-day
        // hour:minute:second pattern.
        tv_add_time.setText(DateUtils.timeStamp2Date(item.getAdd_time(),"yyyy-MM-dd HH:mm:ss"));

    }


}
