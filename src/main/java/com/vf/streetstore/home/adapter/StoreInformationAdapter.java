/*
 * Binds goods items into item_st_list rows, showing the first album image with rounded corners,
 * the name, the introduction, the current and original price, a nested horizontal tag list and a
 * coupon notice. Each bind builds a fresh layout manager and StoreGoodsListTagAdapter for the
 * row's tag RecyclerView. That way a recycled row gets the new item's tags. TextStyleUtils.keep
 * runs on the current-price view on every bind, before the price branch changes its style.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.TextStyleUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.StoreGoodsListBean;

import java.util.List;

public class StoreInformationAdapter extends BaseQuickAdapter<StoreGoodsListBean.DataDTO.DatalistDTO, BaseViewHolder> {

    private TextView tv_sp_name;
    private TextView tv_sp_xj;
    private TextView tv_sp_yj;
    private RoundImageView iv_head;
    private Context context;
    private RecyclerView recycler_tag;
    private TextView tv_sp_js;
    private TextView tv_coupon_title;

    public StoreInformationAdapter(List<StoreGoodsListBean.DataDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_st_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsListBean.DataDTO.DatalistDTO item) {
        //设置图片圆角属性
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(12));


        tv_sp_xj = helper.findView(R.id.tv_sp_xj);
        tv_sp_yj = helper.findView(R.id.tv_sp_yj);
        iv_head = helper.findView(R.id.iv_head);
        tv_sp_name = helper.findView(R.id.tv_sp_name);
        recycler_tag = helper.findView(R.id.recycler_tag);
        tv_sp_js = helper.findView(R.id.tv_sp_js);
        tv_coupon_title = helper.findView(R.id.tv_coupon_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycler_tag.setLayoutManager(linearLayoutManager);
        StoreGoodsListTagAdapter storeDpfwTag = new StoreGoodsListTagAdapter(item.getLabelList());
        recycler_tag.setAdapter(storeDpfwTag);


        // Only the first album entry is shown, so the album list needs at least one URL.
        Glide.with(context).load(item.getAlbum().get(0)).apply(myOptions).into(iv_head);

        tv_sp_js.setText(item.getIntroduce());
        tv_sp_name.setText(item.getName());


        TextStyleUtils.keep(tv_sp_xj);
        // A price of exactly -1.0 switches the view to the 暂无报价 text in #7B7B7B at size 16 with
        // normal weight. Any other price shows ￥ followed by the double as Java prints it, e.g.
        // 25.5 gives ￥25.5, and TextStyleUtils.restore runs only in that branch.
        if (item.getPrice() == -1.0) {
            tv_sp_xj.setText("暂无报价");
            tv_sp_xj.setTextColor(Color.parseColor("#7B7B7B"));
            tv_sp_xj.setTextSize(16);
            tv_sp_xj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tv_sp_xj.setText("￥" + item.getPrice() + "");
            TextStyleUtils.restore(tv_sp_xj);
        }

        // An original price of 0.0 hides the view. Otherwise the view is shown with ￥ and the
        // value, e.g. 30.0 gives ￥30.0.
        if (item.getOriginal_price() == 0.0 || item.getOriginal_price() == Double.NaN) {
            tv_sp_yj.setVisibility(View.GONE);
        } else {
            tv_sp_yj.setVisibility(View.VISIBLE);
            tv_sp_yj.setText("￥" + item.getOriginal_price() + "");
        }
        // The strike-through flag is ORed into the paint on every bind, so the original price
        // renders crossed out in reused rows too.
        tv_sp_yj.getPaint().setFlags(tv_sp_yj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A non-empty coupon list shows the notice with the count, e.g. two coupons give
        // 2张优惠券可用，去领取>>. An empty list hides the notice.
        if (item.getCoupon().size() != 0) {
            tv_coupon_title.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getCoupon().size(); i++) {
                tv_coupon_title.setText(item.getCoupon().size() + "张优惠券可用，去领取" + ">>");
            }
        }else {
            tv_coupon_title.setVisibility(View.GONE);

        }


    }


}
