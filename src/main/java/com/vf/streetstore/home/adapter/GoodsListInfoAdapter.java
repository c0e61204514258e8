/*
 * Binds one product row of item_st_list with the same fields as GoodsListAdapter. It takes its
 * Context in the constructor and uses it both for Glide and for the label strip's layout manager.
 * Each convert call looks up every child view again, loads the first album URL, fills the
 * horizontal labels through a fresh GoodsListInfoTabAdapter, then sets the name, introduction,
 * prices and coupon text. The old-price and coupon labels get their visibility set in both
 * branches, so a recycled holder doesn't keep the previous item's state.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.TextStyleUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.GoodsByClassifyBean;

import java.util.List;

public class GoodsListInfoAdapter extends BaseQuickAdapter<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO, BaseViewHolder> {
    private RoundImageView iv_head;
    private TextView tv_sp_name;
    private TextView tv_sp_js;
    private TextView tv_sp_xj;
    private TextView tv_sp_yj;
    private TextView tv_coupon_title;
    private RecyclerView recycler_tag;
    private Context context;

    /**
     * The given context is held for the adapter's lifetime and is passed to Glide.with and to a
     * new LinearLayoutManager on every bind.
     */
    public GoodsListInfoAdapter(List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_st_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO datalistDTO) {
        iv_head = holder. <RoundImageView> findView(R.id.iv_head);
        tv_sp_name = holder.findView(R.id.tv_sp_name);
        recycler_tag = holder.findView(R.id.recycler_tag);
        tv_sp_js =  holder.findView(R.id.tv_sp_js);
        tv_sp_xj =  holder.findView(R.id.tv_sp_xj);
        tv_sp_yj =  holder.findView(R.id.tv_sp_yj);
        tv_coupon_title =  holder.findView(R.id.tv_coupon_title);
        // Only the first of several comma-joined album URLs is loaded, so "a.jpg,b.jpg" loads
        // "a.jpg"; getAlbum must not be null because contains is called on it directly.
        if (datalistDTO.getAlbum().contains(",")) {
            String[] split = datalistDTO.getAlbum().split(",");
            String s = split[0];
            Glide.with(context).load(s).into(iv_head);
        } else {
            Glide.with(context).load(datalistDTO.getAlbum()).into(iv_head);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_tag.setLayoutManager(linearLayoutManager);
        // A new tag adapter replaces the one a recycled holder carried, so the strip shows only
        // this item's labels.
        GoodsListInfoTabAdapter goodsListInfoTabAdapter = new GoodsListInfoTabAdapter(datalistDTO.getLabelList());
        recycler_tag.setAdapter(goodsListInfoTabAdapter);
        goodsListInfoTabAdapter.notifyDataSetChanged();
        tv_sp_name.setText(datalistDTO.getName());
        tv_sp_js.setText(datalistDTO.getIntroduce());
        // The layout's own price style is kept on the view so that a priced row can get it back.
        TextStyleUtils.keep(tv_sp_xj);
        // A price of exactly -1.00 means no quote: the label reads "暂无报价" in grey at 16sp in a
        // normal typeface; otherwise it shows the price with a ￥ sign, e.g. 12.5 as "￥12.5".
        if (datalistDTO.getPrice()==-1.00){
            tv_sp_xj.setText("暂无报价");
            tv_sp_xj.setTextColor(Color.parseColor("#7B7B7B"));
            tv_sp_xj.setTextSize(16);
            tv_sp_xj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            tv_sp_xj.setText("￥"+datalistDTO.getPrice());
            TextStyleUtils.restore(tv_sp_xj);
        }
        // An original price of 0.00 hides the old-price label, and any other value shows it, e.g.
        // 39.0 as "￥39.0".
        if (datalistDTO.getOriginal_price()==0.00 || datalistDTO.getOriginal_price()==Double.NaN){
            tv_sp_yj.setVisibility(View.GONE);
        }else {
            tv_sp_yj.setVisibility(View.VISIBLE);
            tv_sp_yj.setText("￥" + datalistDTO.getOriginal_price());
        }
        // Strike-through is added to the other paint flags of the old-price label.
        tv_sp_yj.getPaint().setFlags(tv_sp_yj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The label reads the coupon count, e.g. "2张优惠券可用，去领取>>" for two coupons, and is hidden
        // when the list is empty; getCoupon must not be null.
        if (datalistDTO.getCoupon().size() != 0) {
            tv_coupon_title.setVisibility(View.VISIBLE);
            for (int i = 0; i < datalistDTO.getCoupon().size(); i++) {
                tv_coupon_title.setText(datalistDTO.getCoupon().size() + "张优惠券可用，去领取>>");
            }
        } else {
            tv_coupon_title.setVisibility(View.GONE);
        }
    }
}
