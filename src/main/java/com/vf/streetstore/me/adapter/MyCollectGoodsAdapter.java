/*
 * Binds each collected-goods row: cover image, name, a horizontal label strip, introduction,
 * current and original price, and how many coupons can be used. Everything is set in convert from
 * the item's goods_info. Each optional view is shown or hidden on every bind, so a recycled row
 * never keeps the previous item's state. The price view's layout style is recorded before a branch
 * may change it, so the priced branch can put it back after the same view showed the grey no-price
 * text.
 */
package com.vf.streetstore.me.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.utils.TextStyleUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.me.m.MyCollectGoodsBean;

import java.util.List;

public class MyCollectGoodsAdapter extends BaseQuickAdapter<MyCollectGoodsBean.DataDTO.DatalistDTO, BaseViewHolder> {

    public MyCollectGoodsAdapter(List<MyCollectGoodsBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_goods_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectGoodsBean.DataDTO.DatalistDTO item) {
        QMUIRadiusImageView iv_goods_head = helper.findView(R.id.iv_goods_head);
        TextView tv_goods_name = helper.findView(R.id.tv_goods_name);
        RecyclerView rv_tips = helper.findView(R.id.rv_tips);
        TextView tv_goods_info = helper.findView(R.id.tv_goods_info);
        TextView tv_money_pic = helper.findView(R.id.tv_money_pic);
        TextView tv_goods_money = helper.findView(R.id.tv_goods_money);
        TextView tv_original_price = helper.findView(R.id.tv_original_price);
        TextView tv_my_collect = helper.findView(R.id.tv_my_collect);
        TextView tv_relative_num = helper.findView(R.id.tv_relative_num);
        ImageView iv_more = helper.findView(R.id.iv_more);
        LinearLayout ll_no_pass = helper.findView(R.id.ll_no_pass);

        // Only the first entry of the comma-separated album is used as the cover, with the app
        // icon shown if loading fails.
        String[] split = item.getGoods_info().getAlbum().split(",");
        Glide.with(App.getContext()).load(split[0]).error(R.mipmap.icon_app_start).into(iv_goods_head);

        tv_goods_name.setText(item.getGoods_info().getName());

        // A fresh horizontal layout manager and tips adapter are set on every bind, so the strip
        // shows this item's label list rather than a recycled row's.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_tips.setLayoutManager(layoutManager);
        CollectGoodsTipsAdapter collectGoodsTipsAdapter = new CollectGoodsTipsAdapter(item.getGoods_info().getLabelList());
        rv_tips.setAdapter(collectGoodsTipsAdapter);

        tv_goods_info.setText(item.getGoods_info().getIntroduce());
        // Keep the layout's own price style so a recycled row can get it back.
        TextStyleUtils.keep(tv_goods_money);
        //暂无报价 || price 为空 || price ==-1
        if (item.getGoods_info().getPrice() == null || item.getGoods_info().getPrice().equals("") || item.getGoods_info().getPrice().equals("-1.00")) {
            // Price is compared as text: null, empty and "-1.00" all mean no quote, and the text
            // turns grey, 16sp and normal weight, overriding the style kept above.
            tv_money_pic.setVisibility(View.GONE);
            tv_goods_money.setText("暂无报价");
            tv_goods_money.setTextColor(Color.parseColor("#7B7B7B"));
            tv_goods_money.setTextSize(16);
            tv_goods_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            // Any other string, e.g. "19.90", is shown as is next to the currency view, and
            // restore undoes the no-price styling a recycled view may carry.
            tv_money_pic.setVisibility(View.VISIBLE);
            tv_goods_money.setText(item.getGoods_info().getPrice());
            TextStyleUtils.restore(tv_goods_money);
        }

        //如果原价 || original_price 为空 || original_price ==0.0
        if (item.getGoods_info().getOriginal_price() == null || item.getGoods_info().getOriginal_price().equals("") || item.getGoods_info().getOriginal_price().equals("0.00")) {
            // Hidden when the original price is null, empty or exactly "0.00".
            tv_original_price.setVisibility(View.GONE);
        } else {
            // A value such as "29.90" reads "¥29.90"; the strike-through flag is OR-ed into the
            // existing paint flags so the others are kept.
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("¥" + item.getGoods_info().getOriginal_price());
            tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        }

        //优惠券张数
        if (item.getGoods_info().getCouponList().size() == 0) {
            // An empty coupon list hides the view; two coupons read "2张优惠券可用，去使用>>".
            tv_my_collect.setVisibility(View.GONE);
        } else {
            tv_my_collect.setVisibility(View.VISIBLE);
            tv_my_collect.setText(item.getGoods_info().getCouponList().size() + "张优惠券可用，去使用>>");
        }

        // These three views of item_goods_manage are hidden on every bind, so collected rows never
        // show them.
        tv_relative_num.setVisibility(View.GONE);
        iv_more.setVisibility(View.GONE);
        ll_no_pass.setVisibility(View.GONE);


    }


}
