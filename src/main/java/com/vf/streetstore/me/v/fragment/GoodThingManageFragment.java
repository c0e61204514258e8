/*
 * Shows one tab of a store's good-thing list in a pull-to-refresh RecyclerView and lets the owner
 * act on each row through an overflow menu. initData turns the tab index into a request type,
 * sends page 1 through GoodThingPresenter, and wires refresh, load-more, item and menu clicks.
 * goodThingManageSuccess, deleteGoodThingSuccess, hintGoodThingSuccess and showError take the
 * results of those requests. list is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged, and curPage decides whether a response replaces the list or extends it.
 * setPage is expected before initData; without it index and storeId stay 0.
 */
package com.vf.streetstore.me.v.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.me.adapter.GoodThingManageAdapter;
import com.vf.streetstore.me.m.DeleteGoodThingBean;
import com.vf.streetstore.me.m.GoodThingManageBean;
import com.vf.streetstore.me.m.HintGoodThingBean;
import com.vf.streetstore.me.p.GoodThingPresenter;
import com.vf.streetstore.me.v.activity.AddGoodThingActivity;
import com.vf.streetstore.me.v.activity.GoodThingManageActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodThingManageFragment extends BaseFragment {

    /**
     * Tab position set by setPage, with 0, 1 and 2 handled; it picks the request type, the
     * item-click rule and which overflow menu appears.
     */
    private int index;

    private GoodThingManageActivity activity;
    private GoodThingPresenter p;

    /**
     * Page number of the most recent list request, starting at 1; listNum is the page size sent
     * with each request.
     */
    private int curPage = 1;
    private int listNum = 10;

    private GoodThingManageAdapter adapter;
    /**
     * Handed to the adapter by reference in initData, so it is only changed in place (clear,
     * addAll, remove) and never replaced.
     */
    private List<GoodThingManageBean.DataDTO.RowsDTO.DatalistDTO> list = new ArrayList<>();

    private int total = 0;
    private int than = 0;
    private boolean isLoadMore;

    private int storeId;
    /**
     * Request type derived from index in initData: index 0 gives 2, index 1 gives 1, index 2 gives
     * 3.
     */
    private int type;

    /**
     * The row chosen for delete. deleteGoodThingSuccess removes this row, wherever it sits when the
     * response arrives.
     */
    private GoodThingManageBean.DataDTO.RowsDTO.DatalistDTO deleteItem;

    /**
     * The arguments bundle starts empty. setPage sets index and storeId and also keeps them in it,
     * so a recreated instance reads them back in initData.
     */
    public static GoodThingManageFragment newInstance() {
        Bundle args = new Bundle();
        GoodThingManageFragment fragment = new GoodThingManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RelativeLayout rl_out;
    private View view_line;
    private TwinklingRefreshLayout tw_refresh;
    private LinearLayout ll_no_data;
    private RecyclerView recyclerView;

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        super.initUI(savedInstanceState, v);
        rl_out = v.findViewById(R.id.rl_out);
        view_line = v.findViewById(R.id.view_line);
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
        activity = (GoodThingManageActivity) getActivity();
        p = new GoodThingPresenter(this);
        Bundle args = getArguments();
        // Fields are overwritten only when setPage has stored values; a bundle without index
        // leaves both fields as set directly, or 0.
        if (args != null && args.containsKey("index")) {
            index = args.getInt("index");
            storeId = args.getInt("storeId");
        }

        // Maps the tab to the request type, e.g. index 2 sends type 3; any other index leaves type
        // at 0.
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

        // Only the first load shows the loading dialog; refresh and load-more rely on the refresh
        // layout's own header and footer.
        showLoading("");
        p.goodThingManage(storeId, type, curPage, listNum);

        // The layout is shared with GoodsManageFragment; this page alone sets a white background
        // and shows the divider line.
        rl_out.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view_line.setVisibility(View.VISIBLE);

        ProgressLayout headerView = new ProgressLayout(getContext());
        tw_refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getContext());
        tw_refresh.setBottomView(loadingView);
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh also calls the host activity for this tab. Resetting curPage to 1 makes
                // the response clear and replace the list.
                activity.getPresenter(index);
                than = total;
                curPage = 1;
                p.goodThingManage(storeId, type, curPage, listNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // curPage is raised before sending, so the response, seen with curPage above 1, is
                // appended; showError steps it back on failure.
                curPage++;
                isLoadMore = true;
                p.goodThingManage(storeId, type, curPage, listNum);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GoodThingManageAdapter(this.list, storeId, index);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the type 2 tab (index 0) opens the detail screen; taps on rows in other
                // tabs do nothing.
                if (type == 2) {
                    startActivity(new Intent(getContext(), GoodThingDetailsActivity.class).putExtra("goodThingId", list.get(position).getId()));
                }
            }
        });

        adapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int pos) {
                if (view.getId() == R.id.iv_more) {
                    // The menu differs per tab: index 0 offers delete, index 1 offers a reminder,
                    // index 2 offers edit or delete.
                    switch (index) {
                        case 0:
                            new XPopup.Builder(getContext()).atView(view)
                                    .asBottomList("", new String[]{"删除好物"},
                                            new OnSelectListener() {
                                                @Override
                                                public void onSelect(int i, String text) {
                                                    deleteItem = list.get(pos);
                                                    showLoading("");
                                                    p.deleteGoodThing(list.get(pos).getId());
                                                }
                                            }).show();
                            break;
                        case 1:
                            new XPopup.Builder(getContext()).atView(view)
                                    .asBottomList("", new String[]{"提醒"},
                                            new OnSelectListener() {
                                                @Override
                                                public void onSelect(int i, String text) {
                                                    showLoading("");
                                                    p.hintGoodThing(list.get(pos).getId());
                                                }
                                            }).show();
                            break;
                        case 2:
                            new XPopup.Builder(getContext()).atView(view)
                                    .asBottomList("", new String[]{"编辑好物","删除好物"},
                                            new OnSelectListener() {
                                                @Override
                                                public void onSelect(int i, String text) {
                                                    // Entry 0 opens AddGoodThingActivity in edit mode
                                                    // (judge 1), prefilled from this row, then closes
                                                    // the manage activity through its static instance.
                                                    if (i == 0) {
                                                        Intent intent = new Intent(getContext(), AddGoodThingActivity.class);
                                                        intent.putExtra("judge", 1);
                                                        intent.putExtra("type", list.get(pos).getType());
                                                        intent.putExtra("storeId", storeId);
                                                        intent.putExtra("goodThingId", list.get(pos).getId());
                                                        intent.putExtra("name", list.get(pos).getName());
                                                        intent.putExtra("video", list.get(pos).getVideo());
                                                        intent.putExtra("album", list.get(pos).getAlbum());
                                                        intent.putExtra("classify", list.get(pos).getClassify());
                                                        // Joins the three classify levels with single
                                                        // spaces, e.g. names A, B and C give "A B C".
                                                        intent.putExtra("classifyName", list.get(pos).getClassify_name1() + " " + list.get(pos).getClassify_name2() + " " + list.get(pos).getClassify_name3());
                                                        intent.putExtra("describe", list.get(pos).getDesc_haowu());
                                                        // A row with no linked goods sends -1 and an empty
                                                        // name; otherwise the goods id, held as a string, is
                                                        // parsed to an int, e.g. "42" becomes 42.
                                                        if (list.get(pos).getGoods_id() == null) {
                                                            intent.putExtra("goodsId", -1);
                                                            intent.putExtra("goodsName", "");
                                                        } else {
                                                            intent.putExtra("goodsId", Integer.parseInt(list.get(pos).getGoods_id()));
                                                            intent.putExtra("goodsName", list.get(pos).getGoods_name());
                                                        }
                                                        // Same -1 and empty-name rule for the coupon, which
                                                        // is an object carrying its own id and name.
                                                        if (list.get(pos).getCoupon_id() == null) {
                                                            intent.putExtra("ticketId", -1);
                                                            intent.putExtra("ticketName", "");
                                                        } else {
                                                            intent.putExtra("ticketId", list.get(pos).getCoupon_id().getId());
                                                            intent.putExtra("ticketName", list.get(pos).getCoupon_id().getName());
                                                        }
                                                        startActivity(intent);
                                                        GoodThingManageActivity.instance.finish();
                                                    }else{
                                                        deleteItem = list.get(pos);
                                                        p.deleteGoodThing(list.get(pos).getId());
                                                    }
                                                }
                                            }).show();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Stores tab and store in the fields and, when the bundle from newInstance exists, in it as
     * well, where initData reads them back.
     */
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
     * total is taken from every response. Page 1 clears the list and ends the refresh animation;
     * later pages end the load-more animation and show a toast when a pull-up returns an empty
     * page. The new rows are then appended either way and the empty view is toggled. Example: 10
     * rows on page 1, then 3 on page 2 leave 13 rows; an empty page 3 shows the toast and leaves
     * 13.
     */
    public void goodThingManageSuccess(GoodThingManageBean bean) {
        dismissLoading();
        total = bean.getData().getRows().getTotal();
        if (curPage == 1) {
            list.clear();
            tw_refresh.finishRefreshing();
        } else {
            if (bean.getData().getRows().getDatalist().size() == 0 && isLoadMore) {
                T.showToast(getContext(), "没有更多好物...");
            }
            tw_refresh.finishLoadmore();
        }
        list.addAll(bean.getData().getRows().getDatalist());
        adapter.notifyDataSetChanged();
        // An empty list shows the no-data view in place of the RecyclerView; otherwise the
        // reverse.
        if (list.size()==0){
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void deleteGoodThingSuccess(DeleteGoodThingBean bean){
        dismissLoading();
        // Removes the row captured when delete was chosen. If the list was reloaded meanwhile,
        // that row is no longer present and nothing is removed.
        list.remove(deleteItem);
        adapter.notifyDataSetChanged();
        // The host activity is called with this tab after a delete, as on refresh.
        activity.getPresenter(index);
        T.showToast(getContext(), bean.getMsg());
        // Switches to the no-data view only when the last row is gone; a non-empty list keeps its
        // current visibility.
        if (list == null || list.size()==0){
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A reminder changes no rows; this only closes the dialog and shows a confirmation.
     */
    public void hintGoodThingSuccess(HintGoodThingBean bean) {
        dismissLoading();
        T.showToast(getContext(), "提醒成功");
    }

}
