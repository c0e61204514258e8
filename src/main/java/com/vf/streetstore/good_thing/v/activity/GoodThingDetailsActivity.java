/*
 * Shows one good-thing post, whose id comes from the "goodThingId" intent extra, and handles
 * following its shop, collecting it, receiving coupons and posting comments. Clicks call
 * GoodThingDetailsPresenter, and the presenter reports back through this activity's public success
 * methods, which update the views and the state fields. Those fields (storeId, isAttention,
 * goodsId, isCollection) are filled from the details response and read by the click listeners. The
 * reply fields are set just before the input popup opens and are read by sendComment. Loading the
 * details also starts the comment-list request when the comment count is nonzero.
 */
package com.vf.streetstore.good_thing.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.good_thing.adapter.CommentListAdapter;
import com.vf.streetstore.good_thing.adapter.PicAdapter;
import com.vf.streetstore.good_thing.adapter.TicketAdapter;
import com.vf.streetstore.good_thing.m.CollectionGoodThingBean;
import com.vf.streetstore.good_thing.m.CommentGoodThingBean;
import com.vf.streetstore.good_thing.m.CommentListBean;
import com.vf.streetstore.good_thing.m.GoodThingDetailsBean;
import com.vf.streetstore.good_thing.p.GoodThingDetailsPresenter;
import com.vf.streetstore.good_thing.ui.CustomEditTextBottomPopup;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodThingDetailsActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private NestedScrollView ne_scroll_view;

    //作者
    private CircleImageView iv_head;
    private TextView tv_name;
    private TextView tv_attention;
    //好物标题
    private TextView tv_good_thing_title;
    //视频
    private JzvdStd jz_video;
    //图片
    private RecyclerView rv_pic;
    /**
     * Backs picAdapter. It is rebuilt from the comma-separated album string on every details load.
     */
    private List<String> picList = new ArrayList<>();
    private PicAdapter picAdapter;
    //内容
    private TextView tv_content;
    //ta的精品
    private RelativeLayout rl_boutique;
    private CircleImageView iv_ta_head;
    //优惠券
    private TextView tv_ticket;
    private RecyclerView rv_ticket;
    /**
     * Shared with ticketAdapter, so a click position indexes straight into this list.
     */
    private List<GoodThingDetailsBean.DataDTO.CouponListDTO> ticketList = new ArrayList<>();
    private TicketAdapter ticketAdapter;

    //评论
    private TextView tv_comment_num;
    private RecyclerView rv_comment;
    private CommentListAdapter commentListAdapter;
    /**
     * Shared with commentListAdapter. Its contents are replaced on each comment-list load, and
     * click positions index into it.
     */
    private List<CommentListBean.DataDTO.DatalistDTO> commentList = new ArrayList<>();

    private ImageView iv_collection;

    private LinearLayout ll_content;

    private TextView tv_publish;

    private GoodThingDetailsPresenter p;
    /**
     * Stays -1 when the intent has no "goodThingId" extra. It is passed unchanged to every
     * details, collection and comment request.
     */
    private int goodThingId;

    /**
     * Set from shop_id on each details load and used as the target of follow and unfollow
     * requests.
     */
    private int storeId;

    /**
     * 0 means not followed and any other value means followed. It is set from the details response
     * and flipped by attentionSuccess and unAttentionSuccess.
     */
    private int isAttention;

    /**
     * Set only when the details contain goods, which is also the only case where rl_boutique is
     * made visible.
     */
    private int goodsId;

    /**
     * 0 means not collected. It picks both the icon and which collection request the icon tap
     * sends.
     */
    private int isCollection;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        ne_scroll_view = findViewById(R.id.ne_scroll_view);

        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_attention = findViewById(R.id.tv_attention);
        tv_good_thing_title = findViewById(R.id.tv_good_thing_title);

        jz_video = findViewById(R.id.jz_video);

        rv_pic = findViewById(R.id.rv_pic);

        tv_content = findViewById(R.id.tv_content);

        rl_boutique = findViewById(R.id.rl_boutique);
        iv_ta_head = findViewById(R.id.iv_ta_head);

        tv_ticket = findViewById(R.id.tv_ticket);
        rv_ticket = findViewById(R.id.rv_ticket);

        tv_comment_num = findViewById(R.id.tv_comment_num);
        rv_comment = findViewById(R.id.rv_comment);

        iv_collection = findViewById(R.id.iv_collection);

        ll_content = findViewById(R.id.ll_content);

        tv_publish = findViewById(R.id.tv_publish);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter holds this activity so it can call back the public success methods below.
        p = new GoodThingDetailsPresenter(this);
        goodThingId = getIntent().getIntExtra("goodThingId", -1);

        // These set up the click handlers and create the adapters that the success callbacks later
        // refresh.
        initTitle();
        initBtn();
        initPic();
        initTicket();
        initCommentList();
    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GoodThingDetailsActivity.this.finish();
            }
        });

        tv_title.setText("好物详情");
    }

    private void initBtn() {
        tv_attention.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The follow state is not changed here; the loading indicator stays until
                // attentionSuccess or unAttentionSuccess dismisses it and restyles the button.
                if (isAttention == 0) {
                    showLoading("");
                    p.setFollowStore(storeId);
                } else {
                    showLoading("");
                    p.setUnFollowStore(storeId);
                }
            }
        });

        rl_boutique.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // goodsId is sent as a string under the "classifyId" key, for example 42 becomes
                // "42".
                GoodThingDetailsActivity.this.startActivity(new Intent(GoodThingDetailsActivity.this, ShopDetailsWebActivity.class).putExtra("classifyId", goodsId + ""));
            }
        });

        iv_collection.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends 1 to collect and 0 to uncollect. isCollection flips only in
                // collectionGoodThingSuccess, once the request succeeds.
                if (isCollection == 0) {
                    //收藏
                    showLoading("");
                    p.collectionGoodThing(goodThingId, 1);
                } else {
                    showLoading("");
                    p.collectionGoodThing(goodThingId, 0);
                }
            }
        });


        ll_content.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // judge 1 marks a top-level comment. The reply target is reset to -1, -1 and "" so
                // sendComment posts nothing as a reply.
                judge = 1;
                relationId = -1;
                replyUserId = -1;
                replyUserName = "";
                new XPopup.Builder(GoodThingDetailsActivity.this)
                        .autoOpenSoftInput(true)
                        .asCustom(new CustomEditTextBottomPopup(GoodThingDetailsActivity.this, "评论:"))
                        .show();
            }
        });

    }

    private void initPic() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_pic.setLayoutManager(linearLayoutManager);

        picAdapter = new PicAdapter(picList);

        rv_pic.setAdapter(picAdapter);

        // Turned off so the picture list scrolls along with the outer NestedScrollView.
        rv_pic.setNestedScrollingEnabled(false);

    }

    private void initTicket() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_ticket.setLayoutManager(linearLayoutManager);

        ticketAdapter = new TicketAdapter(ticketList);

        rv_ticket.setAdapter(ticketAdapter);

        ticketAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_receive) {
                    // Only coupons with lq_status 0 send a receive request; taps on any other
                    // status are ignored.
                    if (ticketList.get(position).getLq_status() == 0) {
                        showLoading("");
                        p.receiveTicket(ticketList.get(position).getId() + "");
                    }

                }
            }
        });

    }

    private void initCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_comment.setLayoutManager(linearLayoutManager);

        commentListAdapter = new CommentListAdapter(this, commentList);

        rv_comment.setAdapter(commentListAdapter);

        commentListAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.rl_top) {
                    // judge 0 marks a reply. The reply fields come from the tapped comment, so
                    // getCommentListSuccess will not scroll to the bottom after the reload.
                    judge = 0;
                    relationId = commentList.get(position).getId();
                    replyUserId = commentList.get(position).getUser_id();
                    replyUserName = commentList.get(position).getUser_name();
                    new XPopup.Builder(GoodThingDetailsActivity.this)
                            .autoOpenSoftInput(true)
                            .asCustom(new CustomEditTextBottomPopup(GoodThingDetailsActivity.this, "回复" + commentList.get(position).getUser_name() + ":"))
                            .show();

                }
            }
        });

    }

    //评论的临时内容
    public String cacheContent = "";
    //评论的间接标记
    public int relationId = -1;
    //回复评论的用户id
    public int replyUserId = -1;
    //回复评论的用户名字
    public String replyUserName = "";
    //保证弹窗是评论还是回复
    public int judge;

    /**
     * Sends whatever reply target the last popup opener set: -1, -1 and "" for a top-level
     * comment, or the tapped comment's id, user id and name for a reply.
     */
    public void sendComment(String text) {
        p.commentGoodThing(goodThingId, text, relationId, replyUserId, replyUserName);
    }

    public void getGoodThingDetailsSuccess(GoodThingDetailsBean goodThingDetailsBean) {
        dismissLoading();
        // storeId is stored whatever the publisher type is, but the follow button is shown only
        // for type 1.
        storeId = goodThingDetailsBean.getData().getShop_id();

        Glide.with(this).load(goodThingDetailsBean.getData().getHeadimg()).error(R.mipmap.icon_me_error_head).into(iv_head);
        tv_name.setText(goodThingDetailsBean.getData().getRelease_name());
        if (goodThingDetailsBean.getData().getType() == 1) {
            //店铺
            tv_attention.setVisibility(View.VISIBLE);
            // Any nonzero follow_shop value uses the "followed" styling, the same one
            // attentionSuccess applies.
            isAttention = goodThingDetailsBean.getData().getFollow_shop();
            if (isAttention == 0) {//未关注
                tv_attention.setText("+关注");
                tv_attention.setTextColor(Color.parseColor("#FFFFFF"));
                tv_attention.setBackgroundResource(R.drawable.shape_good_screen_item_selected_bg);
            } else {
                tv_attention.setText("已关注");
                tv_attention.setTextColor(Color.parseColor("#FF5E00"));
                tv_attention.setBackgroundResource(R.drawable.shape_attention_bg);
            }
        } else {
            tv_attention.setVisibility(View.GONE);
        }
        tv_good_thing_title.setText(goodThingDetailsBean.getData().getName());
        if (goodThingDetailsBean.getData().getVideo() != null && !goodThingDetailsBean.getData().getVideo().equals("")) {
            jz_video.setVisibility(View.VISIBLE);
            jz_video.fullscreenButton.setVisibility(View.GONE);
            // The thumbnail is loaded from the video URL with a snapshot query appended, using the
            // application context instead of the activity.
            Glide.with(App.getContext())
                    .load(goodThingDetailsBean.getData().getVideo() + "?x-oss-process=video/snapshot,t_10000,f_jpg,m_fast")
                    .into(jz_video.thumbImageView);
            jz_video.setUp(goodThingDetailsBean.getData().getVideo(), "", 0);
        } else {
            jz_video.setVisibility(View.GONE);
        }

        // Cleared first because each onResume reloads the details; without this, repeat visits
        // would add the pictures again.
        picList.clear();
        if (goodThingDetailsBean.getData().getAlbum() != null && !goodThingDetailsBean.getData().getAlbum().equals("")) {
            rv_pic.setVisibility(View.VISIBLE);
            // For example, "a.jpg,b.jpg" gives two pictures in that order.
            String[] album = goodThingDetailsBean.getData().getAlbum().split(",");
            for (int i = 0; i < album.length; i++) {
                picList.add(album[i]);
            }
            picAdapter.notifyDataSetChanged();
        } else {
            rv_pic.setVisibility(View.GONE);
        }
        L.e("pic长度", "" + picList.size());
        L.e("pic内容", new Gson().toJson(picList));

        if (goodThingDetailsBean.getData().getDesc_haowu() != null && !goodThingDetailsBean.getData().getDesc_haowu().equals("")) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(goodThingDetailsBean.getData().getDesc_haowu());
        } else {
            tv_content.setVisibility(View.GONE);
        }

        if (goodThingDetailsBean.getData().getGoods() != null && goodThingDetailsBean.getData().getGoods().size() != 0) {
            rl_boutique.setVisibility(View.VISIBLE);
            goodsId = goodThingDetailsBean.getData().getGoods_id();
            // Only the first goods entry is used, and only the first image in its comma-separated
            // album is shown in iv_ta_head.
            String[] album = goodThingDetailsBean.getData().getGoods().get(0).getAlbum().split(",");
            Glide.with(this).load(album[0]).error(R.mipmap.icon_me_error_head).into(iv_ta_head);
        } else {
            rl_boutique.setVisibility(View.GONE);
        }

        if (goodThingDetailsBean.getData().getCouponList() != null && goodThingDetailsBean.getData().getCouponList().size() != 0) {
            tv_ticket.setVisibility(View.VISIBLE);
            rv_ticket.setVisibility(View.VISIBLE);
            // The list is replaced only when coupons exist; when there are none the views are
            // hidden and the old list is left as it is.
            ticketList.clear();
            ticketList.addAll(goodThingDetailsBean.getData().getCouponList());
            ticketAdapter.notifyDataSetChanged();
        } else {
            tv_ticket.setVisibility(View.GONE);
            rv_ticket.setVisibility(View.GONE);
        }

        if (goodThingDetailsBean.getData().getHaowu_comment_quantity() == 0) {
            tv_comment_num.setVisibility(View.GONE);
            rv_comment.setVisibility(View.GONE);
        } else {
            tv_comment_num.setVisibility(View.VISIBLE);
            rv_comment.setVisibility(View.VISIBLE);
            showLoading("");
            // Page 1 with a page size of 100000 loads all comments in one request.
            // getCommentListSuccess dismisses the loading indicator shown here.
            p.getCommentList(goodThingId, 1, 100000);
        }
        isCollection = goodThingDetailsBean.getData().getCollection_haowu();
        if (isCollection == 0) {
            iv_collection.setImageResource(R.mipmap.icon_good_thing_collection);
        } else {
            iv_collection.setImageResource(R.mipmap.icon_good_thing_uncollection);
        }
    }

    public void attentionSuccess() {
        dismissLoading();
        // Uses the same text, colour and background that the details load applies when follow_shop
        // is nonzero.
        isAttention = 1;
        tv_attention.setText("已关注");
        tv_attention.setTextColor(Color.parseColor("#FF5E00"));
        tv_attention.setBackgroundResource(R.drawable.shape_attention_bg);
    }

    public void unAttentionSuccess() {
        dismissLoading();
        // Goes back to the "not followed" styling used when follow_shop is 0.
        isAttention = 0;
        tv_attention.setText("+关注");
        tv_attention.setTextColor(Color.parseColor("#FFFFFF"));
        tv_attention.setBackgroundResource(R.drawable.shape_good_screen_item_selected_bg);
    }

    public void goSwitchArea(String msg) {
        GoSwitchAreaUtils.goLogin(this, msg);
    }

    public void receiveTicketSuccess(ReceiveTicketBean receiveTicketBean) {
        dismissLoading();
        T.showToast(this, receiveTicketBean.getMsg());
        // The adapter gets the flag 1 and every row is redrawn; the tapped position is not passed
        // to it.
        ticketAdapter.setReceiveSuccess(1);
        ticketAdapter.notifyDataSetChanged();

    }

    public void getCommentListSuccess(CommentListBean commentListBean) {
        dismissLoading();
        // Cleared before the total is checked, so a response with no comments leaves the list
        // empty.
        commentList.clear();

        if (commentListBean.getData().getComment_total() > 0) {
            tv_comment_num.setVisibility(View.VISIBLE);
            rv_comment.setVisibility(View.VISIBLE);
            // For example, a total of 3 shows as "全部评论（3）".
            tv_comment_num.setText("全部评论（" + commentListBean.getData().getComment_total() + "）");
            commentList.addAll(commentListBean.getData().getDatalist());
            // judge is 1 only after the bottom input bar opened the popup, so only new top-level
            // comments scroll the page.
            if (judge == 1) {
                //显示评论在刷新后，显示到最底部
                ne_scroll_view.scrollTo(0, rv_comment.getBottom());
            }
            commentListAdapter.notifyDataSetChanged();
        }
    }

    public void collectionGoodThingSuccess(CollectionGoodThingBean collectionGoodThingBean) {
        dismissLoading();
        // Toggles from the state that was in effect before the request, then swaps the icon to
        // match.
        if (isCollection == 0) {
            T.showToast(this, "已收藏");
            isCollection = 1;
            iv_collection.setImageResource(R.mipmap.icon_good_thing_uncollection);

        } else {
            T.showToast(this, "取消收藏");
            isCollection = 0;
            iv_collection.setImageResource(R.mipmap.icon_good_thing_collection);
        }
    }

    public void commentGoodThingSuccess(CommentGoodThingBean commentGoodThingBean) {
        dismissLoading();
        T.showToast(this, commentGoodThingBean.getMsg());
        // After a successful post the cached draft is cleared and the whole comment list is
        // fetched again.
        cacheContent = "";
        p.getCommentList(goodThingId, 1, 100000);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The details are reloaded every time the activity resumes, so the follow and collection
        // state is refreshed when returning from another screen.
        showLoading("");
        p.goodThingDetails(goodThingId);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released on pause, stop and destroy, so no video keeps playing once the
        // screen is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_good_thing_details;
    }
}
