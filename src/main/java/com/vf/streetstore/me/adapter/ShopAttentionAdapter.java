/*
 * Binds each followed shop: cover, name, a horizontal label strip, address and a check-in count
 * built from the browse number. Everything is set in convert from the item. The label strip gets
 * its own ShopAttentionTipsAdapter over the item's label list.
 */
package com.vf.streetstore.me.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.me.m.ShopAttentionBean;

import java.util.List;

public class ShopAttentionAdapter extends BaseQuickAdapter<ShopAttentionBean.DataDTO.DatalistDTO, BaseViewHolder> {

    public ShopAttentionAdapter(List<ShopAttentionBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_shop_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAttentionBean.DataDTO.DatalistDTO item) {

        QMUIRadiusImageView iv_shop_head = helper.findView(R.id.iv_shop_head);
        TextView tv_shop_name = helper.findView(R.id.tv_shop_name);
        RecyclerView rv_tips = helper.findView(R.id.rv_tips);
        TextView tv_shop_position = helper.findView(R.id.tv_shop_position);

        // This view later shows the browse count followed by 人打卡, e.g. 25 becomes "25人打卡".
        TextView tv_clock_in_num = helper.findView(R.id.tv_clock_in_num);

        // The app icon is shown if the cover fails to load.
        Glide.with(App.getContext()).load(item.getCover()).error(R.mipmap.icon_app_start).into(iv_shop_head);
        tv_shop_name.setText(item.getName());

        // A new layout manager and tips adapter are set on each bind, so a recycled row drops the
        // previous shop's labels.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_tips.setLayoutManager(layoutManager);
        ShopAttentionTipsAdapter shopAttentionTipsAdapter = new ShopAttentionTipsAdapter(item.getLabelList());
        rv_tips.setAdapter(shopAttentionTipsAdapter);

        //商铺的位置赋值
        tv_shop_position.setText(item.getAddress());
        //商铺多少人打卡
        tv_clock_in_num.setText(item.getBrowse()+"人打卡");
    }
}
