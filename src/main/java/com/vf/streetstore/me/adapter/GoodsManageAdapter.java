/*
 * Binds rows of a store's goods list in one of three states fixed at construction: on sale,
 * awaiting review or rejected. Each row loads the first album image and fills a horizontal nested
 * list of labels through GoodsManageTipsAdapter. It also formats the price, the struck-through
 * original price and the count of linked coupons. The state then decides whether the more icon,
 * the awaiting-review tag or the rejection reason is visible, and taps on the more icon reach the
 * caller through the base adapter's child-click callback.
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
import com.vf.streetstore.home.m.StoreGoodsListBean;

import java.util.List;

public class GoodsManageAdapter extends BaseQuickAdapter<StoreGoodsListBean.DataDTO.DatalistDTO, BaseViewHolder> {

    private int type;

    public GoodsManageAdapter(List<StoreGoodsListBean.DataDTO.DatalistDTO> data, int type) {
        super(R.layout.item_goods_manage, data);
        this.type = type;
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreGoodsListBean.DataDTO.DatalistDTO datalistDTO) {
        QMUIRadiusImageView goodsHeadView = holder.findView(R.id.iv_goods_head);
        TextView nameView = holder.findView(R.id.tv_goods_name);
        RecyclerView tipsRecycler = holder.findView(R.id.rv_tips);
        TextView infoView = holder.findView(R.id.tv_goods_info);
        TextView pricePicView = holder.findView(R.id.tv_money_pic);
        TextView moneyView = holder.findView(R.id.tv_goods_money);
        TextView originalPriceView = holder.findView(R.id.tv_original_price);
        TextView relativeNumView = holder.findView(R.id.tv_relative_num);
        ImageView moreView = holder.findView(R.id.iv_more);
        TextView toAuditView = holder.findView(R.id.tv_to_audit);
        LinearLayout noPassLayout = holder.findView(R.id.ll_no_pass);
        TextView reasonView = holder.findView(R.id.tv_reason);

        // Expects a non-empty album; only its first entry becomes the row image, with the start
        // icon shown on load failure.
        Glide.with(App.getContext()).load(datalistDTO.getAlbum().get(0)).error(R.mipmap.icon_app_start).into(goodsHeadView);

        nameView.setText(datalistDTO.getName());
        // A new layout manager and label adapter are built on every bind, so the nested list shows
        // this row's labels rather than those of the row the view was recycled from.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tipsRecycler.setLayoutManager(linearLayoutManager);
        GoodsManageTipsAdapter tipsAdapter = new GoodsManageTipsAdapter(datalistDTO.getLabelList());
        tipsRecycler.setAdapter(tipsAdapter);

        infoView.setText(datalistDTO.getIntroduce());
        TextStyleUtils.keep(moneyView);
        // A price of -1 hides the currency sign and shows the no-quote text in grey, 16sp and
        // normal weight, set directly on the view.
        if (datalistDTO.getPrice() == -1) { //暂无报价
            pricePicView.setVisibility(View.GONE);
            moneyView.setText("暂无报价");
            moneyView.setTextColor(Color.parseColor("#7B7B7B"));
            moneyView.setTextSize(16);
            moneyView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            pricePicView.setVisibility(View.VISIBLE);
            // Any other price, including 0, is shown as its plain numeric string next to the
            // currency sign.
            moneyView.setText(String.valueOf(datalistDTO.getPrice()));
            TextStyleUtils.restore(moneyView);
        }

        // An original price of 0 hides the field; otherwise it gets a ¥ prefix and is drawn struck
        // through by adding the strike-through flag to the view's paint.
        if (datalistDTO.getOriginal_price() == 0 || datalistDTO.getOriginal_price() == Double.NaN) {
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText("¥" + datalistDTO.getOriginal_price());
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The coupon list must be non-null; an empty one hides the counter, while 3 coupons reads
        // 关联3张优惠券.
        if (datalistDTO.getCoupon().size() == 0) {
            relativeNumView.setVisibility(View.GONE);
        } else {
            relativeNumView.setVisibility(View.VISIBLE);
            relativeNumView.setText("关联" + datalistDTO.getCoupon().size() + "张优惠券");
        }

        // Rejected goods keep the more icon visible beside the reason, while goods awaiting review
        // replace it with the review tag.
        switch (type) {
            case 0: //正常
                moreView.setVisibility(View.VISIBLE);
                toAuditView.setVisibility(View.GONE);
                noPassLayout.setVisibility(View.GONE);
                break;
            case 1: //待审核
                moreView.setVisibility(View.GONE);
                toAuditView.setVisibility(View.VISIBLE);
                noPassLayout.setVisibility(View.GONE);
                break;
            case 2: //未通过
                moreView.setVisibility(View.VISIBLE);
                toAuditView.setVisibility(View.GONE);
                noPassLayout.setVisibility(View.VISIBLE);
                reasonView.setText(datalistDTO.getReason());
                break;
        }
    }
}
