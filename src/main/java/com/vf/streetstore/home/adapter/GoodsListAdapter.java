/*
 * Binds one product row of the item_st_list layout. Each row shows the first album image, the
 * name, the introduction, the current and old prices, a horizontal strip of labels and a coupon
 * count. convert runs once for each row being shown and looks up every child view again from the
 * holder, so the view fields only point at the row bound last. The labels go to a nested
 * GoodsListTagAdapter.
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
import com.vf.streetstore.global.App;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.GoodsByClassifyBean;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO, BaseViewHolder> {
    private RoundImageView iv_head;
    private TextView tv_sp_name, tv_sp_js, tv_sp_xj, tv_sp_yj, tv_coupon_title;
    private RecyclerView recycler_tag;
    private Context context;

    public GoodsListAdapter(List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO> data) {
        super(R.layout.item_st_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO datalistDTO) {
        tv_sp_xj = holder. <TextView> findView(R.id.tv_sp_xj);
        tv_sp_yj = holder. <TextView> findView(R.id.tv_sp_yj);
        iv_head = holder.findView(R.id.iv_head);
        tv_sp_name = holder. <TextView> findView(R.id.tv_sp_name);
        recycler_tag = holder.findView(R.id.recycler_tag);
        tv_sp_js = holder. <TextView> findView(R.id.tv_sp_js);
        tv_coupon_title = holder.findView(R.id.tv_coupon_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_tag.setLayoutManager(linearLayoutManager);
        // A new layout manager and tag adapter are set on every bind, replacing those of whatever
        // row this recycled holder showed before.
        GoodsListTagAdapter goodsListTagAdapter = new GoodsListTagAdapter(datalistDTO.getLabelList());
        recycler_tag.setAdapter(goodsListTagAdapter);
        // Album holds one URL or several joined by commas, and only the first is loaded, so
        // "a.jpg,b.jpg" loads "a.jpg"; getAlbum must not be null because contains is called on it
        // directly.
        if (datalistDTO.getAlbum().contains(",")) {
            String[] split = datalistDTO.getAlbum().split(",");
            String s = split[0];
            Glide.with(App.getContext()).load(s).into(iv_head);
        } else {
            Glide.with(App.getContext()).load(datalistDTO.getAlbum()).into(iv_head);
        }
        tv_sp_js.setText(datalistDTO.getIntroduce());
        tv_sp_name.setText(datalistDTO.getName());
        // In Java -0.00 compares equal to 0.0, so a zero original price hides the old-price label
        // and any other value shows it, e.g. 25.0 as "￥25.0".
        if (datalistDTO.getOriginal_price() != -0.00 && datalistDTO.getOriginal_price() != Double.NaN) {
            tv_sp_yj.setVisibility(View.VISIBLE);
            tv_sp_yj.setText("￥" + datalistDTO.getOriginal_price());
        } else {
            tv_sp_yj.setVisibility(View.GONE);
        }
        // keep is called before the no-quote branch changes this label's colour, size and
        // typeface, and only the priced branch calls restore.
        TextStyleUtils.keep(tv_sp_xj);
        // A price of exactly -1.00 means no quote, shown as "暂无报价" in grey at 16sp in a normal
        // typeface; any other price is shown with a ￥ sign, e.g. 9.9 as "￥9.9".
        if (datalistDTO.getPrice() == -1.00) {
            tv_sp_xj.setText("暂无报价");
            tv_sp_xj.setTextColor(Color.parseColor("#7B7B7B"));
            tv_sp_xj.setTextSize(16);
            tv_sp_xj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tv_sp_xj.setText("￥" + datalistDTO.getPrice());
            TextStyleUtils.restore(tv_sp_xj);
        }
        // setFlags adds strike-through to the paint's existing flags.
        tv_sp_yj.getPaint().setFlags(tv_sp_yj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Three coupons give "3张优惠券可用，去领取>>", and an empty list hides the label; getCoupon must
        // not be null.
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
