/*
 * Binds each collected "good thing" row, choosing between a video player, a three-picture strip
 * and a single picture from the item's video and album fields. All binding happens in
 * onBindViewHolder after the base call, which reads the item from the data field by position,
 * while convert is left empty. The title, store name and view count are filled first. Then one of
 * the three media layouts is shown and the other two are hidden.
 */
package com.vf.streetstore.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.me.m.MyCollectGoodThingBean;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MyCollectGoodThingAdapter extends BaseQuickAdapter<MyCollectGoodThingBean.DataDTO.DatalistDTO, BaseViewHolder> {

    /**
     * Same list handed to the base adapter; onBindViewHolder indexes it with the bound position
     * instead of receiving the item as convert would.
     */
    private List<MyCollectGoodThingBean.DataDTO.DatalistDTO> data;

    public MyCollectGoodThingAdapter(List<MyCollectGoodThingBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_good_things, data);
        this.data = data;
    }

    /**
     * Left empty because every view is set in onBindViewHolder, which runs this method through its
     * base call before overwriting the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyCollectGoodThingBean.DataDTO.DatalistDTO item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first, and with it the empty convert; everything below then sets the
        // row's views.
        super.onBindViewHolder(holder, position);
        //好物title
        TextView tv_content = holder.findView(R.id.tv_content);

        //视频布局
        LinearLayout good_video = holder.findView(R.id.good_video);
        JzvdStd video_player = holder.findView(R.id.video_player);
        //去除全屏按钮
        video_player.fullscreenButton.setVisibility(View.GONE);

        //一张图的布局
        LinearLayout good_one_pic = holder.findView(R.id.good_one_pic);
        QMUIRadiusImageView iv_pic = holder.findView(R.id.iv_pic);
        //最多展示三张图的布局
        LinearLayout good_pic_list = holder.findView(R.id.good_pic_list);
        QMUIRadiusImageView iv_first_pic = holder.findView(R.id.iv_first_pic);
        QMUIRadiusImageView iv_second_pic = holder.findView(R.id.iv_second_pic);
        QMUIRadiusImageView iv_third_pic = holder.findView(R.id.iv_third_pic);

        TextView tv_store_name = holder.findView(R.id.tv_store_name);
        TextView tv_browse_num = holder.findView(R.id.tv_browse_num);

        // Coupon id 0 means the name is shown as is; any other id puts the tag #可领取优惠券# in front
        // of the name and passes that tag with the colour #FF5E00 to the span helper.
        if (data.get(position).getHaowu_info().getCoupon_id() == 0) {
            tv_content.setText(data.get(position).getHaowu_info().getName());
        } else {
            tv_content.setText(PartTextChangeColorUtils.setSpanColorStr("#可领取优惠券#" + data.get(position).getHaowu_info().getName(), "#可领取优惠券#", Color.parseColor("#FF5E00")));
        }

        tv_store_name.setText(data.get(position).getHaowu_info().getPname());
        // Counts over 9999 are shown in units of 10,000 with at most two decimals: 12345 becomes
        // 1.2345 and prints as "1.23万浏览", and 10000 prints as "1万浏览"; 9999 and below print the raw
        // count, e.g. "9999浏览".
        if (data.get(position).getHaowu_info().getBrowse() > 9999) {
            //保留两位小数
            DecimalFormat df = new DecimalFormat("#.##");
            double browse = data.get(position).getHaowu_info().getBrowse();
            tv_browse_num.setText(df.format(browse / 10000) + "万浏览");
        } else {
            tv_browse_num.setText(data.get(position).getHaowu_info().getBrowse() + "浏览");
        }

        // A non-null, non-empty video string wins over the album. Every branch sets the visibility
        // of all three media layouts, so a recycled row never keeps the previous item's layout.
        if (data.get(position).getHaowu_info().getVideo() != null && !data.get(position).getHaowu_info().getVideo().equals("")) {
            // Video rows hide both picture layouts. The player gets the URL with an empty title,
            // and its thumbnail is loaded from the same URL plus an object storage snapshot query,
            // so no separate cover field is read.
            good_video.setVisibility(View.VISIBLE);
            good_one_pic.setVisibility(View.GONE);
            good_pic_list.setVisibility(View.GONE);

            //设置视频播放的链接地址和标题
            video_player.setUp(data.get(position).getHaowu_info().getVideo(), "", 0);
            //设置视频预览图
            Glide.with(App.getContext()).load(data.get(position).getHaowu_info().getVideo() + "?x-oss-process=video/snapshot,t_10000,f_jpg,m_fast").into(video_player.thumbImageView);
        } else {
            good_video.setVisibility(View.GONE);

            // The album is a comma-separated list of image URLs: "a,b,c,d" fills the strip with a,
            // b and c, while "a,b" falls to the single-picture layout and shows only a.
            String[] split = data.get(position).getHaowu_info().getAlbum().split(",");
            if (split.length >= 3) { //图片3张及以上
                good_one_pic.setVisibility(View.GONE);
                good_pic_list.setVisibility(View.VISIBLE);

                // Each picture falls back to the app icon if its URL fails to load.
                Glide.with(App.getContext()).load(split[0]).error(R.mipmap.icon_app_start).into(iv_first_pic);
                Glide.with(App.getContext()).load(split[1]).error(R.mipmap.icon_app_start).into(iv_second_pic);
                Glide.with(App.getContext()).load(split[2]).error(R.mipmap.icon_app_start).into(iv_third_pic);
            } else {  //图片不足3张
                good_one_pic.setVisibility(View.VISIBLE);
                good_pic_list.setVisibility(View.GONE);

                Glide.with(App.getContext()).load(split[0]).error(R.mipmap.icon_app_start).into(iv_pic);
            }

        }

    }
}
