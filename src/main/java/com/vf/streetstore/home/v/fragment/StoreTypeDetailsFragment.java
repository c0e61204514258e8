/*
 * Shows the goods of one store category in a vertical list with a coupon link on each row.
 * setTypeId stores the store and category ids, and initData sends one request using them, so
 * setTypeId must be called before initData. initData also attaches an adapter over the still-empty
 * shared list so the list is set up before results arrive. showGoodInfo copies the rows into that
 * list, builds a new adapter and wires a row tap to ShopDetailsWebActivity and a coupon-title tap
 * to AllGoodTicketActivity. The refresh and load-more handlers send no request and only close
 * their indicators.
 */
package com.vf.streetstore.home.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.home.adapter.StoreInformationAdapter;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.p.StoreTypeDetailsPresenter;
import com.vf.streetstore.home.v.activity.AllGoodTicketActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreTypeDetailsFragment extends BaseFragment {
    private StoreTypeDetailsPresenter p;
    private RecyclerView recyclerView;
    private int typeId,storeId;
    private StoreInformationAdapter storeInformationAdapter;
    /**
     * Neither field is read in this class; the only request uses fixed paging values.
     */
    private int curpage = 1, listnum = 10;
    /**
     * Shared row list that both adapters are built over; showGoodInfo refills it in place.
     */
    private List<StoreGoodsListBean.DataDTO.DatalistDTO> datalistDTOS = new ArrayList<>();

    public static StoreTypeDetailsFragment newInstance() {
        Bundle args = new Bundle();
        StoreTypeDetailsFragment fragment = new StoreTypeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        super.initUI(savedInstanceState, v);
        recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        p = new StoreTypeDetailsPresenter(this);
        // Asks for page 1 with up to 100 rows, so every row arrives in this one request.
        p.storeGoodsInfo(storeId, typeId, 1, 100, 2, "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // An empty adapter is attached so the list is set up before showGoodInfo replaces it.
        storeInformationAdapter = new StoreInformationAdapter(datalistDTOS, getActivity());
        recyclerView.setAdapter(storeInformationAdapter);
    }

    public void setTypeId(int value,int storeId){
        this.typeId=value;
        this.storeId=storeId;
    }

    /**
     * 加载数据
     */
    public void onLoadMore(@NonNull SmartRefreshLayout refreshLayout) {
        // Closes the footer without loading more rows.
        refreshLayout.finishLoadMore();
    }

    /**
     * 刷新页面
     */
    public void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        // Closes the refresh header without asking for data again.
        refreshLayout.finishRefresh();
    }

    public void showGoodInfo(List<StoreGoodsListBean.DataDTO.DatalistDTO> rowsBeans) {
        // Clearing first means each result replaces the earlier rows instead of adding to them.
        datalistDTOS.clear();
        datalistDTOS.addAll(rowsBeans);
        storeInformationAdapter = new StoreInformationAdapter(datalistDTOS, getActivity());
        recyclerView.setAdapter(storeInformationAdapter);
        storeInformationAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from rowsBeans, which holds the same rows as datalistDTOS after the copy
                // above.
                startActivity(new Intent(getActivity(), ShopDetailsWebActivity.class).putExtra("classifyId",String.valueOf(rowsBeans.get(position).getId())));
            }
        });
        // The coupon title has to be registered here, or the child click listener below gets no
        // taps from it.
        storeInformationAdapter.addChildClickViewIds(R.id.tv_coupon_title);
        storeInformationAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_coupon_title) {
                    // Opens the coupon list with type 3 and the row id under "goodId", sent as the
                    // id value itself and not as a String.
                    startActivity(new Intent(getActivity(), AllGoodTicketActivity.class).putExtra("type", 3).putExtra("goodId",datalistDTOS.get(position).getId()));
                }
            }
        });
        storeInformationAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getRootID() {
        return R.layout.fragment_store_item;
    }
}
