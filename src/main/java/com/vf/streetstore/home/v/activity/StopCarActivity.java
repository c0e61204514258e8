/*
 * Shows the parking entries of one shop. initData reads the saved point and the "shopId" extra (-1
 * when absent), then asks StopCarPresenter for the shop details. The presenter answers with
 * getStopCarInfo or showError, and both close the loading dialog and the pull-to-refresh. Pulling
 * down sends the same request again; pulling up ends at once because there are no further pages.
 * Each non-empty answer gets a newly built adapter, while an empty answer shows the no-data view.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.StopCarAdapter;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.p.StopCarPresenter;

import java.util.List;

// 停车信息
public class StopCarActivity extends BaseActivity {

    /**
     * Created once in initData and reused by pull-to-refresh.
     */
    private StopCarPresenter presenter;

    private RelativeLayout rl_go_back;
    private RecyclerView recycler;
    private TwinklingRefreshLayout tw_refresh;
    private RelativeLayout rl_no_data;

    private String point;
    private int shopId;

    @Override
    protected int getRootID() {
        return R.layout.activity_stop_car;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        //初始化控件
        rl_go_back = findViewById(R.id.rl_go_back);
        recycler = findViewById(R.id.recycler);
        tw_refresh = findViewById(R.id.tw_refresh);
        rl_no_data = findViewById(R.id.rl_no_data);

        rl_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 读取位置信息
        point = SPHelper.getInstance().getJwInformation(this);
        // 接收shopId
        Intent intent = getIntent();
        // A missing extra gives -1, which is passed on to the presenter unchanged.
        shopId = intent.getIntExtra("shopId", -1);
        presenter = new StopCarPresenter(this);
        // Stays visible until getStopCarInfo or showError dismisses it.
        showLoading("");
        presenter.getShopDetails(shopId,point);
        initFY();
    }

    //初始化刷新加载
    private void initFY() {
        tw_refresh.setHeaderView(new ProgressLayout(this));
        tw_refresh.setBottomView(new LoadingView(this));
        // Pulling down reloads the market; the list has no further pages, so pulling up just ends.
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            // 上拉加载
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }

            // 下拉刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getShopDetails(shopId, point);
            }
        });
    }

    //初始化recycler
    private void initRecycler(final List<ShopDetailsBean.DataDTO.StopDTO> info) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        // Each response gets a new adapter, which replaces the previous one instead of being
        // updated.
        StopCarAdapter stopCarAdapter = new StopCarAdapter(info);
        recycler.setAdapter(stopCarAdapter);
    }

    /**
     * A failed request ends the pull-to-refresh that sent it.
     */
    public void showError() {
        dismissLoading();
        tw_refresh.finishRefreshing();
    }

    public void getStopCarInfo(List<ShopDetailsBean.DataDTO.StopDTO> data) {
        dismissLoading();
        tw_refresh.finishRefreshing();
        // The data counts as empty when it is null, has no items, or its first item is null. In
        // that case the refresh layout is hidden as well, so no pull gesture is available while
        // the no-data view is shown.
        if (data != null && !data.isEmpty() && data.get(0) != null) {
            //判空
            tw_refresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            initRecycler(data);
        } else {
            tw_refresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }

    }
}
