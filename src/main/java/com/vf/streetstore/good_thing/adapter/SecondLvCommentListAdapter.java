/*
 * Shows the replies under one top-level comment. Each row has the replier's avatar with a default
 * head icon on failure, a "replier->replied-to" name line and the reply text. Clicks on these rows
 * are wired up by CommentListAdapter, which creates this adapter.
 */
package com.vf.streetstore.good_thing.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.good_thing.m.CommentListBean;
import com.vf.streetstore.home.customview.RoundImageView;

import java.util.List;

/**
 * Description:
 * 二级评论列表适配器
 */
public class SecondLvCommentListAdapter extends BaseQuickAdapter<CommentListBean.DataDTO.DatalistDTO.SubDatalistDTO, BaseViewHolder> {

    public SecondLvCommentListAdapter(List<CommentListBean.DataDTO.DatalistDTO.SubDatalistDTO> data) {
        super(R.layout.item_second_lv_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder help, CommentListBean.DataDTO.DatalistDTO.SubDatalistDTO item) {

        RoundImageView iv_head = (RoundImageView) help.findView(R.id.iv_head);
        TextView tv_name = (TextView) help.findView(R.id.tv_name);
        TextView tv_content = (TextView) help.findView(R.id.tv_content);

        Glide.with(App.getContext())
                .load(item.getUser_headimg())
                .error(R.mipmap.icon_me_error_head)
                .into(iv_head);

        // The two names are joined with an arrow, so a reply from A to B shows "A->B".
        tv_name.setText(item.getUser_name()+"->"+item.getReply_user_name());
        tv_content.setText(item.getText());

    }

}
