/*
 * Binds the same store entries as StoreListAdapter into the item_shop_list layout, showing the
 * name, the check-in count, the address, the cover with 5-pixel rounded corners and a nested
 * horizontal tag list. Unlike StoreListAdapter it shows no distance, and it attaches the layout
 * manager before the tag adapter.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreListBean;

import java.util.List;

public class StoreListInfoAdapter extends BaseQuickAdapter<StoreListBean.DataDTO.DatalistDTO, BaseViewHolder> {

    private TextView tv_shop_name;
    private TextView tv_shop_address;
    private ImageView iv_shop_head;
    private TextView tv_person_count;

    private RecyclerView recycler_tag;
    private Context context;

    public StoreListInfoAdapter(List<StoreListBean.DataDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_shop_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.DataDTO.DatalistDTO item) {
        //设置图片圆角属性
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));


        tv_person_count = helper.findView(R.id.tv_person_count);
        tv_shop_name = helper.findView(R.id.tv_shop_name);
        iv_shop_head = helper.findView(R.id.iv_shop_head);
        tv_shop_address = helper.findView(R.id.tv_shop_address);
        recycler_tag = helper.findView(R.id.recycler_tag);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // A new StoreListInfoTabAdapter over the item's classify list is set on every bind, so the
        // row's tags follow the current item rather than the recycled one.
        recycler_tag.setLayoutManager(linearLayoutManager);
        StoreListInfoTabAdapter storeListInfoTabAdapter = new StoreListInfoTabAdapter(item.getClassifyList());
        recycler_tag.setAdapter(storeListInfoTabAdapter);
        storeListInfoTabAdapter.notifyDataSetChanged();


        tv_person_count.setText(item.getBrowse() + "人打卡");
        tv_shop_name.setText(item.getName());
        // Type 1 joins the market, floor and house number with '-'. Other types use the plain
        // address field.
        if (item.getType() == 1) {
            tv_shop_address.setText(item.getMarket() + "-" + item.getFloor() + "-" + item.getHouse_number());
        } else {
            tv_shop_address.setText(item.getAddress());

        }

        // The rounded-corner options built at the top apply only to the cover image.
        Glide.with(context).load(item.getCover()).apply(myOptions).into(iv_shop_head);


    }


}
