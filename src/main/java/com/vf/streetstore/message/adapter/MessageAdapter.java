/*
 * Binds each message row: the type picks the head icon and whether tv_kqck shows, the add time is
 * formatted as "yyyy-MM-dd HH:mm", and the content image is loaded with Glide from the row's info,
 * falling back to a bundled icon.
 */
package com.vf.streetstore.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.message.m.MessageListInfoBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageListInfoBean.DataDTO.DatalistDTO, BaseViewHolder> {
    /**
     * Context handed to Glide for every image load in convert.
     */
    private Context context;

    public MessageAdapter(List<MessageListInfoBean.DataDTO.DatalistDTO> data, Context context) {
        super(R.layout.item_messages, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListInfoBean.DataDTO.DatalistDTO item) {
        ImageView iv_head = helper.findView(R.id.iv_message_head);
        TextView tv_name = helper.findView(R.id.tv_message_name);
        TextView tv_time = helper.findView(R.id.tv_message_time);
        TextView tv_content_type = helper.findView(R.id.tv_content);
        TextView tv_kqck = helper.findView(R.id.tv_kqck);
        QMUIRadiusImageView ri_content = helper.findView(R.id.iv_content);
        // Types 1–5 show tv_kqck and 61 hides it. Any other type clears the icon and hides
        // tv_kqck.
        switch (item.getType()){
            case 1:
                iv_head.setBackgroundResource(R.mipmap.icon_massage_store);
                tv_kqck.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_head.setBackgroundResource(R.mipmap.icon_massage_shop);
                tv_kqck.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_head.setBackgroundResource(R.mipmap.icon_massage_classify);
                tv_kqck.setVisibility(View.VISIBLE);
                break;
            // Types 4 and 5 share one icon and one visibility.
            case 5:
            case 4:
                iv_head.setBackgroundResource(R.mipmap.icon_massage_good_thing);
                tv_kqck.setVisibility(View.VISIBLE);
                break;
            case 61:
                iv_head.setBackgroundResource(R.mipmap.icon_massage_notice);
                tv_kqck.setVisibility(View.GONE);
                break;
            default:
                // Rows are recycled, so every branch sets the background, and this one clears it
                // so an earlier row's icon doesn't stay.
                iv_head.setBackground(null);
                tv_kqck.setVisibility(View.GONE);
                break;
        }
        tv_time.setText(DateUtils.timeStamp2Date(item.getAdd_time(),"yyyy-MM-dd HH:mm"));
        tv_name.setText(item.getTitle());
        tv_content_type.setText(item.getCon());
        // getInfo() must be non-null. A null or empty image still loads the fallback, so a reused
        // view never keeps the previous row's picture.
        if(item.getInfo().getImg() != null && !item.getInfo().getImg().equals("")){
            Glide.with(context).load(item.getInfo().getImg()).into(ri_content);

        }else{
            Glide.with(context).load(R.mipmap.icon_app_start).into(ri_content);
        }
    }
}
