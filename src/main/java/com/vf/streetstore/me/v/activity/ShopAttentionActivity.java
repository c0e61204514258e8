/*
 * Lists the shops the user follows, ten per page, with pull-to-refresh and load-more. curPage and
 * isLoadMore are shared by onResume, the refresh listener, showError and shopAttentionSuccess. The
 * page number of a request decides whether its result replaces or extends the list, and whether
 * the refresh header or the load-more footer is closed. Tapping an entry opens ShopDetailsActivity
 * with its id, unless the entry is marked deleted.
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
import com.vf.streetstore.home.v.activity.ShopDetailsActivity;
import com.vf.streetstore.me.adapter.ShopAttentionAdapter;
import com.vf.streetstore.me.m.ShopAttentionBean;
import com.vf.streetstore.me.p.ShopAttentionPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShopAttentionActivity extends BaseActivity {
    private RelativeLayout rl_bg;
    private ImageView iv_back;
    private TextView tv_title;
    private TwinklingRefreshLayout tw_refresh;
    private LinearLayout ll_no_data;
    private RecyclerView recyclerView;


    /**
     * The adapter's backing list. It is cleared and filled in place, so the adapter keeps the same
     * reference and item positions match list indexes.
     */
    private List<ShopAttentionBean.DataDTO.DatalistDTO> list = new ArrayList<>();
    private ShopAttentionAdapter adapter;
    private ShopAttentionPresenter presenter;
    /**
     * 1-based page number of the latest request.
     */
    private int curPage = 1;
    private int listNum = 10;
    /**
     * Only ever set to true, on the first load-more, and never reset in this class.
     */
    private boolean isLoadMore;

    @Override
    protected int getRootID() {
        return R.layout.activity_shop_attention;
    }

    @Override
    protected void initUI(Bundle ifr) {
        super.initUI(ifr);
        rl_bg = findViewById(R.id.rl_bg);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tw_refresh = findViewById(R.id.tw_refresh);
        ll_no_data = findViewById(R.id.ll_no_data);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle ifr) {
        super.initData(ifr);
        presenter = new ShopAttentionPresenter(this);
        //标题
        rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        iv_back.setColorFilter(Color.parseColor("#000000"));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("商场关注");
        tv_title.setTextColor(Color.parseColor("#000000"));
        //刷新
        tw_refresh.setHeaderView(new ProgressLayout(this));
        tw_refresh.setBottomView(new LoadingView(this));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes shopAttentionSuccess clear the list before adding the
                // result.
                curPage = 1;
                presenter.shopAttention(curPage,listNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request. showError rolls it back if the request
                // fails.
                curPage++;
                isLoadMore = true;
                presenter.shopAttention(curPage,listNum);
            }
        });
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ShopAttentionActivity.this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        adapter = new ShopAttentionAdapter(list);
        recyclerView.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the entry at the same index the adapter shows, since both use one list. An
                // isdel of 1 only shows a toast.
                if(list.get(position).getIsdel() == 1){//0正常，1已删除
                    T.showToast(ShopAttentionActivity.this,"该商场已删除");
                }else {
                    startActivity(new Intent(ShopAttentionActivity.this,
                            ShopDetailsActivity.class).putExtra("shopId",list.get(position).getId()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading("");
        // Reloads from page 1, which also makes the first request when the screen opens.
        curPage = 1;
        presenter.shopAttention(curPage,listNum);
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
            // A failed page-1 request, from onResume or a pull, ends up here.
            tw_refresh.finishRefreshing();
        }
    }

    //商场关注
    public void shopAttentionSuccess(ShopAttentionBean str){
        dismissLoading();
        // Page 1 replaces the contents. For example, a refresh after three pages drops the 30
        // entries and shows the new first 10.
        if(curPage == 1){
            list.clear();
            tw_refresh.finishRefreshing();
        }else {
            // An empty page beyond the first only shows the toast. curPage is not stepped back
            // here, so the next load-more asks for the following page number.
            if(str.getData().getDatalist().size() == 0 && isLoadMore == true){
                T.showToast(ShopAttentionActivity.this,"没有更多关注的商场...");
            }
            tw_refresh.finishLoadmore();
        }
        list.addAll(str.getData().getDatalist());
        adapter.notifyDataSetChanged();
        // The empty-state view and the list swap visibility, based on the total held after this
        // page.
        if(list.size() == 0){
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
