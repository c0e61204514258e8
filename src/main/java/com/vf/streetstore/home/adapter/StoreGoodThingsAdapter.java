/*
 * Renders a feed of goods posts, one row each, showing a title, the store name, a view count and
 * one of three media blocks: a video player, a single image or a three-image strip. convert picks
 * the block from the item's video and album fields and hides the other two. This matters because a
 * recycled row keeps the visibility left by the item it showed before. A listener must be
 * registered through adapterCallBack before any video row is bound, since convert hands each video
 * row's player to it. The context passed in is kept, but images load through the application
 * context.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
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
import com.vf.streetstore.home.m.StoreGoodsThingsBean;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

import java.text.DecimalFormat;
import java.util.List;

public class StoreGoodThingsAdapter extends BaseQuickAdapter<StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO, BaseViewHolder> {


    /**
     * Receives the player of each video row during binding; it is set through adapterCallBack.
     */
    private isPlayStateCheck isPlayListener;

    /**
     * Callback through which the owner of the adapter receives each JzvdStd bound to a video row.
     */
    public interface isPlayStateCheck {
        void playerDetection(JzvdStd videoPlayer);
    }

    private Context context;


    /**
     * Same list reference that is handed to the base adapter.
     */
    private List<StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO> list;

    public StoreGoodThingsAdapter(List<StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_good_things, data);
        this.list = data;
        this.context = context;
    }

    // 布局的显示  设置资源
    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO listDTO) {

        TextView tvContent = helper.findView(R.id.tv_content);
        /*****************视频播放****************/
        LinearLayout goodVideo = helper.findView(R.id.good_video);
        JzvdStd videoPlayer = helper.findView(R.id.video_player);
        // The fullscreen button is hidden on every bind, so a recycled player row never shows it
        // again.
        videoPlayer.fullscreenButton.setVisibility(View.GONE);

        /*****************一张单图****************/
        LinearLayout goodOnePic = helper.findView(R.id.good_one_pic);
        QMUIRadiusImageView ivPic = helper.findView(R.id.iv_pic);
        /*****************三张图片****************/
        LinearLayout goodPicList = helper.findView(R.id.good_pic_list);
        QMUIRadiusImageView ivFirstPic = helper.findView(R.id.iv_first_pic);
        QMUIRadiusImageView ivSecondPic = helper.findView(R.id.iv_second_pic);
        QMUIRadiusImageView ivThirdPic = helper.findView(R.id.iv_third_pic);
        TextView tvStoreName = helper.findView(R.id.tv_store_name);
        TextView tvBrowseNum = helper.findView(R.id.tv_browse_num);


        //判断是不是有优惠券

        if (listDTO.getCoupon_id() != null) {
            if (listDTO.getCoupon_id().equals(""))
            {
                tvContent.setText(listDTO.getName());
            }else
            {
                String content = "#可领取优惠券#" + listDTO.getName();
                tvContent.setText(PartTextChangeColorUtils.setSpanColorStr(content, "#可领取优惠券#", Color.parseColor("#FF5E00")));
            }
        }else {
            tvContent.setText(listDTO.getName());
        }

        tvStoreName.setText(listDTO.getPname());
        // Counts above 9999 are shown in units of ten thousand, with at most two decimals and
        // trailing zeros dropped. For example, 12345 becomes 1.2345, which is formatted as 1.23
        // followed by 万浏览, and 10000 shows as 1万浏览. Smaller counts are shown as they are, e.g.
        // 9999浏览.
        if (listDTO.getBrowse() > 9999) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            double dd = (double) listDTO.getBrowse() / 10000d;
            tvBrowseNum.setText(decimalFormat.format(dd) + "万浏览");
        } else {
            tvBrowseNum.setText(listDTO.getBrowse() + "浏览");
        }


        // A non-empty video URL takes precedence over the album. The listener is called first, and
        // then only the video block is made visible.
        if (listDTO.getVideo() != null && !listDTO.getVideo().equals("")) {
            isPlayListener.playerDetection(videoPlayer);


            goodVideo.setVisibility(View.VISIBLE);
            goodOnePic.setVisibility(View.GONE);
            goodPicList.setVisibility(View.GONE);

            videoPlayer.setUp(listDTO.getVideo(), "", 0);
            // The thumbnail is loaded by Glide from the video URL with a processing suffix
            // appended, into the player's thumbnail view.
            Glide.with(App.getContext()).load(listDTO.getVideo() + "?x-oss-process=video/snapshot,t_10000,f_jpg,m_fast").into(videoPlayer.thumbImageView);
        } else {
            goodVideo.setVisibility(View.GONE);


            String album = listDTO.getAlbum();
            String substring = album;
            // The album is split on commas into image URLs. Three or more entries fill the strip
            // with the first three, and fewer show only the first entry in the single-image view.
            // Any URL that fails to load falls back to icon_app_start.
            String[] split = substring.split(",");
            if (split.length >= 3) {
                goodOnePic.setVisibility(View.GONE);
                goodPicList.setVisibility(View.VISIBLE);
                Glide.with(App.getContext()).load(split[0]).error(R.mipmap.icon_app_start).into(ivFirstPic);
                Glide.with(App.getContext()).load(split[1]).error(R.mipmap.icon_app_start).into(ivSecondPic);
                Glide.with(App.getContext()).load(split[2]).error(R.mipmap.icon_app_start).into(ivThirdPic);
            } else {
                goodOnePic.setVisibility(View.VISIBLE);
                goodPicList.setVisibility(View.GONE);
                Glide.with(App.getContext()).load(split[0]).error(R.mipmap.icon_app_start).into(ivPic);
            }
        }


    }


    /**
     * Registers the listener that convert calls for every video row; it has to be set before such
     * a row is bound.
     */
    public void adapterCallBack(isPlayStateCheck isPlayListener) {
        this.isPlayListener = isPlayListener;
    }


}
