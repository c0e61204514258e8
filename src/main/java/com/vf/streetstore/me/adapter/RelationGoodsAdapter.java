/*
 * Lists store goods with a single-selection tick. convert fills the image, name, introduction and
 * prices, and onBindViewHolder then marks the row selected when its position equals the stored
 * index. The selection lives only in the index field, set through setIndex, and is applied to
 * iv_select, which convert points at the row being bound. The layout's price styling is recorded
 * before it can be overwritten, so priced rows can restore it after a no-price row used the same
 * view.
 */
package com.vf.streetstore.me.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.utils.TextStyleUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.home.m.StoreGoodsListBean;

import java.util.List;

public class RelationGoodsAdapter extends BaseQuickAdapter<StoreGoodsListBean.DataDTO.DatalistDTO, BaseViewHolder> {
    /**
     * Position of the selected row; the start value -1 matches no position, so no row is ticked.
     */
    private int index = -1;
    /**
     * Holds the tick view of the row most recently passed through convert; onBindViewHolder reads
     * it right after the base bind has set it.
     */
    private ImageView iv_select;
    public RelationGoodsAdapter(List<StoreGoodsListBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_relation_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsListBean.DataDTO.DatalistDTO item) {
        QMUIRadiusImageView iv_head = helper.findView(R.id.iv_head);
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_info = helper.findView(R.id.tv_info);
        TextView tv_money_pic = helper.findView(R.id.tv_money_pic);
        TextView tv_now_price = helper.findView(R.id.tv_now_price);
        TextView tv_original_price = helper.findView(R.id.tv_original_price);
        iv_select = helper.findView(R.id.iv_select);


        // Only the first album image is loaded, with the app icon on failure.
        Glide.with(App.getContext()).load(item.getAlbum().get(0)).error(R.mipmap.icon_app_start).into(iv_head);
        tv_title.setText(item.getName());
        tv_info.setText(item.getIntroduce());


        // The layout's own price styling, kept on the view the first time it is bound.
        TextStyleUtils.keep(tv_now_price);

        // A price of -1 means no quote: the currency view is hidden and the text becomes grey,
        // 16sp and normal weight. Any other value is printed through String.valueOf and gets the
        // layout's style back.
        if (item.getPrice() == -1) {
            tv_money_pic.setVisibility(View.GONE);
            tv_now_price.setText("暂无报价");
            tv_now_price.setTextColor(Color.parseColor("#7B7B7B"));
            tv_now_price.setTextSize(16);
            tv_now_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tv_money_pic.setVisibility(View.VISIBLE);
            tv_now_price.setText(String.valueOf(item.getPrice()));
            TextStyleUtils.restore(tv_now_price);
        }

        //原价为0时不显示原价
        if (item.getOriginal_price() == 0.0 || item.getOriginal_price() == Double.NaN) {
            tv_original_price.setVisibility(View.GONE);
        } else {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("¥" + item.getOriginal_price());
            //中间横穿一条线
            tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs convert for this row first, which points iv_select at this row's tick
        // view before its state is set below.
        super.onBindViewHolder(holder, position);

        if (index == position) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }
    }

    /**
     * Only stores the index; the change shows when rows are bound again, so the caller needs to
     * refresh the adapter afterwards.
     */
    public void setIndex(int index){
        this.index = index;
    }
}
