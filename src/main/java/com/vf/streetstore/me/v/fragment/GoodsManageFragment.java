/*
 * Shows one tab of a store's goods list in a pull-to-refresh RecyclerView, with edit and delete on
 * each row. initData turns the tab index into a request type, loads page 1 through
 * GoodsManagePresenter, and wires refresh, load-more and click handlers. storeGoodsListSuccess,
 * deleteGoodsSuccess and showError take the results. curPage decides whether a response replaces
 * or extends list, which the adapter shares by reference. index and storeId come from setPage,
 * which is expected before initData; without it both stay 0.
 */
package com.vf.streetstore.me.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.me.adapter.GoodsManageAdapter;
import com.vf.streetstore.me.m.DeleteGoodsBean;
import com.vf.streetstore.me.p.GoodsManagePresenter;
import com.vf.streetstore.me.v.activity.AddGoodsActivity;
import com.vf.streetstore.me.v.activity.GoodsManageActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageFragment extends BaseFragment {

    /**
     * Tab position from setPage; sets type and decides whether tapping a row opens the store
     * detail page.
     */
    private int index;

    private GoodsManageActivity activity;
    private GoodsManagePresenter p;

    private int curPage = 1;
    private int listNum = 10;

    private GoodsManageAdapter adapter;
    /**
     * The same list object the adapter holds, so it is cleared, extended and trimmed in place.
     */
    private List<StoreGoodsListBean.DataDTO.DatalistDTO> list = new ArrayList<>();

    private int total = 0;
    private int than = 0;
    private boolean isLoadMore;

    private int storeId;
    private int type;

    /**
     * Position of the row chosen for delete, read by deleteGoodsSuccess.
     */
    private int deleteIndex;

    /**
     * The arguments bundle starts empty. setPage sets index and storeId and also keeps them in it,
     * so a recreated instance reads them back in initData.
     */
    public static GoodsManageFragment newInstance() {
        Bundle args = new Bundle();
        GoodsManageFragment fragment = new GoodsManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TwinklingRefreshLayout tw_refresh;
    private LinearLayout ll_no_data;
    private RecyclerView recyclerView;

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        super.initUI(savedInstanceState, v);
        tw_refresh = v.findViewById(R.id.tw_refresh);
        ll_no_data = v.findViewById(R.id.ll_no_data);
        recyclerView = v.findViewById(R.id.recyclerView);
    }

    @Override
    protected int getRootID() {
        return R.layout.fragment_my_good_ticket;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activity = (GoodsManageActivity) getActivity();
        p = new GoodsManagePresenter(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey("index")) {
            index = args.getInt("index");
            storeId = args.getInt("storeId");
        }

        // Same tab-to-type mapping as the good-thing page: 0 gives 2, 1 gives 1, 2 gives 3, and
        // any other index keeps 0.
        switch (index) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 3;
                break;
        }

        // Only the first load shows the loading dialog; refresh and load-more use the refresh
        // layout's header and footer.
        showLoading("");
        p.storeGoodsList(storeId, type, curPage, listNum);

        ProgressLayout headerView = new ProgressLayout(getContext());
        tw_refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getContext());
        tw_refresh.setBottomView(loadingView);
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The host activity is called for this tab, and curPage is reset to 1 so the
                // response replaces the list.
                activity.getPresenter(index);
                than = total;
                curPage = 1;
                p.storeGoodsList(storeId, type, curPage, listNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request so the reply is appended; showError steps it back if
                // the call fails.
                curPage++;
                isLoadMore = true;
                p.storeGoodsList(storeId, type, curPage, listNum);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GoodsManageAdapter(this.list, index);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // Only index 0 opens ShopDetailsWebActivity, passing the goods id as a string,
                // e.g. 57 becomes "57".
                if (index == 0) {
                    startActivity(new Intent(getContext(), ShopDetailsWebActivity.class).putExtra("classifyId",list.get(position).getId()+""));
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                if (view.getId() == R.id.iv_more) {
                    // Every tab shows the same two-entry menu: entry 0 edits, entry 1 deletes.
                    new XPopup.Builder(getContext()).atView(view)
                            .asBottomList("", new String[]{"编辑商品","删除商品"},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int i, String text) {
                                            if (i == 0) {
                                                // Edit opens AddGoodsActivity with judge 1, the
                                                // store and the goods id, then closes the manage
                                                // activity through its static instance.
                                                startActivity(new Intent(getContext(), AddGoodsActivity.class).putExtra("judge", 1).putExtra("storeId", storeId).putExtra("goodsId", list.get(pos).getId()));
                                                GoodsManageActivity.instance.finish();
                                            }else{
                                                // The position is kept for deleteGoodsSuccess, which
                                                // removes the row only after the server replies.
                                                deleteIndex = pos;
                                                showLoading("");
                                                p.deleteGoods(list.get(pos).getId());
                                            }
                                        }
                                    }).show();
                }
            }
        });
    }

    public void setPage(int index, int storeId) {
        this.index = index;
        this.storeId = storeId;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("index", index);
            args.putInt("storeId", storeId);
        }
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
     * Page 1 clears and replaces the list; later pages append, and an empty page after a pull-up
     * shows a toast. Example: 10, then 10, then 0 rows leave 20 rows and one toast. The empty view
     * is then toggled from the final size.
     */
    public void storeGoodsListSuccess(StoreGoodsListBean bean) {
        dismissLoading();
        total = bean.getData().getTotal();
        if (curPage == 1) {
            list.clear();
            tw_refresh.finishRefreshing();
        } else {
            if (bean.getData().getDatalist().size() == 0 && isLoadMore) {
                T.showToast(getContext(), "没有更多商品...");
            }
            tw_refresh.finishLoadmore();
        }
        list.addAll(bean.getData().getDatalist());
        adapter.notifyDataSetChanged();
        if (list.size()==0){
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void deleteGoodsSuccess(DeleteGoodsBean bean){
        dismissLoading();
        // deleteIndex is an int, so this is List.remove(int): it drops whatever row sits at that
        // position in the current list, e.g. deleteIndex 3 removes the fourth row.
        list.remove(deleteIndex);
        adapter.notifyDataSetChanged();
        activity.getPresenter(index);
        T.showToast(getContext(), "删除成功");
        // Only an emptied list flips to the no-data view; otherwise visibility is left as it is.
        if (list == null || list.size()==0){
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
