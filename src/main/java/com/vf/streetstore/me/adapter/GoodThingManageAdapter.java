/*
 * Binds the rows of a managed post list in one of three states fixed at construction: published,
 * awaiting review or rejected. convert loads a cover image, either from the first album entry or
 * from a frame of the post's video, then shows only the layout block that belongs to the state. In
 * the published state it also fills comment and view counts and, when a store id is set, whether a
 * coupon and a goods item are linked. Taps on the more icon reach the caller through the base
 * adapter's child-click callback.
 */
package com.vf.streetstore.me.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.me.m.GoodThingManageBean;

import java.util.List;

public class GoodThingManageAdapter extends BaseQuickAdapter<GoodThingManageBean.DataDTO.RowsDTO.DatalistDTO, BaseViewHolder> {

    /**
     * -1 means no store, which hides the linked coupon and goods counters.
     */
    private int storeId;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch of the switch in
     * convert.
     */
    private int type;

    public GoodThingManageAdapter(List<GoodThingManageBean.DataDTO.RowsDTO.DatalistDTO> data, int storeId, int type) {
        super(R.layout.item_good_thing_manage, data);
        this.storeId = storeId;
        this.type = type;
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodThingManageBean.DataDTO.RowsDTO.DatalistDTO datalistDTO) {
        TextView titleView = holder.findView(R.id.tv_title);

        LinearLayout releaseLayout = holder.findView(R.id.ll_release);
        TextView msgNumView = holder.findView(R.id.tv_msg_num);
        TextView lookNumView = holder.findView(R.id.tv_look_num);

        TextView auditView = holder.findView(R.id.tv_audit);

        LinearLayout noPassLayout = holder.findView(R.id.ll_no_pass);
        TextView reasonView = holder.findView(R.id.tv_reason);

        LinearLayout relationLayout = holder.findView(R.id.ll_relation_num);
        TextView ticketNumView = holder.findView(R.id.tv_ticket_num);
        TextView goodsNumView = holder.findView(R.id.tv_goods_num);

        QMUIRadiusImageView headView = holder.findView(R.id.iv_head);

        titleView.setText(datalistDTO.getName());
        if (datalistDTO.getAlbum() == null || datalistDTO.getAlbum().equals("")) {
            // With no album, the video URL gets a snapshot query so the loader receives a still
            // JPEG frame of the video instead of the video itself; the start icon is shown if
            // loading fails.
            Glide.with(App.getContext()).load(datalistDTO.getVideo() + "?x-oss-process=video/snapshot,t_10000,f_jpg,m_fast").error(R.mipmap.icon_app_start).into(headView);
        } else {
            // The album is a comma-separated string and only its first entry becomes the cover, so
            // "a.jpg,b.jpg" loads a.jpg.
            String[] items = datalistDTO.getAlbum().split(",");
            Glide.with(App.getContext()).load(items[0]).error(R.mipmap.icon_app_start).into(headView);
        }
        switch (type) {
            case 0: //正常
                releaseLayout.setVisibility(View.VISIBLE);
                auditView.setVisibility(View.GONE);
                noPassLayout.setVisibility(View.GONE);

                msgNumView.setText(datalistDTO.getHaowu_comment_quantity() + "");
                lookNumView.setText(datalistDTO.getBrowse() + "");

                // Each counter can only read 0 or 1 because the row carries a single coupon id and
                // a single goods id: a null id shows 0, any value shows 1.
                if (storeId != -1) {
                    relationLayout.setVisibility(View.VISIBLE);
                    if (datalistDTO.getCoupon_id() == null) {
                        ticketNumView.setText("好券：0");
                    } else {
                        ticketNumView.setText("好券：1");
                    }

                    if (datalistDTO.getGoods_id() == null) {
                        goodsNumView.setText("商品：0");
                    } else {
                        goodsNumView.setText("商品：1");
                    }
                } else {
                    relationLayout.setVisibility(View.GONE);
                }
                break;
            case 1: //待审核
                releaseLayout.setVisibility(View.GONE);
                auditView.setVisibility(View.VISIBLE);
                noPassLayout.setVisibility(View.GONE);
                break;
            case 2: //未通过
                releaseLayout.setVisibility(View.GONE);
                auditView.setVisibility(View.GONE);
                noPassLayout.setVisibility(View.VISIBLE);
                // Rejected posts show the reason text carried by the row.
                reasonView.setText(datalistDTO.getReason());
                break;
        }
    }
}
