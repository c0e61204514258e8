/*
 * Shows one tab of a store's ticket list, loaded page by page through TicketManagePresenter, which
 * reports back through goodTicketManageSuccess, showError and deleteGoodTicketSuccess. The field
 * list holds the rows; the callbacks either replace it (page 1) or append to it (later pages),
 * then refresh the adapter and switch between the list and the empty view. Pull-to-refresh resets
 * curPage to 1, and load-more raises it. Tapping a row opens GoodTicketDetailsActivity with that
 * row's fields, and the row's more icon leads through a menu and a confirm dialog to a delete
 * request. setPage has to run before initData so the right tab and store are requested.
 */
package com.vf.streetstore.me.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.TicketManageAdapter;
import com.vf.streetstore.me.m.DeleteGoodTicketBean;
import com.vf.streetstore.me.m.TicketManageBean;
import com.vf.streetstore.me.p.TicketManagePresenter;
import com.vf.streetstore.me.v.activity.GoodTicketDetailsActivity;
import com.vf.streetstore.me.v.activity.TicketManageActivity;

import java.util.ArrayList;
import java.util.List;

public class TicketManageFragment extends BaseFragment {
    private TwinklingRefreshLayout tw_refresh;
    private LinearLayout ll_no_data;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter, which receives this list in initData; every change here is
     * followed by notifyDataSetChanged.
     */
    private List<TicketManageBean.DataDTO.DatalistDTO> list = new ArrayList<>();
    private TicketManageAdapter adapter;
    private TicketManagePresenter  ticketPresenter;
    private String title;
    /**
     * 1-based page of the next or last request. The success callback treats 1 as a replace and any
     * higher page as an append.
     */
    private int curPage = 1;
    /**
     * Page size sent with every list request.
     */
    private int listNum = 10;
    /**
     * Set by the first load-more and not cleared afterwards; the "no more" toast needs it.
     */
    private boolean isLoadMore;
    private TicketManageActivity activity;
    private int total = 0;
    private int than = 0;
    /**
     * Tab position; initData maps 0, 1 and 2 to type 1, 2 and 3.
     */
    private int index;
    private int storeId;
    private int type;
    /**
     * Row position the pending delete applies to, read by deleteGoodTicketSuccess.
     */
    private int deleteIndex;

    /**
     * An empty public constructor lets the framework recreate the fragment; the state it needs
     * comes back from the arguments.
     */
    public TicketManageFragment() {
    }

