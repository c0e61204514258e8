/*
 * Binds the ad entries of a shop detail to item_shop_details rows. Each row gets the entry's name,
 * its cover loaded by Glide into a RoundImageView, its con_other text in the address slot, and its
 * add time formatted as date and time text.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.ShopDetailsBean;

import java.util.List;

public class ShopDetailsAdapter extends BaseQuickAdapter<ShopDetailsBean.DataDTO.AdListDTO, BaseViewHolder> {
    private TextView tv_shop_name;
    private RoundImageView iv_shop_pic;
    private TextView tv_shop_address;
    private TextView tv_add_time;
    /**
     * Used only as the Glide load context.
     */
    private Context context;

    public ShopDetailsAdapter(Context context, @Nullable List<ShopDetailsBean.DataDTO.AdListDTO> data) {
        super(R.layout.item_shop_details, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetailsBean.DataDTO.AdListDTO data) {
        tv_shop_name=baseViewHolder.findView(R.id.tv_shop_name);
        iv_shop_pic=baseViewHolder.findView(R.id.iv_shop_pic);
        tv_shop_address=baseViewHolder.findView(R.id.tv_shop_address);
        tv_add_time=baseViewHolder.findView(R.id.tv_add_time);

        // Every view is set on each bind, so a recycled row keeps nothing from the entry it showed
        // before.
        tv_shop_name.setText(data.getName());
        Glide.with(context).load(data.getCover()).into(iv_shop_pic);
        tv_shop_address.setText(data.getCon_other());

        // The conversion of add_time is left to DateUtils.timeStamp2Date. The pattern gives a
        // four-digit year, two-digit month and day, then hour on a 24-hour clock, minute and
        // second.
        tv_add_time.setText(DateUtils.timeStamp2Date(data.getAdd_time(),"yyyy-MM-dd HH:mm:ss"));
    }
}
