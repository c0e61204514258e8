/*
 * Shows shop list entries with a cover image, name, address, a check-in count and a horizontal
 * strip of label chips. Each bind gives the row's recycler_tag a new horizontal
 * LinearLayoutManager and a ShopListInfoTabAdapter over the entry's label list, so the strip
 * always shows the labels of the entry being bound.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopListBean;

import java.util.List;

public class ShopListInfoAdapter extends BaseQuickAdapter<ShopListBean.DataDTO.DatalistDTO, BaseViewHolder> {
    private TextView tv_person_count;
    private TextView tv_shop_name;
    private ImageView iv_shop_head;
    private TextView tv_shop_address;
    private RecyclerView recycler_tag;
    /**
     * Used for the inner layout manager and as the Glide load context.
     */
    private Context context;


    public ShopListInfoAdapter(@Nullable List<ShopListBean.DataDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_shop_list, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopListBean.DataDTO.DatalistDTO data) {
        tv_person_count=baseViewHolder.findView(R.id.tv_person_count);
        tv_shop_name=baseViewHolder.findView(R.id.tv_shop_name);
        iv_shop_head=baseViewHolder.findView(R.id.iv_shop_head);
        tv_shop_address=baseViewHolder.findView(R.id.tv_shop_address);
        recycler_tag=baseViewHolder.findView(R.id.recycler_tag);
        // A horizontal manager lays the labels out in one scrolling row instead of a vertical
        // list.
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(context);
        tagLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_tag.setLayoutManager(tagLayoutManager);
        // A fresh inner adapter per bind keeps a recycled row from showing the previous entry's
        // labels.
        ShopListInfoTabAdapter adapter = new ShopListInfoTabAdapter(data.getLabelList());
        recycler_tag.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Glide.with(context).load(data.getCover()).into(iv_shop_head);
        // The browse count is followed by a fixed suffix meaning "people checked in"; for example,
        // 12 gives "12人打卡".
        tv_person_count.setText(data.getBrowseNum()+"人打卡");
        tv_shop_name.setText(data.getName());
        tv_shop_address.setText(data.getAddress());
    }


}
