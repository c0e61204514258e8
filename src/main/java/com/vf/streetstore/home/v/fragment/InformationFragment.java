/*
 * Lists entries in a two-column grid, taken from one of several presenter queries chosen by index.
 * initData shows a loading state, reads a stored location string and sends the first request, so
 * setTypeInfo must be called before initData for a source other than the default to be used.
 * onRefresh resets to page 1 and loadMore moves to the next page, and both call getData again. The
 * three result callbacks share one list and one adapter: page 1 replaces the rows, later pages are
 * appended, and each tap opens ShopDetailsWebActivity with the tapped row's id as "classifyId".
 */
package com.vf.streetstore.home.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.InformationAdapter;
import com.vf.streetstore.home.m.StreetStoreJXBean;
import com.vf.streetstore.home.p.InformationPresenter;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 解析资讯界面
 */
public class InformationFragment extends BaseFragment {

    /**
     * Presenter that sends the requests; it gets this fragment and is created in initData.
     */
    private InformationPresenter p;
    private RecyclerView recyclerView;
    /**
     * The adapter is built over this same list object, so the callbacks change it with clear and
     * addAll instead of replacing it.
     */
    private List<StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO> datalistDTOS = new ArrayList<>();
    private InformationAdapter informationAdapter;
    /**
     * index picks the query in getData and defaults to 1; curpage is the page number sent; listnum
     * is the page size, 10000.
     */
    private int index = 1, curpage = 1, listnum = 10000;
    private RefreshLayout refreshView, loadView;
    private String point;

    public static InformationFragment newInstance() {
        Bundle args = new Bundle();
        InformationFragment fragment = new InformationFragment();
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
        showLoading("");
        p = new InformationPresenter(this);
        // Read once here; later refreshes and pages for the nearby query reuse this same string.
        point = SPHelper.getInstance().getJwInformation(getActivity());
        getData();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    /**
     * Cases 1 and 3 send the same request, 2 sends the location with the page, 4 asks for the
     * biggest discounts, and any other index sends no request.
     */
    private void getData() {
        switch (index) {
            case 1:
                p.streetStoreJxInfo(curpage, listnum);
                break;
            case 2:
                p.closestMe(point, curpage, listnum);
                break;
            case 3:
                p.streetStoreJxInfo(curpage, listnum);
                break;
            case 4:
                p.discountBiggest(curpage, listnum);
                break;
        }
    }

    /**
     * Only changes which query the next getData call sends; it starts no request itself.
     */
    public void setTypeInfo(int value) {
        this.index = value;
    }

    /**
     * 刷新页面
     */
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes the next result clear the list before adding rows.
        curpage = 1;
        refreshView = refreshLayout;
        getData();
    }

    /**
     * 加载数据
     */
    public void loadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more footer is closed at once, before the request is sent.
        refreshLayout.finishLoadMore();
        // From page 1 this asks for page 2, and the result is appended to the current rows.
        curpage++;
        loadView = refreshLayout;
        getData();
    }

    /**
     * Page 1 replaces the list and a later page is appended to it. A tap sends the row id as a
     * String under "classifyId".
     */
    public void showJxInfo(List<StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO> rowsBeans) {
        dismissLoading();
        if (curpage == 1) datalistDTOS.clear();
        datalistDTOS.addAll(rowsBeans);
        // The adapter is made on the first result only; later results just tell it the shared list
        // changed.
        if (recyclerView.getAdapter() == null) {
            informationAdapter = new InformationAdapter(datalistDTOS, getActivity());
            recyclerView.setAdapter(informationAdapter);
        } else {
            informationAdapter.notifyDataSetChanged();
        }
        // The listener is set again on every result and reads datalistDTOS when tapped, so the
        // position matches the rows now shown.
        informationAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                startActivity(new Intent(getActivity(), ShopDetailsWebActivity.class).putExtra("classifyId", String.valueOf(datalistDTOS.get(position).getId())));
            }
        });

    }

    /**
     * Handles the nearby query the same way; for example, 4 rows on page 1 and then 3 on page 2
     * leave 7 rows.
     */
    public void closestMeSuccess(List<StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO> nearbyBean) {
        dismissLoading();
        if (curpage == 1) datalistDTOS.clear();
        datalistDTOS.addAll(nearbyBean);
        if (recyclerView.getAdapter() == null) {
            informationAdapter = new InformationAdapter(datalistDTOS, getActivity());
            recyclerView.setAdapter(informationAdapter);
        } else {
            informationAdapter.notifyDataSetChanged();
        }
        informationAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                startActivity(new Intent(getActivity(), ShopDetailsWebActivity.class).putExtra("classifyId", String.valueOf(datalistDTOS.get(position).getId())));
            }
        });
    }

    /**
     * Handles the biggest-discount query the same way as the other two callbacks.
     */
    public void discountBiggestSuccess(List<StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO> rowsBean) {
        dismissLoading();
        if (curpage == 1) datalistDTOS.clear();
        datalistDTOS.addAll(rowsBean);
        if (recyclerView.getAdapter() == null) {
            informationAdapter = new InformationAdapter(datalistDTOS, getActivity());
            recyclerView.setAdapter(informationAdapter);
        } else {
            informationAdapter.notifyDataSetChanged();
        }
        informationAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                startActivity(new Intent(getActivity(), ShopDetailsWebActivity.class).putExtra("classifyId", String.valueOf(datalistDTOS.get(position).getId())));
            }
        });

    }

    /**
     * Only ends the loading state; the list and adapter stay as they were, so rows already shown
     * remain.
     */
    public void showNull(List<StreetStoreJXBean.DataDTO.DatalistDTO.RowsDTO> rowsBeans) {
        dismissLoading();
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_informatiton_fragment;
    }
}
