/*
 * Shows the user's followed stores as a paged vertical list. StoreAttentionPresenter reports back
 * through the public storeAttentionSuccess and showError methods. Each of these closes the loading
 * dialog and ends whichever pull, refresh or load-more, is in progress. curPage is the shared
 * cursor: pull-to-refresh and onResume reset it to 1, and load-more raises it before sending the
 * request. Page 1 replaces the contents of the list and later pages append to it, and the adapter
 * is told to redraw after each change.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.home.v.activity.StoreDetailsActivity;
import com.vf.streetstore.me.adapter.StoreAttentionAdapter;
import com.vf.streetstore.me.m.StoreAttentionBean;
import com.vf.streetstore.me.p.StoreAttentionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺关注
 */
public class StoreAttentionActivity extends BaseActivity {

    private RelativeLayout rl_bg;
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout tw_refresh;
    //无数据提示
    private LinearLayout ll_no_data;

    /**
     * The same list instance is given to the adapter and read by the item click handler, which
     * indexes it by position. It is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<StoreAttentionBean.DataDTO.DatalistDTO> list = new ArrayList<>();

    private StoreAttentionAdapter adapter;

    private StoreAttentionPresenter p;

    /**
     * Page of the latest request, starting at 1. Page 1 means the response replaces the list, and
     * any higher page means it is appended.
     */
    private int curPage = 1;
    /**
     * Page size sent with every request.
     */
    private int listNum = 10;
    /**
     * Set to true by load-more. storeAttentionSuccess reads it to decide whether an empty later
     * page shows the "no more" toast.
     */
    private boolean isLoadMore;

    @Override
    protected int getRootID() {
        return R.layout.activity_shop_attention;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        rl_bg = findViewById(R.id.rl_bg);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tw_refresh = findViewById(R.id.tw_refresh);
        ll_no_data = findViewById(R.id.ll_no_data);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created here so that the refresh listeners set up below have a presenter to call.
        p = new StoreAttentionPresenter(this);
        rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        iv_back.setColorFilter(Color.parseColor("#000000"));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("店铺关注");
        tv_title.setTextColor(Color.parseColor("#000000"));

        //刷新
        tw_refresh.setHeaderView(new ProgressLayout(this));
        tw_refresh.setBottomView(new LoadingView(this));
        //刷新
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down restarts at page 1, so its response replaces the list instead of
                // being appended.
                curPage = 1;
                p.storeAttention(curPage, listNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request, and showError steps it back if the
                // request fails. For example, from page 2 this asks for page 3, and a failure
                // returns curPage to 2.
                curPage++;
                isLoadMore = true;
                p.storeAttention(curPage, listNum);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StoreAttentionAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i indexes the list the adapter shows. An item whose isdel is 1 only
                // shows a toast; any other item opens StoreDetailsActivity with its id as the
                // storeId extra.
                if (list.get(i).getIsdel() == 1){
                    T.showToast(StoreAttentionActivity.this, "该商品已删除");
                }else {
                    startActivity(new Intent(StoreAttentionActivity.this, StoreDetailsActivity.class)
                            .putExtra("storeId", list.get(i).getId()));
                }
            }
        });
    }

    /**
     * A failed request ends the pull that sent it. A failed load-more steps curPage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        if (curPage > 1) {
            curPage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

    /**
     * 店铺关注数据回调
     */
    public void storeAttentionSuccess(StoreAttentionBean bean) {
        dismissLoading();
        // Old entries are dropped before the new page is added below. For example, after pages 1
        // and 2 have loaded 20 items, a refresh that returns 10 leaves 10.
        if (curPage == 1) {
            list.clear();
            tw_refresh.finishRefreshing();
        } else {
            if (bean.getData().getDatalist().size() == 0 && isLoadMore) {
                T.showToast(this, "没有更多关注的店铺...");
            }
            tw_refresh.finishLoadmore();
        }

        // On page 1 this fills the cleared list; on later pages it appends to what is already
        // there.
        list.addAll(bean.getData().getDatalist());
        adapter.notifyDataSetChanged();

        //无数据显示
        if (list.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen and reloads from page 1 so the list is replaced
        // rather than appended to.
        curPage = 1;
        // The dialog opened here is closed by either storeAttentionSuccess or showError.
        showLoading("");
        p.storeAttention(curPage, listNum);
    }
}
