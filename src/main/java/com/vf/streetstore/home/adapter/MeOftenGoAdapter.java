/*
 * Binds one tile of the item_my_often_go layout with a shop's cover image, name and address, then
 * sizes the tile to a third of the usable screen width. The Context from the constructor is used
 * for Glide and for dp conversions.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.utils.ScreenUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.MeOftenGoBean;

import java.util.List;

public class MeOftenGoAdapter extends BaseQuickAdapter<MeOftenGoBean.DataDTO, BaseViewHolder> {
    private RoundImageView iv_shop_pic;
    private LinearLayout ll_me_often;
    private TextView tv_shop_name, tv_shop_address;
    private Context context;

    public MeOftenGoAdapter(Context context, List<MeOftenGoBean.DataDTO> data) {
        super(R.layout.item_my_often_go, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MeOftenGoBean.DataDTO dataDTO) {
        iv_shop_pic = holder. <RoundImageView> findView(R.id.iv_shop_pic);
        tv_shop_name =  holder.findView(R.id.tv_shop_name);
        tv_shop_address =  holder.findView(R.id.tv_shop_address);
        ll_me_often =  holder.findView(R.id.ll_me_often);
        Glide.with(context).load(dataDTO.getCover()).into(iv_shop_pic);
        tv_shop_name.setText(dataDTO.getName());
        tv_shop_address.setText(dataDTO.getAddress());
        // Width is (screen width − dp2px(20) − 80) / 3 with integer division, e.g. (1080 − 60 −
        // 80) / 3 = 313 px when dp2px(20) is 60. A height of -1 is MATCH_PARENT, with 5 dp side
        // margins and none above or below.
        int i = ScreenUtils.dp2px(context, 20);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int i1 = ((widthPixels - i) - 80) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i1, -1);
        layoutParams.setMargins(ScreenUtils.dp2px(context, 5), 0, ScreenUtils.dp2px(context, 5), 0);
        ll_me_often.setLayoutParams(layoutParams);
    }
}
