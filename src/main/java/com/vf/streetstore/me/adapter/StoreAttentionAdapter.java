/*
 * Binds each followed-shop entry to one row of the item_shop_attention layout: the cover image
 * through Glide, the name, a horizontal nested list of category tags filled by
 * StoreAttentionTipsAdapter, an address line and a visit count. The library calls convert for each
 * row it shows, so every view is looked up and refilled from the given item on each bind.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.me.m.StoreAttentionBean;

import java.util.List;

public class StoreAttentionAdapter extends BaseQuickAdapter<StoreAttentionBean.DataDTO.DatalistDTO, BaseViewHolder> {

    public StoreAttentionAdapter(@Nullable List<StoreAttentionBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_shop_attention, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreAttentionBean.DataDTO.DatalistDTO item) {


        QMUIRadiusImageView ivShopHead = helper.findView(R.id.iv_shop_head);
        TextView tvShopName = helper.findView(R.id.tv_shop_name);
        RecyclerView rvTips = helper.findView(R.id.rv_tips);
        TextView tvShopPosition = helper.findView(R.id.tv_shop_position);
        TextView tvClockInNum = helper.findView(R.id.tv_clock_in_num);


        // Loads through the application context rather than through the row's view; if the cover
        // fails to load, the app start icon is shown in its place.
        Glide.with(App.getContext())
                .load(item.getCover())
                .error(R.mipmap.icon_app_start)
                .into(ivShopHead);

        tvShopName.setText(item.getName());

//      店铺标签
        LinearLayoutManager tipLinearLayoutManager = new LinearLayoutManager(App.getContext());
        tipLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new layout manager and a new tag adapter are set on every bind, so a recycled row
        // never keeps the tags of the shop it showed before.
        rvTips.setLayoutManager(tipLinearLayoutManager);
        rvTips.setAdapter(new StoreAttentionTipsAdapter(item.getClassifyList()));


//      店铺地址
        if (item.getType() == 1) {
            // Type 1 builds the address from market, floor and house number joined by single
            // spaces, so "A", "2F" and "B12" give "A 2F B12"; every other type shows the plain
            // address field.
            tvShopPosition.setText(item.getMarket() + " " + item.getFloor() + " " + item.getHouse_number());
        } else {
            tvShopPosition.setText(item.getAddress());
        }

//        打卡人数
        tvClockInNum.setText(item.getBrowse() + "人打卡");

    }
}
