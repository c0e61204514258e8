/*
 * Binds one shop tile of the item_toaday_good_shop layout, sized so three fit across the screen.
 * Each tile shows the name, the cover image and an address whose form depends on the shop type.
 * The tile size is worked out again from the screen width on every bind.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.ScreenUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.TodayGoodStoreBean;

import java.util.List;

public class ItemGoodShopAdapter extends BaseQuickAdapter<TodayGoodStoreBean.DataDTO, BaseViewHolder> {
    private RoundImageView iv_shop_pic;
    private TextView tv_shop_name, tv_shop_address;
    private LinearLayout ll_good_shop;
    private Context context;

    public ItemGoodShopAdapter(Context context, List<TodayGoodStoreBean.DataDTO> data) {
        super(R.layout.item_toaday_good_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TodayGoodStoreBean.DataDTO dataDTO) {
        iv_shop_pic = holder. <RoundImageView> findView(R.id.iv_shop_pic);
        tv_shop_address =  holder.findView(R.id.tv_shop_address);
        tv_shop_name =  holder.findView(R.id.tv_shop_name);
        ll_good_shop =  holder.findView(R.id.ll_good_shop);
        // Width is (screen width − dp2px(20) − 80) / 3 with integer division; with 1080 px and
        // dp2px(20) at 60 that is 940 / 3 = 313 px. A height of -1 is MATCH_PARENT, and the
        // margins are 5 dp at the sides and 9 dp on top.
        int i = ScreenUtils.dp2px(context, 20);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int i1 = ((widthPixels - i) - 80) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i1, -1);
        layoutParams.setMargins(ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 9), ScreenUtils.dp2px(context, 5), 0);
        ll_good_shop.setLayoutParams(layoutParams);
        // Type 1 joins market, floor and store number with "-", so "M", "F2" and "12" give
        // "M-F2-12"; any other type shows the plain address.
        if (dataDTO.getType() == 1) {
            tv_shop_address.setText(dataDTO.getMarket_name() + "-" + dataDTO.getFloor_name() + "-" + dataDTO.getStore_num_name());
        } else {
            tv_shop_address.setText(dataDTO.getAddress());
        }
        tv_shop_name.setText(dataDTO.getName());
        Glide.with(context).load(dataDTO.getCover()).into(iv_shop_pic);
    }
}
