/*
 * Binds store entries into item_store_list rows, showing the cover, the name, the check-in count,
 * the address, the distance and a nested horizontal list of classify tags. Each bind creates a new
 * StoreListTabAdapter and layout manager for the row's tag RecyclerView. The address form depends
 * on the store type, and the distance view is hidden when the formatted distance is zero.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.utils.ToDealWithStringUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreListBean;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreListBean.DataDTO.DatalistDTO, BaseViewHolder> {
    private TextView tv_distance;
    private TextView tv_shop_address;
    private QMUIRadiusImageView iv_shop_head;
    private TextView tv_shop_name;
    private TextView tv_person_count;

    private RecyclerView recycler_tag;

    private Context context;

    public StoreListAdapter(List<StoreListBean.DataDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_store_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.DataDTO.DatalistDTO item) {
        tv_distance = helper.findView(R.id.tv_distance);
        tv_shop_address = helper.findView(R.id.tv_shop_address);
        iv_shop_head = helper.findView(R.id.iv_shop_head);
        tv_shop_name = helper.findView(R.id.tv_shop_name);
        tv_person_count = helper.findView(R.id.tv_person_count);
        recycler_tag = helper.findView(R.id.recycler_tag);


        // 添加店铺标签
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A fresh adapter over the item's classify list replaces the one left from the item the
        // recycled row showed before. The horizontal layout manager is attached after it.
        StoreListTabAdapter storeListTabAdapter = new StoreListTabAdapter(item.getClassifyList());
        recycler_tag.setAdapter(storeListTabAdapter);
        storeListTabAdapter.notifyDataSetChanged();
        recycler_tag.setLayoutManager(linearLayoutManager);


        // Type 1 builds the address from the market, floor and house number joined by '-', e.g.
        // A-2-101. Any other type uses the plain address field.
        if (item.getType() == 1) {
            tv_shop_address.setText(item.getMarket() + "-" + item.getFloor() + "-" + item.getHouse_number());
        } else {
            tv_shop_address.setText(item.getAddress());

        }


        tv_shop_name.setText(item.getName());
        // 设置圆角的图片
        Glide.with(context).load(item.getCover()).into(iv_shop_head);
        // The browse count is followed by 人打卡, e.g. 12人打卡.
        tv_person_count.setText(item.getBrowse()+"人打卡");

        // decimalString formats the distance. A result of 0m or 0km hides the view; any other
        // result is shown.
        String s = ToDealWithStringUtils.decimalString(item.getDistance());

        if (s.equals("0m") || s.equals("0km")||s==null) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(ToDealWithStringUtils.decimalString(item.getDistance()));

        }


    }


}
