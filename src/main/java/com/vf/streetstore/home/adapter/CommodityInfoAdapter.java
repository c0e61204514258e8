/*
 * Binds each product (DatalistDTO) into an item_sp_list row. The row shows a rounded cover image
 * taken from the first entry of the album string, plus the name and introduction. It also shows a
 * horizontal strip of labels, the current price, a struck-through original price and the address.
 * A price of -1 switches the current-price text to a grey placeholder style.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.utils.TextStyleUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopGoodsBean;

import java.util.List;

public class CommodityInfoAdapter extends BaseQuickAdapter<ShopGoodsBean.DataDTO.DatalistDTO, BaseViewHolder> {

    private TextView tv_sp_name, tv_sp_js, tv_sp_xj, tv_sp_yj,tv_address;
    private QMUIRadiusImageView iv_head;
    private RecyclerView recycler_tag;
    private Context context;


    public CommodityInfoAdapter(List<ShopGoodsBean.DataDTO.DatalistDTO> total, Context context) {
        super(R.layout.item_sp_list, total);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean.DataDTO.DatalistDTO item) {
        RequestOptions je = new RequestOptions();
        // Glide rounds the cover's corners with a 5-pixel radius.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));//圆角
        iv_head = helper.findView(R.id.iv_head);
        tv_sp_name = helper.findView(R.id.tv_sp_name);
        recycler_tag = helper.findView(R.id.recycler_tag);
        tv_sp_js = helper.findView(R.id.tv_sp_js);
        tv_sp_xj = helper.findView(R.id.tv_sp_xj);
        tv_sp_yj = helper.findView(R.id.tv_sp_yj);
        tv_address = helper.findView(R.id.tv_address);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_tag.setLayoutManager(manager);
        // A new label adapter is built for each row from getLabelList, so each row shows only its
        // own labels.
        ShopTypeDetailsTabAdapter tabAdapter = new ShopTypeDetailsTabAdapter(item.getLabelList());
        recycler_tag.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();

        tv_sp_name.setText(item.getName());
        tv_sp_js.setText(item.getIntroduce());
        TextStyleUtils.keep(tv_sp_xj);
        // A price of -1 is treated as having no quote, and the view's colour, size and typeface
        // are set for the placeholder.
        if (item.getPrice() == -1) {
            tv_sp_xj.setText("暂无报价");
            tv_sp_xj.setTextColor(Color.parseColor("#7B7B7B"));
            tv_sp_xj.setTextSize(16);
            tv_sp_xj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            tv_sp_xj.setText("￥" + item.getPrice());
            // The priced branch calls restore so a reused row is not left in the placeholder style
            // set in the -1 branch.
            TextStyleUtils.restore(tv_sp_xj);
        }
        // A zero original price hides that line; any other value is shown with a ￥ prefix.
        if (item.getOriginal_price() == 0.0 || item.getOriginal_price()==Double.NaN) {
            tv_sp_yj.setVisibility(View.GONE);
        } else {
            tv_sp_yj.setVisibility(View.VISIBLE);
            tv_sp_yj.setText("￥" + item.getOriginal_price());
        }

        // album may hold several image addresses separated by commas, and only the first is
        // loaded: "a.jpg,b.jpg" loads a.jpg.
        if (item.getAlbum().contains(",")) {
            String[] split = item.getAlbum().split(",");
            String s = split[0];
            Glide.with(context).load(s).apply(options).into(iv_head);
        } else {
            Glide.with(context).load(item.getAlbum()).apply(options).into(iv_head);
        }
        // ORs the strike-through flag into the original-price paint and keeps its other paint
        // flags.
        tv_sp_yj.getPaint().setFlags(tv_sp_yj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_address.setText(item.getAddress());
    }
}
