/*
 * Lists coupons and lets the user claim them, either for the whole store (type -1) or for one
 * product (goodId). initData shows a loading dialog and fires the presenter request that matches
 * the type. The results come back through the public show methods. Each of them dismisses the
 * loading dialog, switches between the list and the empty background, and rebuilds the
 * RecyclerView with a new adapter. A claim goes through presenter.receiveTicket, and notifyList
 * re-runs the same request, so the list is redrawn from fresh data. Pull-to-refresh repeats that
 * request as well.
 */
package com.vf.streetstore.home.v.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.home.adapter.AllGoodTicketAdapter;
import com.vf.streetstore.home.adapter.WebGoTicketAdapter;
import com.vf.streetstore.home.m.AssociatedGoodsGoodTicketBean;
import com.vf.streetstore.home.m.TodayGoodTicketBean;
import com.vf.streetstore.home.p.AllGoodTicketPresenter;

import java.util.ArrayList;
import java.util.List;

public class AllGoodTicketActivity extends BaseActivity {

    /**
     * Holds this activity. It is set in initData and passed to the adapters as their context.
     */
    private AllGoodTicketActivity context;
    private TwinklingRefreshLayout tw_refresh;
    private RelativeLayout rl_back_btn;
    private RecyclerView recyclerView;
    private AllGoodTicketAdapter allGoodTicketAdapter;
    private List<TodayGoodTicketBean.DataDTO.HaoquanDTO> listTicket = new ArrayList<>();
    private RelativeLayout rl_null_bg;
    private AllGoodTicketPresenter presenter;
    private int storeId;
    private int goodId;
    private int type = -1;//为-1时表示 全店的优惠券
    private WebGoTicketAdapter ticketAdapter;
    private List<AssociatedGoodsGoodTicketBean.DataDTO> webListTicket = new ArrayList<>();

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        tw_refresh = findViewById(R.id.tw_refresh);
        rl_back_btn = findViewById(R.id.rl_back_btn);
        recyclerView = findViewById(R.id.recyclerView);
        rl_null_bg = findViewById(R.id.rl_null_bg);
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        context = this;
        type = getIntent().getIntExtra("type", -1);
        storeId = getIntent().getIntExtra("storeId", -1);
        goodId = getIntent().getIntExtra("goodId", -1);
        showLoading("加载中");
        presenter = new AllGoodTicketPresenter(this);
        // Any type other than -1 loads the coupons linked to goodId, and goodId is -1 when the
        // extra is absent.
        if (type == -1) {
            presenter.getTicketInfo();
        } else {
            presenter.associatedGoodTicket(goodId);
        }
        // These run after the request has been sent. Results arriving later only touch views
        // already found in initUI.
        initTitleBar();
        initFY();
    }

    /**
     * Each call clears listTicket, refills it, and creates a new layout manager and adapter bound
     * to listTicket. A refresh therefore replaces the adapter instead of updating the old one.
     */
    private void initRecyclerView(List<TodayGoodTicketBean.DataDTO.HaoquanDTO> ticketInfo) {
        listTicket.clear();
        listTicket.addAll(ticketInfo);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);//显示列表的样式为纵向
        recyclerView.setLayoutManager(manager);
        allGoodTicketAdapter = new AllGoodTicketAdapter(listTicket, context);
        recyclerView.setAdapter(allGoodTicketAdapter);
        allGoodTicketAdapter.addChildClickViewIds(R.id.tv_get_one);
        allGoodTicketAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_get_one) {
                    // A claim is sent only when lq_status is 0; other statuses just redraw the
                    // list. The id is turned into a string by concatenation.
                    if (listTicket.get(position).getLq_status() == 0) {
                        presenter.receiveTicket(listTicket.get(position).getId() + "");
                    }
                    // This redraw runs before the claim result arrives. Updated statuses are shown
                    // only after notifyList fetches the list again.
                    allGoodTicketAdapter.notifyDataSetChanged();
                }
            }
        });

        allGoodTicketAdapter.notifyDataSetChanged();
    }

    //标题栏下移状态栏的高度
    private void initTitleBar() {
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        TextView tv_title_name = findViewById(R.id.tv_title_name);
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        titleParams.topMargin = statusbarHeight;
        titleBar.setLayoutParams(titleParams);
    }

    private void initFY() {
        // tw_refresh is found again here, and it is the same view that initUI already looked up.
        tw_refresh = findViewById(R.id.tw_refresh);
        ProgressLayout headerView = new ProgressLayout(this);
        tw_refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        tw_refresh.setBottomView(loadingView);
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The header is closed before the request is sent, and no loading dialog is shown
                // on refresh. Its only signal is that the list is rebuilt when the result arrives.
                refreshLayout.finishRefreshing();
                if (type == -1) {
                    presenter.getTicketInfo();
                } else {
                    presenter.associatedGoodTicket(goodId);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more finishes at once; no further page is requested.
                refreshLayout.finishLoadmore();
            }
        });
    }

    //展示全店优惠券
    public void showTicketInfo(List<TodayGoodTicketBean.DataDTO.HaoquanDTO> ticketInfo) {
        dismissLoading();
        recyclerView.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        initRecyclerView(ticketInfo);
    }

    //展示全店优惠券为空的 数据
    public void showNullTicketInfo() {
        dismissLoading();
        recyclerView.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
    }

    //展示 关联商品 的 优惠券列表
    public void showAboutGoodTicket(List<AssociatedGoodsGoodTicketBean.DataDTO> ticketInfo) {
        // webListTicket is refilled before the adapter is built. The click handler reads the
        // status from data and the id from webListTicket, and both hold the same elements at that
        // point.
        webListTicket.clear();
        webListTicket.addAll(ticketInfo);
        dismissLoading();
        recyclerView.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        initWebRecyclerView(ticketInfo);
    }

    //显示关联商品优惠券为空的 数据
    public void showNullList() {
        dismissLoading();
        recyclerView.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
    }

    private void initWebRecyclerView(List<AssociatedGoodsGoodTicketBean.DataDTO> data) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);//显示列表的样式为纵向
        recyclerView.setLayoutManager(manager);
        ticketAdapter = new WebGoTicketAdapter(webListTicket, context);
        recyclerView.setAdapter(ticketAdapter);
        ticketAdapter.addChildClickViewIds(R.id.tv_get_web);
        ticketAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_get_web) {
                    // Only a coupon_status of 0 sends a claim for the tapped item.
                    if (data.get(position).getCoupon_status() == 0) {
                        presenter.receiveTicket(webListTicket.get(position).getId() + "");
                    }
                    ticketAdapter.notifyDataSetChanged();
                }
            }

        });
        ticketAdapter.notifyDataSetChanged();
    }


    /**
     * The request runs again for the current type so that claimed coupons show their new state.
     * The immediate notifyDataSetChanged redraws the old adapter, and the fresh list replaces that
     * adapter when a show method runs.
     */
    public void notifyList() {
        T.showToast(context, "领取成功");
        if (type == -1) {
            presenter.getTicketInfo();
            allGoodTicketAdapter.notifyDataSetChanged();
        } else {
            presenter.associatedGoodTicket(goodId);
            ticketAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getRootID() {
        return R.layout.activity_all_good_ticket;
    }
}
