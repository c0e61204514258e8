/*
 * Binds one popular shop per row: its name, cover image, an address built from floor and store
 * number, a browse count and a horizontal strip of labels. On each bind the row's inner
 * RecyclerView gets a fresh horizontal LinearLayoutManager and a new RQDPTabAdapter over that
 * shop's labels.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopDetailsBean;

import java.util.List;

public class PopularShopsAdapter extends BaseQuickAdapter<ShopDetailsBean.DataDTO.ShopListDTO, BaseViewHolder> {
    /**
     * These view fields are reassigned on every convert call, so they only hold the views of the
     * row bound most recently and are meaningful only inside convert.
     */
    private TextView tv_shop_name;
    private QMUIRadiusImageView iv_shop_head;
    private TextView tv_shop_address;
    private TextView tv_person_count;
    private RecyclerView recyclerView;
    private String shopName;
    /**
     * Used both to build the inner layout manager and as the Glide load context.
     */
    private Context context;


    public PopularShopsAdapter(@Nullable List<ShopDetailsBean.DataDTO.ShopListDTO> data,Context context) {
        super(R.layout.item_popular_shops, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetailsBean.DataDTO.ShopListDTO data) {
        tv_shop_name= baseViewHolder.findView(R.id.tv_shop_name);
        iv_shop_head= baseViewHolder.findView(R.id.iv_shop_head);
        tv_shop_address= baseViewHolder.findView(R.id.tv_shop_address);
        tv_person_count= baseViewHolder.findView(R.id.tv_person_count);
        recyclerView= baseViewHolder.findView(R.id.recyclerView);
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(context);
        tagLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(tagLayoutManager);
        // A new inner adapter on each bind replaces whatever a recycled row held, so a reused row
        // shows this shop's labels and not the previous one's.
        RQDPTabAdapter adapter = new RQDPTabAdapter(data.getLabels());
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Concatenating with "" turns the browse value into its string form; a bare int passed
        // here would be read by setText as a string resource ID.
        tv_person_count.setText(data.getBrowse()+"");
        // The address is the floor name, a hyphen, then the store number; for example, floor "F2"
        // and store "A12" give "F2-A12".
        tv_shop_address.setText(data.getFloor_name()+"-"+data.getStore_num_name());
        Glide.with(context).load(data.getCover()).into(iv_shop_head);
        tv_shop_name.setText(data.getName());
    }
}
