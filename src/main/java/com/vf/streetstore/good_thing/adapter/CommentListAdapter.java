/*
 * Shows the top-level comments of a goods detail screen. Each row loads the author's avatar
 * through Glide, falling back to a default head icon, and shows the author name and text. It also
 * builds a nested vertical list of that comment's replies with SecondLvCommentListAdapter. Tapping
 * a reply writes the reply target into public fields of the owning GoodThingDetailsActivity, then
 * opens a bottom input popup, so those fields are set before the popup appears.
 */
package com.vf.streetstore.good_thing.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.good_thing.m.CommentListBean;
import com.vf.streetstore.good_thing.ui.CustomEditTextBottomPopup;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.home.customview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 商品评论列表适配器
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.DataDTO.DatalistDTO, BaseViewHolder> {

    /**
     * The owning activity is held typed rather than as a plain Context so that reply clicks can
     * write its judge, relationId, replyUserId and replyUserName fields.
     */
    private GoodThingDetailsActivity context;

    public CommentListAdapter(GoodThingDetailsActivity context, List<CommentListBean.DataDTO.DatalistDTO> data) {
        super(R.layout.item_comment_list, data);
        this.context = context;
        // Registering rl_top makes taps on that view reach this adapter's child-click listener,
        // which the holder of the adapter attaches.
        addChildClickViewIds(R.id.rl_top);
    }

    @Override
    protected void convert(BaseViewHolder help, CommentListBean.DataDTO.DatalistDTO item) {

        RoundImageView iv_head = (RoundImageView) help.findView(R.id.iv_head);
        TextView tv_name = (TextView) help.findView(R.id.tv_name);
        TextView tv_content = (TextView) help.findView(R.id.tv_content);
        RecyclerView rv_second_lv_comment = (RecyclerView) help.findView(R.id.rv_second_lv_comment);

        Glide.with(App.getContext())
                .load(item.getUser_headimg())
                .error(R.mipmap.icon_me_error_head)
                .into(iv_head);

        tv_name.setText(item.getUser_name());
        tv_content.setText(item.getText());

        //二级评论界面、
        List<CommentListBean.DataDTO.DatalistDTO.SubDatalistDTO> data = new ArrayList<>();
        // Replies are copied into a fresh list for the nested adapter; if getSub_datalist returns
        // null, ArrayList.addAll throws a NullPointerException here.
        data.addAll(item.getSub_datalist());
        //线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(App.getContext());
        //纵向
        manager.setOrientation(RecyclerView.VERTICAL);
        // A new layout manager and adapter are created on every bind, so a recycled row shows only
        // the replies of the comment now bound to it.
        rv_second_lv_comment.setLayoutManager(manager);
        //设置适配器
        SecondLvCommentListAdapter secondLvCommentListAdapter =
                new SecondLvCommentListAdapter(data);
        rv_second_lv_comment.setAdapter(secondLvCommentListAdapter);

        //条目点击事件
        secondLvCommentListAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter,
                                        View view, int position) {
                // The tapped position is not read: the reply target always comes from the parent
                // comment item captured by this bind, and judge is set to 0 for this reply path.
                context.judge = 0;
                context.relationId = item.getId();
                context.replyUserId = item.getUser_id();
                context.replyUserName = item.getUser_name();
                // The popup opens with the soft keyboard shown and a hint of "回复" plus the parent
                // author's name and a colon.
                new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(
                        new CustomEditTextBottomPopup(context,
                                "回复" + item.getUser_name() + ":")).show();
            }
        });

    }

}
