/*
 * Binds each shop on a floor (DatalistDTO) into an item_floor_details row. The row shows the
 * shop's name, a location line and a cover image with 5-pixel rounded corners. Images load through
 * App.getContext(), since the adapter holds no Context of its own.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.home.m.FloorShopInfoBean;

import java.util.List;

public class FloorDetailsAdapter extends BaseQuickAdapter<FloorShopInfoBean.DataDTO.DatalistDTO, BaseViewHolder> {
    private TextView tv_shop_name,tv_floor_address;
    private QMUIRadiusImageView  iv_shop_head;

    public FloorDetailsAdapter(List<FloorShopInfoBean.DataDTO.DatalistDTO> total) {
        super(R.layout.item_floor_details, total);
    }
    @Override
    protected void convert(BaseViewHolder helper, FloorShopInfoBean.DataDTO.DatalistDTO item) {
        RequestOptions je = new RequestOptions();
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        tv_shop_name=helper.findView(R.id.tv_shop_name);
        iv_shop_head=helper.findView(R.id.iv_shop_head);
        tv_floor_address=helper.findView(R.id.tv_floor_address);

        tv_shop_name.setText(item.getName());
        // Joins floor name and house number with a hyphen, e.g. "3F" and "A12" give "3F-A12".
        tv_floor_address.setText(item.getFloor_name()+"-"+item.getHouse_number_name());
        // The application Context ties the image load to the app rather than to any one screen.
        Glide.with(App.getContext()).load(item.getCover()).apply(options).into(iv_shop_head);
    }
}
