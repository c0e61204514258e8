/*
 * Shows a shop's service list. initData reads the shopId extra and a location string from
 * SPHelper, shows a spinner and asks ServiceMessagePresenter for the shop details. getServiceInfo
 * takes the resulting list, ends the spinner and any pull-to-refresh, and either builds a new list
 * adapter or shows the no-data panel; showError ends both without touching the views. Pulling down
 * repeats the same request with the same shopId and point, and load-more is finished straight away
 * without a request.
 */
package com.vf.streetstore.home.v.activity;

import android.annotation.SuppressLint;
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
import com.vf.streetstore.home.adapter.ServiceMessageAdapter;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.p.ServiceMessagePresenter;

import java.util.List;

public class ServiceMessageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RelativeLayout rl_go_back, rl_no_data;
    private TwinklingRefreshLayout tw_refresh;
    private int shopId;
    /**
     * Read once from SPHelper in initData and reused unchanged on every refresh.
     */
    private String point = "";
    private ServiceMessagePresenter servicePresenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_service_message;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initUI(Bundle savedInstance) {
        super.initUI(savedInstance);

        rl_go_back = findViewById(R.id.rl_go_back);
        tw_refresh = findViewById(R.id.tw_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        rl_no_data = findViewById(R.id.rl_no_data);

        rl_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only registers the refresh listener; its request uses servicePresenter and shopId, which
        // are set in initData.
        initFY();
    }

    /**
     * A new layout manager and adapter are set on every successful load, replacing the previous
     * list rather than updating it.
     */
    private void initRecycler(List<ShopDetailsBean.DataDTO.ServiceDTO> serviceInfoList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ServiceMessageAdapter serviceMessageAdapter = new ServiceMessageAdapter(serviceInfoList);
        recyclerView.setAdapter(serviceMessageAdapter);
    }

    @Override
    protected void initData(Bundle savedInstance) {
        super.initData(savedInstance);
        point = SPHelper.getInstance().getJwInformation(this);
        // -1 when the extra is missing; it is passed to the presenter as it is.
        shopId = getIntent().getIntExtra("shopId",-1);
        servicePresenter = new ServiceMessagePresenter(this);
        showLoading("");
        servicePresenter.getShopDetails(shopId, point);
    }

    private void initFY() {
        tw_refresh = findViewById(R.id.tw_refresh);
        tw_refresh.setHeaderView(new ProgressLayout(this));
        tw_refresh.setBottomView(new LoadingView(this));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                servicePresenter.getShopDetails(shopId, point);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more is closed at once so the footer never stays spinning, and no request
                // is made.
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * A failed request ends the pull-to-refresh that sent it.
     */
    public void showError() {
        dismissLoading();
        tw_refresh.finishRefreshing();
    }

    public void getServiceInfo(List<ShopDetailsBean.DataDTO.ServiceDTO> serviceInfoList) {
        dismissLoading();
        tw_refresh.finishRefreshing();
        // An empty list, or one whose first entry is null, hides the refresh layout and shows the
        // no-data panel instead.
        if (!serviceInfoList.isEmpty() && serviceInfoList.get(0) != null) {
            tw_refresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            initRecycler(serviceInfoList);
        } else {
            tw_refresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }
}
