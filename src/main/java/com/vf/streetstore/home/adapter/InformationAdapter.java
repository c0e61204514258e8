/*
 * Binds one product card of the item_tab_select layout from a featured-list row. The card is sized
 * to half the usable screen width, then gets its first album image, its name, a struck-through
 * original price and the current price. The Context from the constructor is used both for dp
 * conversions and for Glide. Every bind works out the card size again and resets the price labels,
 * so a recycled holder takes the current row's values.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.ScreenUtils;
import com.vf.commonlib.utils.TextStyleUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.StreetStoreJXBean;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO, BaseViewHolder> {
    private TextView tv_commodity_name, tv_commodity_price, tv_commodity_prices_goods;
    private RoundImageView iv_tab_shop_pic;
    private Context context;
    private RelativeLayout rl_item;

    public InformationAdapter(List<StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO> data, Context context) {
        super(R.layout.item_tab_select, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO rowsDTO) {
        tv_commodity_name = holder.findView(R.id.tv_commodity_name);
        tv_commodity_price =  holder.findView(R.id.tv_commodity_price);
        iv_tab_shop_pic =  holder.findView(R.id.iv_tab_shop_pic);
        rl_item = holder.findView(R.id.rl_item);
        // Card width is (screen width − dp2px(20) − 60) / 2 with integer division; for example, a
        // 1080 px screen where dp2px(20) is 60 gives (1080 − 60 − 60) / 2 = 480 px. Height is
        // fixed at 245 dp, with 5 dp side margins and 10 dp below.
        int i = ScreenUtils.dp2px(context, 20);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int i1 = ((widthPixels - i) - 60) / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i1, ScreenUtils.dp2px(context, 245));
        layoutParams.setMargins(ScreenUtils.dp2px(context,5),0,ScreenUtils.dp2px(context,5),ScreenUtils.dp2px(context,10));
        rl_item.setLayoutParams(layoutParams);
        tv_commodity_prices_goods = holder.findView(R.id.tv_commodity_prices_goods);
        // Only the first of several comma-joined album URLs is loaded; getAlbum must not be null
        // because contains is called on it directly.
        if (rowsDTO.getAlbum().contains(",")) {
            String[] split = rowsDTO.getAlbum().split(",");
            String s = split[0];
            Glide.with(context).load(s).into(iv_tab_shop_pic);
        } else {
            Glide.with(context).load(rowsDTO.getAlbum()).into(iv_tab_shop_pic);
        }
        tv_commodity_name.setText(rowsDTO.getName());
        // An original price of 0.00 hides the label, and any other value shows it, e.g. 59.0 as
        // "￥59.0".
        if (rowsDTO.getOriginal_price() != 0.00 && rowsDTO.getOriginal_price() != Double.NaN) {
            tv_commodity_price.setVisibility(View.VISIBLE);
            tv_commodity_price.setText("￥" + rowsDTO.getOriginal_price());
        } else {
            tv_commodity_price.setVisibility(View.GONE);
        }
        TextStyleUtils.keep(tv_commodity_prices_goods);
        // A price of exactly -1.00 shows "暂无报价" in grey at 16sp; a priced row sets its orange
        // colour after restore, so #FF5E00 is the colour it ends with.
        if (rowsDTO.getPrice()==-1.00){
            tv_commodity_prices_goods.setText("暂无报价");
            tv_commodity_prices_goods.setTextColor(Color.parseColor("#7B7B7B"));
            tv_commodity_prices_goods.setTextSize(16);
            tv_commodity_prices_goods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            tv_commodity_prices_goods.setText("￥"+rowsDTO.getPrice());
            TextStyleUtils.restore(tv_commodity_prices_goods);
            tv_commodity_prices_goods.setTextColor(Color.parseColor("#FF5E00"));
        }
        // setFlags adds strike-through to the paint's existing flags.
        tv_commodity_price.getPaint().setFlags(tv_commodity_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
