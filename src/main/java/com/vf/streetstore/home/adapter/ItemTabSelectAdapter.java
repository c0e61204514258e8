/*
 * Reuses the item_tab_select card layout for string items and only strikes through its
 * original-price label; no text, image or size is set here.
 */
package com.vf.streetstore.home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;

import java.util.List;

public class ItemTabSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private TextView tv_commodity_price, tv_commodity_prices_goods;

    public ItemTabSelectAdapter(List<String> data) {
        super(R.layout.item_tab_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        tv_commodity_price = holder.findView(R.id.tv_commodity_price);
        tv_commodity_prices_goods = holder.findView(R.id.tv_commodity_prices_goods);
        // OR-ing the flag keeps the paint's other flags, and repeating it on a recycled holder
        // changes nothing.
        tv_commodity_price.getPaint().setFlags(tv_commodity_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
