/*
 * Shows the user's coupons for one tab of MyGoodTicketActivity as a paged, pull-to-refresh list.
 * The tab index from the arguments is mapped to a request type of 1, 2 or 3. Tabs 1 and 2 show the
 * view_bg overlay, and only tab 0 items open TicketDetailsActivity. Requests go through
 * MyGoodTicketPresenter, which is given this fragment; myGoodTicketSuccess and showError use
 * curPage to replace or extend the list. The first page is requested in initData and again each
 * time the fragment becomes visible.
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
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.GoodTicketAdapter;
import com.vf.streetstore.me.m.MyGoodTicketBean;
import com.vf.streetstore.me.p.MyGoodTicketPresenter;
import com.vf.streetstore.me.v.activity.MyGoodTicketActivity;
import com.vf.streetstore.me.v.activity.TicketDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyGoodTicketFragment extends BaseFragment {

    private TwinklingRefreshLayout tw_refresh;
    private LinearLayout ll_no_data;
    private RecyclerView recyclerView;

    private MyGoodTicketPresenter p;
    /**
     * Tab position as stored by setPage. It selects the request type, the view_bg visibility, the
     * adapter mode and whether items are clickable.
     */
    private int index;
    /**
     * Request type sent to the presenter: index 0 maps to 1, index 1 to 2, and index 2 to 3. Any
     * other index leaves it at 0.
     */
    private int type;
    /**
     * 1-based page of the latest request. A value of 1 replaces the list, and higher values append
     * to it.
     */
    private int curPage = 1;
    private int listNum = 10;
    /**
     * Set by load-more and reset only in initData. It only gates the "no more" toast.
     */
    private boolean isLoadMore;
    private GoodTicketAdapter adapter;
    private List<MyGoodTicketBean.DataDTO.DatalistDTO> list = new ArrayList<>();
    /**
     * Host activity. The cast in initData requires this fragment to be hosted by
     * MyGoodTicketActivity.
     */
    private MyGoodTicketActivity activity;
    private View view_bg;
    /**
     * Total reported by the latest successful response.
     */
    private int total = 0;
    /**
     * Copy of total taken when a refresh starts.
     */
    private int than = 0;

    public MyGoodTicketFragment() {
        // Required empty public constructor
    }

    public static MyGoodTicketFragment newInstance() {
        Bundle args = new Bundle();
        MyGoodTicketFragment fragment = new MyGoodTicketFragment();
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
        view_bg = rootView.findViewById(R.id.view_bg);

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // Throws a ClassCastException if the host is any other activity.
        activity = (MyGoodTicketActivity) getActivity();

        p = new MyGoodTicketPresenter(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey("index")) {
            index = args.getInt("index");
        }

        // Example: index 1 gives type 2 and shows view_bg over the list.
        switch (index) {

            case 0:

                type = 1;
                curPage = 1;
                isLoadMore = false;
                view_bg.setVisibility(View.GONE);

                break;

            case 1:

                type = 2;
                curPage = 1;
                isLoadMore = false;
                view_bg.setVisibility(View.VISIBLE);

                break;

            case 2:

                type = 3;
                curPage = 1;
                isLoadMore = false;
                view_bg.setVisibility(View.VISIBLE);

                break;

        }

        // Page 1 is requested before the refresh listener and adapter are set up.
        showLoading("");
        p.myGoodTicket(type, listNum, curPage);

        tw_refresh.setHeaderView(new ProgressLayout(getContext()));
        tw_refresh.setBottomView(new LoadingView(getContext()));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                activity.getPresenter(index);

                // Records the total from before this refresh, since total is overwritten by the
                // next successful response.
                than = total;

                curPage = 1;

                p.myGoodTicket(type, listNum, curPage);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Advanced before sending; showError steps it back if the request fails.
                curPage++;
                isLoadMore = true;

                p.myGoodTicket(type, listNum, curPage);

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter also receives index, so it can lay out items per tab.
        adapter = new GoodTicketAdapter(list, index);
        recyclerView.setAdapter(adapter);

        // Only tab 0 items open the detail screen. Items in the other tabs get no click listener.
        if (index == 0) {

            adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                @Override
                public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    Intent in = new Intent(getContext(), TicketDetailsActivity.class);
                    in.putExtra("code", list.get(position).getCode());
                    in.putExtra("name", list.get(position).getName());
                    in.putExtra("amount", list.get(position).getAmount());
                    in.putExtra("fullMinus", list.get(position).getFull_minus());
                    // The receive time is formatted with seconds, while the expiry time is
                    // formatted as a date only.
                    in.putExtra("receiveTime", DateUtils.timeStamp2Date(list.get(position).getU_add_time(), "yyyy-MM-dd HH:mm:ss"));
                    in.putExtra("eTime", DateUtils.timeStamp2Date(list.get(position).getEtime(), "yyyy-MM-dd"));
                    in.putExtra("type", list.get(position).getType());
                    in.putExtra("range", list.get(position).getReceiveRange());
                    in.putExtra("store", list.get(position).getShop_name());
                    in.putExtra("shop", list.get(position).getMarket_name());
                    // The region parts and the address are joined with no separator.
                    in.putExtra("position", list.get(position).getRegion1() + list.get(position).getRegion2() + list.get(position).getRegion3() + list.get(position).getAddress());
                    startActivity(in);

                }
            });

        }

    }

    /**
     * Must run before initData. It writes both the field and the arguments Bundle so the tab is
     * still known if the fragment is rebuilt from its arguments.
     */
    public void setPage(int index) {

        this.index = index;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("index", index);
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
     * Example: a refresh with curPage 1 clears the list, adds the new page and finishes
     * refreshing. A load-more on page 2 that returns an empty datalist shows a toast and finishes
     * the load-more.
     */
    public void myGoodTicketSuccess(MyGoodTicketBean bean) {
        dismissLoading();

        // Updated on every response, including load-more pages.
        total = bean.getData().getTotal();

        if (curPage == 1) {

            list.clear();

            tw_refresh.finishRefreshing();

        } else {

            if (bean.getData().getDatalist().size() == 0 && isLoadMore) {
                T.showToast(getContext(), "没有更多好券...");
            }

            tw_refresh.finishLoadmore();

        }

        // Added after the optional clear, so page 1 replaces the list and later pages extend it.
        list.addAll(bean.getData().getDatalist());

        adapter.notifyDataSetChanged();

        // The empty-state layout depends on the whole list, so an empty later page keeps the
        // existing items visible.
        if (list.size() == 0) {

            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {

            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Re-requests the first page each time the fragment becomes visible, which replaces the list.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        showLoading("");
        // isLoadMore is not reset here; only curPage goes back to 1, which makes the success
        // handler clear the list.
        curPage = 1;
        p.myGoodTicket(type, listNum, curPage);

    }

}
