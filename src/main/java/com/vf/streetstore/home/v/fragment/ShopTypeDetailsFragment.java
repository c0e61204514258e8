/*
 * Shows the goods of one shop category in a vertical list. setTypeId stores the shop and category
 * ids, and initData sends one request with them, so setTypeId must be called before initData or
 * both ids stay 0. Each call to showShopGoods builds a new layout manager and adapter from the
 * rows it gets, and a tap opens ShopDetailsWebActivity with that row's id as "classifyId".
 * onLoadMore sends no request and only closes the footer after a delay.
 */
package com.vf.streetstore.home.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.home.adapter.CommodityInfoAdapter;
import com.vf.streetstore.home.m.ShopGoodsBean;
import com.vf.streetstore.home.p.ShopTypeDetailsPresenter;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;

import java.util.List;

/**
 *@desc 店铺类型二级界面
 */
public class ShopTypeDetailsFragment extends BaseFragment {
    private ShopTypeDetailsPresenter p;
    private RecyclerView recyclerView;
    /**
     * Both are 0 until setTypeId sets them.
     */
    private int typeId,shopId;
    public static ShopTypeDetailsFragment newInstance() {
        Bundle args = new Bundle();
        ShopTypeDetailsFragment fragment = new ShopTypeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        super.initUI(savedInstanceState, v);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        p = new ShopTypeDetailsPresenter(this);
        // The only request this fragment sends; there is no paging.
        p.shopGoods(shopId, typeId);
    }

    public void setTypeId(int value, int shopId) {
        this.typeId = value;
        this.shopId = shopId;
    }

    /**
     * 加载数据
     */
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The footer closes after 3000 ms, and no further data is asked for.
        refreshLayout.finishLoadMore(3000);
    }

    public void showShopGoods(List<ShopGoodsBean.DataDTO.DatalistDTO> datalistDTOS) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter over the passed list takes the place of any earlier one, so each result
        // shows only its own rows.
        CommodityInfoAdapter commodityInfoAdapter = new CommodityInfoAdapter(datalistDTOS, getActivity());
        recyclerView.setAdapter(commodityInfoAdapter);
        commodityInfoAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the list given to showShopGoods, which is the list this adapter shows.
                startActivity(new Intent(getActivity(), ShopDetailsWebActivity.class).putExtra("classifyId", String.valueOf(datalistDTOS.get(position).getId())));
            }
        });
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_fragment_sp_item;
    }
}
