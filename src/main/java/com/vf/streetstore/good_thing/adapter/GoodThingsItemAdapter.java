/*
 * Binds street goods posts. All binding runs in onBindViewHolder, reading the item at the row
 * position from the list passed to the constructor. Each row shows a title, with an orange coupon
 * tag when a coupon id is present, the store name and a browse count. It then shows exactly one
 * media block: a video player with a frame thumbnail, a single picture, or a strip of three
 * pictures.
 */
package com.vf.streetstore.good_thing.adapter;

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
import com.vf.streetstore.good_thing.m.CommonGoodsBean;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description:
 * 街道商品列表适配器
 */
public class GoodThingsItemAdapter extends BaseQuickAdapter<CommonGoodsBean.DataDTO.RowsDTO.DatalistDTO, BaseViewHolder> {

    /**
     * This is the same list handed to the base adapter, so the rows stay in step with it only
     * while the row position equals the index in this list.
     */
    private List<CommonGoodsBean.DataDTO.RowsDTO.DatalistDTO> data;

    public GoodThingsItemAdapter(List<CommonGoodsBean.DataDTO.RowsDTO.DatalistDTO> data) {
        super(R.layout.item_good_things, data);
        this.data = data;
    }

    /**
     * Left empty on purpose, because every view of the row is filled in onBindViewHolder after the
     * base bind.
     */
    @Override
    protected void convert(BaseViewHolder help, CommonGoodsBean.DataDTO.RowsDTO.DatalistDTO item) {
        
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binds first, which calls the empty convert, and then the row views are
        // filled below.
        super.onBindViewHolder(holder, position);

        TextView tv_content = (TextView) holder.findView(R.id.tv_content);

        LinearLayout good_video = (LinearLayout) holder.findView(R.id.good_video);
        JzvdStd video_player = (JzvdStd) holder.findView(R.id.video_player);
        // The fullscreen button is hidden again on every bind, so recycled players never show it.
        video_player.fullscreenButton.setVisibility(View.GONE);

        LinearLayout good_one_pic = (LinearLayout) holder.findView(R.id.good_one_pic);
        QMUIRadiusImageView iv_1_pic = (QMUIRadiusImageView) holder.findView(R.id.iv_pic);

        LinearLayout good_pic_list = (LinearLayout) holder.findView(R.id.good_pic_list);
        QMUIRadiusImageView iv_first_pic = (QMUIRadiusImageView) holder.findView(R.id.iv_first_pic);
        QMUIRadiusImageView iv_second_pic = (QMUIRadiusImageView) holder.findView(R.id.iv_second_pic);
        QMUIRadiusImageView iv_third_pic = (QMUIRadiusImageView) holder.findView(R.id.iv_third_pic);

        TextView tv_store_name = (TextView) holder.findView(R.id.tv_store_name);
        TextView tv_browse_num = (TextView) holder.findView(R.id.tv_browse_num);

        // A null or empty coupon id shows the plain name. Any other value prefixes "#可领取优惠券#" and
        // colors only that prefix orange through PartTextChangeColorUtils.
        if(data.get(position).getCoupon_id()==null || data.get(position).getCoupon_id().equals("")){
            tv_content.setText(data.get(position).getName());
        }else{
            tv_content.setText(PartTextChangeColorUtils.setSpanColorStr(
                    "#可领取优惠券#"+data.get(position).getName(),//全部文字
                    "#可领取优惠券#",//需要更改颜色的文字
                    Color.parseColor("#FF5E00")));
        }

        tv_store_name.setText(data.get(position).getPname());

        // Counts above 9999 are shown in units of ten thousand with at most two decimals. For
        // example, 12345 gives 1.2345, formatted as "1.23万浏览", and 10000 gives "1万浏览". A count of
        // 9999 stays "9999浏览".
        if (data.get(position).getBrowse()>9999){
            DecimalFormat df    = new DecimalFormat("#.##");
            String brower = df.format(data.get(position).getBrowse()/10000.0);
            tv_browse_num.setText(brower+"万浏览");
        }else{
            tv_browse_num.setText(data.get(position).getBrowse()+"浏览");
        }

        //有视频
        if(data.get(position).getVideo()!=null && !data.get(position).getVideo().equals("")){

            good_video.setVisibility(View.VISIBLE);
            good_one_pic.setVisibility(View.GONE);
            good_pic_list.setVisibility(View.GONE);

            //设置视频
            video_player.setUp(data.get(position).getVideo(),"",0);

            //获取第10秒
            Glide.with(App.getContext())
                    .load(data.get(position).getVideo()+"?x-oss-process=video/snapshot,t_10000,f_jpg,m_fast")
                    .into(video_player.thumbImageView);//显示的位置

        }else{  //无视频

            good_video.setVisibility(View.GONE);

            //拆分列表
            String [] likeList = data.get(position).getAlbum().split(",");
            if (likeList.length<3){
                good_one_pic.setVisibility(View.VISIBLE);
                good_pic_list.setVisibility(View.GONE);
                Glide.with(App.getContext())
                        .load(likeList[0])
                        .error(R.mipmap.icon_app_start)//加载失败
                        .into(iv_1_pic);
            }else{
                good_one_pic.setVisibility(View.GONE);
                good_pic_list.setVisibility(View.VISIBLE);
                Glide.with(App.getContext())
                        .load(likeList[0])
                        .error(R.mipmap.icon_app_start)//加载失败
                        .into(iv_first_pic);
                Glide.with(App.getContext())
                        .load(likeList[1])
                        .error(R.mipmap.icon_app_start)//加载失败
                        .into(iv_second_pic);
                Glide.with(App.getContext())
                        .load(likeList[2])
                        .error(R.mipmap.icon_app_start)//加载失败
                        .into(iv_third_pic);
            }

        }

    }
}
