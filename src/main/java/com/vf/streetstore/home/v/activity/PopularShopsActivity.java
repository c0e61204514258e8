/*
 * Lists the popular stores of one shop and opens a store's details when one is tapped. initData
 * asks the presenter for the shop's details, using the shopId extra and the stored location. The
 * store list comes back through getServiceInfo, which either builds the list or shows the empty
 * view. showNullInfo shows the empty view without a list.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.PopularShopsAdapter;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.p.PopularShopsPresenter;

import java.util.List;

public class PopularShopsActivity extends BaseActivity {

    private PopularShopsActivity context;
    private RelativeLayout rl_go_back;//返回
    private RecyclerView recyclerView;
    private int shopId;
    private PopularShopsPresenter presenter;
    /**
     * Location string read from SPHelper in initData and sent with the details request.
     */
    private String point = "";//经纬度
    private RelativeLayout rl_no_data;//无信息

    @Override
    protected int getRootID() {
        return R.layout.activity_popular_shops;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;
        rl_go_back = findViewById(R.id.rl_go_back);
        recyclerView = findViewById(R.id.recyclerView);
        rl_no_data = findViewById(R.id.rl_no_data);//无信息
        rl_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecycler(final List<ShopDetailsBean.DataDTO.ShopListDTO> service) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A new adapter is built for each call, so any earlier list is replaced.
        PopularShopsAdapter adapter = new PopularShopsAdapter(service, this);

        recyclerView.setAdapter(adapter);
        // position indexes service, the same list the adapter shows, so the tapped row's id is
        // passed on as "storeId".
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                /*店铺详情*/
                startActivity(new Intent(context, StoreDetailsActivity.class).putExtra("storeId", service.get(position).getId()));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //加载提示框
        showLoading("");
        point = SPHelper.getInstance().getJwInformation(context);

        // -1 when the intent carries no "shopId".
        shopId = getIntent().getIntExtra("shopId", -1);
        presenter = new PopularShopsPresenter(this);
        presenter.getShopDetails(shopId, point);
    }

    public void getServiceInfo(final List<ShopDetailsBean.DataDTO.ShopListDTO> list) {
        // Loading is dismissed before the branch, so both an empty and a non-empty reply end it.
        dismissLoading();
        if (list.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            initRecycler(list);
        } else {
            recyclerView.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }

    }

    public void showNullInfo() {
        // The same empty state as an empty list in getServiceInfo, with loading ended.
        dismissLoading();
        recyclerView.setVisibility(View.GONE);
        rl_no_data.setVisibility(View.VISIBLE);
    }
}
