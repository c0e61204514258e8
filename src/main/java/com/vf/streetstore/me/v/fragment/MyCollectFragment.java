/*
 * Shows one tab of the user's collected items as a paged, pull-to-refresh list: tab index 0 lists
 * collected good things and index 1 lists collected goods. initData reads the tab index from the
 * arguments, builds the matching adapter and click handling, and asks MyCollectPresenter for page
 * 1. Pull-down and load-more gestures then request further pages. The presenter is given this
 * fragment, and the public success and error methods use curPage to decide whether to replace or
 * extend the list and which gesture to finish. Jzvd video players are released when the fragment
 * stops, is destroyed or becomes invisible.
 */
package com.vf.streetstore.me.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.me.adapter.MyCollectGoodThingAdapter;
import com.vf.streetstore.me.adapter.MyCollectGoodsAdapter;
import com.vf.streetstore.me.m.MyCollectGoodThingBean;
import com.vf.streetstore.me.m.MyCollectGoodsBean;
import com.vf.streetstore.me.p.MyCollectPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment {

    private TwinklingRefreshLayout tw_refresh;
    private LinearLayout ll_no_data;
    private RecyclerView recyclerView;

    private MyCollectPresenter p;
    /**
     * Tab selector: 0 means good things and 1 means goods. Any other value matches no case below,
     * so no adapter is set and no request is sent.
     */
    private int index;
    /**
     * 1-based page of the latest request. The success handlers treat 1 as replace-the-list and
     * anything higher as append.
     */
    private int curPage = 1;
    /**
     * Page size sent with every request.
     */
    private int listNum = 10;
    /**
     * Becomes true on the first load-more and is cleared only in initData, so a later refresh
     * leaves it set. It only gates the "no more" toast.
     */
    private boolean isLoadMore;
    private MyCollectGoodThingAdapter goodThingAdapter;   //    好物
    /**
     * Backing list for goodThingAdapter. It is mutated in place and then followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<MyCollectGoodThingBean.DataDTO.DatalistDTO> goodThingList = new ArrayList<>();

    private MyCollectGoodsAdapter myCollectGoodsAdapter;    //    商品
    /**
     * Backing list for myCollectGoodsAdapter, handled the same way as goodThingList.
     */
    private List<MyCollectGoodsBean.DataDTO.DatalistDTO> goodsList = new ArrayList<>();

    public MyCollectFragment() {
        // Required empty public constructor
    }

    /**
     * An empty Bundle is attached so that setPage has arguments to store the index in.
     */
    public static MyCollectFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectFragment fragment = new MyCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        // Uses the same layout resource as MyGoodTicketFragment, which provides tw_refresh,
        // ll_no_data and recyclerView.
        return R.layout.fragment_my_good_ticket;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any Jzvd video a list item may be playing, so it does not keep running once the
        // screen is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);

        tw_refresh = rootView.findViewById(R.id.tw_refresh);
        ll_no_data = rootView.findViewById(R.id.ll_no_data);
        recyclerView = rootView.findViewById(R.id.recyclerView);

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        p = new MyCollectPresenter(this);
        Bundle args = getArguments();
        // The key is present only after setPage has run; without it index stays 0 and the
        // good-thing tab is shown.
        if (args != null && args.containsKey("index")) {
            index = args.getInt("index");
        }

        tw_refresh.setHeaderView(new ProgressLayout(getContext()));
        tw_refresh.setBottomView(new LoadingView(getContext()));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Resetting to 1 makes the success handler clear the list before adding the fresh
                // page.
                curPage = 1;

                switch (index) {

                    case 0:

                        p.myCollectGoodThing(curPage, listNum);

                        break;

                    case 1:

                        p.myCollectGoods(curPage, listNum);

                        break;

                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // The page is advanced before the request is sent. If the request fails, showError
                // steps it back.
                curPage++;
                isLoadMore = true;

                switch (index) {

                    case 0:

                        p.myCollectGoodThing(curPage, listNum);

                        break;

                    case 1:

                        p.myCollectGoods(curPage, listNum);

                        break;

                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter, click handling and first request are chosen once here, so changing index
        // after initData does not swap the list type.
        switch (index) {

            case 0:

                goodThingAdapter = new MyCollectGoodThingAdapter(goodThingList);
                recyclerView.setAdapter(goodThingAdapter);
                goodThingAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                    @Override
                    public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                        // An item with isdel equal to 1 has been deleted. It only shows a toast,
                        // and any other value opens the detail screen.
                        if (goodThingList.get(position).getHaowu_info().getIsdel() == 1) {

                            T.showToast(getContext(), "该好物已被删除");

                        } else {

                            startActivity(new Intent(getContext(), GoodThingDetailsActivity.class)
                                    .putExtra("goodThingId", goodThingList.get(position).getHaowu_info().getId()));

                        }

                    }
                });

                // The loading indicator is dismissed by whichever of the success handler or
                // showError runs.
                showLoading("");

                curPage = 1;
                isLoadMore = false;

                p.myCollectGoodThing(curPage, listNum);

                break;

            case 1:

                // Releases any playing video before the goods list takes over the RecyclerView.
                Jzvd.releaseAllVideos();

                myCollectGoodsAdapter = new MyCollectGoodsAdapter(goodsList);
                recyclerView.setAdapter(myCollectGoodsAdapter);
                myCollectGoodsAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                    @Override
                    public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                        if (goodsList.get(position).getGoods_info().getIsdel() == 1) {

                            T.showToast(getContext(), "该商品已被删除");

                        } else {

                            // The id is concatenated with an empty string so the extra is put as a
                            // String under "classifyId".
                            startActivity(new Intent(getContext(), ShopDetailsWebActivity.class)
                                    .putExtra("classifyId", goodsList.get(position).getGoods_info().getId() + ""));

                        }

                    }
                });

                showLoading("");

                curPage = 1;
                isLoadMore = false;

                p.myCollectGoods(curPage, listNum);

                break;

        }

    }

    /**
     * Must run before initData to take effect. It updates both the field and the arguments Bundle,
     * so the index is still found if the fragment is rebuilt from its arguments.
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
     * Example: with curPage 1, the list is cleared and the refresh finishes. With curPage 3 and an
     * empty datalist after a load-more, a toast says there is nothing more and the load-more
     * finishes.
     */
    public void myCollectGoodThingSuccess(MyCollectGoodThingBean bean) {
        dismissLoading();

        if (curPage == 1) {

            goodThingList.clear();

            tw_refresh.finishRefreshing();

        } else {

            if (bean.getData().getDatalist().size() == 0 && isLoadMore) {
                T.showToast(getContext(), "没有更多收藏的好物...");
            }

            tw_refresh.finishLoadmore();

        }

        // Appending after the optional clear lets page 1 replace the list while later pages extend
        // it.
        goodThingList.addAll(bean.getData().getDatalist());

        goodThingAdapter.notifyDataSetChanged();

        // Toggles between the empty-state layout and the list based on the combined list size, not
        // on the size of this page.
        if (goodThingList.size() == 0) {

            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {

            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Mirrors myCollectGoodThingSuccess for the goods tab, using goodsList and
     * myCollectGoodsAdapter.
     */
    public void myCollectGoodsSuccess(MyCollectGoodsBean bean) {
        dismissLoading();

        if (curPage == 1) {

            goodsList.clear();

            tw_refresh.finishRefreshing();

        } else {

            if (bean.getData().getDatalist().size() == 0 && isLoadMore) {
                T.showToast(getContext(), "没有更多收藏的商品...");
            }

            tw_refresh.finishLoadmore();

        }

        // Page 1 replaces the list because it was cleared above, and later pages are appended.
        goodsList.addAll(bean.getData().getDatalist());

        myCollectGoodsAdapter.notifyDataSetChanged();

        if (goodsList.size() == 0) {

            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {

            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

}
