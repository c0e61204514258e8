/*
 * Shows a paged, filterable list of goods for one category and keyword, requested through
 * CommonGoodsPresenter, whose results come back in getGoodThingListSuccess or showError. Every
 * request is built from the shared fields curPage, listNum, classify, haveVideo, haveTicket and
 * keyword. The filter buttons and pull-to-refresh reset curPage to 1, and load-more increments it.
 * On success, page 1 replaces the list and later pages are appended. setPage writes classify and
 * keyword into the argument Bundle that initData reads, and video playback is released when the
 * page stops, is destroyed, turns invisible or scrolls the playing row away.
 */
package com.vf.streetstore.good_thing.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.adapter.GoodThingsItemAdapter;
import com.vf.streetstore.good_thing.m.CommonGoodsBean;
import com.vf.streetstore.good_thing.p.CommonGoodsPresenter;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通好物的fragment界面
 * */
public class CommonGoodsFragment extends BaseFragment {
    private TextView tv_all,tv_video,tv_preferential;
    private TwinklingRefreshLayout tw_refresh;
    private RecyclerView rv_good_thing;
    /**
     * Backs the adapter directly, so a row position in the click listener indexes this same list;
     * it is cleared only by a page-1 success and appended to otherwise.
     */
    private List<CommonGoodsBean.DataDTO.RowsDTO.DatalistDTO> goodThingList = new ArrayList<>();
    private GoodThingsItemAdapter goodThingsItemAdapter;
    private CommonGoodsPresenter presenter;
    private LinearLayout ll_no_data;
    /**
     * Page number sent with each request, starting at 1; a value of 1 makes the success handler
     * replace the list instead of appending.
     */
    private int curPage = 1;
    private int listNum = 10;
    /**
     * -1 is sent for an unset value; the filter buttons set haveVideo or haveTicket to 1, and
     * classify stays -1 unless the arguments supply one.
     */
    private int classify = -1,haveVideo = -1,haveTicket = -1;
    private String keyword = "";
    private boolean isLoadMore;   //判断是否加载更多
    /**
     * Starts with an empty Bundle so setPage has a Bundle to store classify and keyword in before
     * initData reads them.
     */
    public static CommonGoodsFragment newInstance() {
        Bundle args = new Bundle();
        CommonGoodsFragment fragment = new CommonGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.fragment_common_goods;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        tv_all = view.findViewById(R.id.tv_all);
        tv_video = view.findViewById(R.id.tv_video);
        tv_preferential = view.findViewById(R.id.tv_preferential);
        tw_refresh = view.findViewById(R.id.tw_refresh);
        rv_good_thing = view.findViewById(R.id.rv_good_thing);
        ll_no_data = view.findViewById(R.id.ll_no_data);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new CommonGoodsPresenter(this);
        Bundle args = getArguments();
        // Category and keyword are taken from the arguments only when setPage has stored them;
        // otherwise the request goes out with classify -1 and an empty keyword.
        if (args != null && args.containsKey("classify")) {
            classify = args.getInt("classify");
            keyword = args.getString("keyword");
        }
        showLoading("");
        // First load: page 1 with both filters unset.
        presenter.getGoodThingList(curPage, listNum, classify, haveVideo, haveTicket, keyword);
        initScreen();   //筛选
        tw_refresh.setHeaderView(new ProgressLayout(getContext()));
        tw_refresh.setBottomView(new LoadingView(getContext()));
        //下拉刷新和上拉加载
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //下拉刷新
                curPage = 1;
                // With curPage back at 1, the success handler clears the list rather than
                // appending.
                presenter.getGoodThingList(curPage, listNum, classify, haveVideo, haveTicket, keyword);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多
                curPage++;
                isLoadMore = true;
                presenter.getGoodThingList(curPage, listNum, classify, haveVideo, haveTicket, keyword);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_good_thing.setLayoutManager(layoutManager);
        goodThingsItemAdapter = new GoodThingsItemAdapter(goodThingList);
        rv_good_thing.setAdapter(goodThingsItemAdapter);
        //设置点击事件
        goodThingsItemAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes goodThingList, the list the adapter shows, so the tapped row's
                // id is passed as "goodThingId".
                startActivity(new Intent(getContext(), GoodThingDetailsActivity.class).putExtra("goodThingId", goodThingList.get(position).getId()));
            }
        });
    }

    /** 筛选*/
    private void initScreen() {
        // "全部" starts selected, matching haveVideo and haveTicket both being -1.
        tv_all.setSelected(true);
        //全部
        tv_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The three filters are exclusive: each click selects its own view, deselects the
                // other two, resets to page 1 and reloads, leaving classify and keyword unchanged.
                tv_all.setSelected(true);
                tv_video.setSelected(false);
                tv_preferential.setSelected(false);
                haveVideo = -1;
                haveTicket = -1;
                curPage = 1;
                showLoading("");
                presenter.getGoodThingList(curPage, listNum, classify, haveVideo, haveTicket, keyword);
            }
        });
        //视频
        tv_video.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                tv_all.setSelected(false);
                tv_video.setSelected(true);
                tv_preferential.setSelected(false);
                // Only one of haveVideo and haveTicket is ever 1, so the video and coupon filters
                // never combine.
                haveVideo = 1;
                haveTicket = -1;
                curPage = 1;
                showLoading("");
                presenter.getGoodThingList(curPage, listNum, classify, haveVideo, haveTicket, keyword);
            }
        });
        //优惠券
        tv_preferential.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                tv_all.setSelected(false);
                tv_video.setSelected(false);
                tv_preferential.setSelected(true);
                haveVideo = -1;
                haveTicket = 1;
                curPage = 1;
                showLoading("");
                presenter.getGoodThingList(curPage, listNum, classify, haveVideo, haveTicket, keyword);
            }
        });

    }

    /**
     * 从GoodThingFragment获得的设置传参（好物分类id、关键词）
     *
     * @param classify 好物分类id
     * @param keyword 关键词
     */
    public void setPage(int classify, String keyword) {
        // Updates the fields and the argument Bundle; initData reads the Bundle copy, so calling
        // this before the fragment's initData makes its first request use these values.
        this.classify = classify;
        this.keyword = keyword;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("classify", classify);
            args.putString("keyword", keyword);
        }
        //停止播放视频
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is released on stop, on destroy and on becoming invisible, so no video keeps
        // playing after leaving this page.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //停止播放视频
        Jzvd.releaseAllVideos();
    }

    /**
     * A failed request ends the pull that sent it. A failed load-more steps curPage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        // Page 1 also covers the first load and the filter clicks, which were not started by a
        // pull; they still end in finishRefreshing.
        if (curPage > 1) {
            curPage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

    public void getGoodThingListSuccess(CommonGoodsBean bean) {
        dismissLoading();
        // A page-1 result replaces the list, e.g. after a filter click the old rows are cleared
        // and the new rows fill it.
        if (curPage == 1){
            goodThingList.clear();
            tw_refresh.finishRefreshing();
        }else {
            // An empty later page only shows the no-more message; curPage stays at that empty
            // page, so after an empty page 3 the next load-more requests page 4.
            if (bean.getData().getRows().getDatalist().size() == 0 && isLoadMore){
                T.showToast(getContext(), "没有更多好物...");
            }
            tw_refresh.finishLoadmore();
        }
        goodThingList.addAll(bean.getData().getRows().getDatalist());
        goodThingsItemAdapter.notifyDataSetChanged();
        // When the whole list is empty, the recycler is hidden and the no-data view shown instead.
        if (goodThingList.size() == 0){
            ll_no_data.setVisibility(View.VISIBLE);
            rv_good_thing.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.GONE);
            rv_good_thing.setVisibility(View.VISIBLE);
            //列表中停止播放视频
            rv_good_thing.clearOnChildAttachStateChangeListeners();
            rv_good_thing.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // When a detached row holds the player whose data source contains the URL the
                    // media manager is playing, playback is released, unless the current player's
                    // currentScreen is 2.
                    JzvdStd jz = view.findViewById(R.id.video_player);
                    if (JZMediaManager.getCurrentUrl() != null &&
                            jz != null && jz.jzDataSource != null &&
                            jz.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                        Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            });
        }
    }

    public void goSwitchArea(String message) {
        // Hands the message and host activity to GoSwitchAreaUtils.goLogin.
        GoSwitchAreaUtils.goLogin(getActivity(), message);
    }
}