    /**
     * The arguments bundle starts empty. setPage sets the tab index and store id and also keeps
     * them in it, so a recreated instance reads them back in initData.
     */
    public static TicketManageFragment newInstance() {
        Bundle args = new Bundle();
        TicketManageFragment fragment = new TicketManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.fragment_my_good_ticket;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        tw_refresh = rootView.findViewById(R.id.tw_refresh);
        ll_no_data = rootView.findViewById(R.id.ll_no_data);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The host must be a TicketManageActivity, or this cast throws. The refresh and delete
        // paths call back into it.
        activity = (TicketManageActivity) getActivity();
        ticketPresenter = new TicketManagePresenter(this);
        Bundle args = getArguments();
        // Without the keys, index and storeId keep whatever setPage stored in the fields.
        if (args != null && args.containsKey("index")) {
            index = args.getInt("index");
            storeId = args.getInt("storeId");
        }
        // Any index outside 0–2 leaves type at its default 0. For example, index 3 requests type
        // 0.
        switch (index){
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
        }
        // Shows the first load as page 1 with 10 rows. The loading view is dismissed by either
        // callback.
        showLoading("");
        L.e("type",type+"");
        ticketPresenter.goodTicketManage(storeId,type,curPage,listNum);
        tw_refresh.setHeaderView(new ProgressLayout(getContext()));
        tw_refresh.setBottomView(new LoadingView(getContext()));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Before reloading, tells the host which tab is refreshing. Because curPage goes
                // back to 1, the success callback clears the list instead of appending.
                activity.getPresenter(index);
                than = total;
                curPage = 1;
                ticketPresenter.goodTicketManage(storeId,type,curPage,listNum);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request so the next page is fetched. If the request fails,
                // showError steps it back, so page 2 failing returns to 1.
                curPage ++;
                isLoadMore = true;
                ticketPresenter.goodTicketManage(storeId,type,curPage,listNum);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TicketManageAdapter(list,index);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Copies the tapped row's fields into extras under fixed keys.
                Intent intent = new Intent(getContext(),GoodTicketDetailsActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                intent.putExtra("amount",list.get(position).getAmount());
                intent.putExtra("fullMoney",list.get(position).getFull_minus());
                intent.putExtra("type",list.get(position).getType());
                intent.putExtra("range",list.get(position).getReceiveRange());
                intent.putExtra("sTime",list.get(position).getStime());
                intent.putExtra("eTime",list.get(position).getEtime());
                intent.putExtra("quantity",list.get(position).getQuantity());
                intent.putExtra("receive",list.get(position).getHaveReceive());
                intent.putExtra("use",list.get(position).getHaveUseNum());
                intent.putExtra("noUse",list.get(position).getNoUseNum());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // Only the more icon opens the menu; clicks on other child views do nothing.
                if(view.getId() == R.id.iv_more){
                    // Kept in a field and used as the confirm dialog's title.
                    title = list.get(pos).getName();
                    new XPopup.Builder(getContext()).atView(view)
                            .
                                    asBottomList("", new String[]{"删除"},new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // The menu has one entry, so any selection opens the confirm
                                    // dialog. Cancel does nothing; only confirm sends the delete.
                                    new XPopup.Builder(getContext()).atView(view).isDestroyOnDismiss(true).hasShadowBg(true)
                                            .asConfirm((title),"是否删除该张好券？","取消", "删除",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            // Saved before the request because the success
                                                            // callback removes by this position, not by id.
                                                            deleteIndex = pos;
                                                            showLoading("");
                                                            ticketPresenter.deleteGoodTicket(list.get(pos).getId());
                                                        }
                                                    }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                }
                                            }, false,R.layout.xpopup_is_modify_phone).show();
                                }
                            }).show();
                }
            }
        });
    }


    public void setPage(int index,int storeId) {
        this.index = index;
        this.storeId =storeId;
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
        // Failures at page 1 (first load or refresh) leave the list untouched.
        dismissLoading();
        if (curPage > 1) {
            curPage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

    /**
     * On page 1 the old rows are cleared first, so a refresh replaces them. Later pages are
     * appended.
     */
    public void goodTicketManageSuccess(TicketManageBean bean) {
        dismissLoading();
        total = bean.getData().getTotal();
        if (curPage == 1) {
            list.clear();
            tw_refresh.finishRefreshing();

        } else {
            // An empty later page after a load-more means the end was reached. The toast appears,
            // and curPage stays raised.
            if((bean.getData().getDatalist().size() == 0)&&isLoadMore){
                T.showToast(getContext(),"没有更多好券...");
            }

            tw_refresh.finishLoadmore();
        }
        list.addAll(bean.getData().getDatalist());
        adapter.notifyDataSetChanged();
        // Judged on the combined list. A refresh that returns 0 rows shows the empty view, while
        // an empty later page keeps the rows already loaded.
        if (list.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void deleteGoodTicketSuccess(DeleteGoodTicketBean bean) {
        dismissLoading();
        // Removes the row at the position recorded on confirm, then lets the host refresh for this
        // tab.
        list.remove(deleteIndex);
        adapter.notifyDataSetChanged();
        activity.getPresenter(index);
        T.showToast(getContext(),bean.getMsg());
        // Only the empty view is switched on here; a delete can only shrink the list, so it never
        // needs switching back.
        if (list == null || list.size() ==0) {
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
