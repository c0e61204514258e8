/*
 * Binds shop list entries to item_shop_px rows, each with a horizontal label strip, the name, a
 * check-in count and a cover drawn with rounded corners. The address line depends on flType, which
 * is set through setType: type 1 and type 3 show the address, and type 2 shows the distance. The
 * type is read on every convert and setType does not notify the list. A change therefore affects
 * only rows bound after it, so setType should be called before the list binds.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.utils.ToDealWithStringUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopListBean;

import java.util.List;

public class ShopPxAdapter extends BaseQuickAdapter<ShopListBean.DataDTO.DatalistDTO, BaseViewHolder> {
    private TextView tv_person_count;
    private TextView tv_shop_name;
    private QMUIRadiusImageView iv_shop_head;
    private TextView tv_shop_address;
    private RecyclerView recycler_tag;
    private Context context;
    /**
     * Any value other than 1, 2 or 3, including the default 0, leaves tv_shop_address untouched
     * during bind.
     */
    private int flType;

    public ShopPxAdapter(Context context, @Nullable List<ShopListBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_shop_px, data);
        this.context=context;
    }


    public void setType(int flType){
        this.flType=flType;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopListBean.DataDTO.DatalistDTO data) {

        tv_shop_name=baseViewHolder.findView(R.id.tv_shop_name);
        iv_shop_head=baseViewHolder.findView(R.id.iv_shop_head);
        tv_shop_address=baseViewHolder.findView(R.id.tv_shop_address);
        tv_person_count=baseViewHolder.findView(R.id.tv_person_count);
        recycler_tag=baseViewHolder.findView(R.id.recycler_tag);
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(context);
        tagLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_tag.setLayoutManager(tagLayoutManager);
        // A new ShopPxTabAdapter over this entry's labels replaces the one a recycled row held.
        ShopPxTabAdapter adapter = new ShopPxTabAdapter(data.getLabelList());
        recycler_tag.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        tv_shop_name.setText(data.getName());

        switch (flType){
            case 1:
                tv_shop_address.setText(data.getAddress());
                break;
            case 2:
                // The distance is formatted by ToDealWithStringUtils.decimalString and prefixed
                // with fixed text meaning "distance from me".
                tv_shop_address.setText("距离我"+ToDealWithStringUtils.decimalString(data.getDistance()));
                break;
            case 3:
                tv_shop_address.setText(data.getAddress()) ;
                break;
        }

        // The browse count is followed by a suffix meaning "people checked in"; for example, 7
        // gives "7人打卡".
        tv_person_count.setText(data.getBrowseNum()+"人打卡");


        RequestOptions options = new RequestOptions();
        // The RoundedCorners radius of 5 is in pixels, and bitmapTransform returns the options
        // with that transform applied.
        RequestOptions optionss = options.bitmapTransform(new RoundedCorners(5));
        Glide.with(context).load(data.getCover()).apply(optionss).into(iv_shop_head);

    }
}
