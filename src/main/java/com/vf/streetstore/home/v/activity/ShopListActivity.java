/*
 * Shows a paged, pull-to-refresh search result list of one of three kinds, picked by the "type"
 * intent extra, using the search text from the "data" extra. initData sets the title and asks
 * ShopListPresenter for page 1. The presenter answers through the public ...ListInfo, ...ListNull
 * and shopShowError methods. curpage is shared by both sides: refresh sets it to 1 and load-more
 * raises it, and each callback reads it to decide whether to clear the list and which refresh
 * indicator to finish. Each kind has its own list and its own adapter, and the adapter is built on
 * the first result.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.home.adapter.GoodsListInfoAdapter;
import com.vf.streetstore.home.adapter.ShopListInfoAdapter;
import com.vf.streetstore.home.adapter.StoreListInfoAdapter;
import com.vf.streetstore.home.m.GoodsByClassifyBean;
import com.vf.streetstore.home.m.ShopListBean;
import com.vf.streetstore.home.m.StoreListBean;
import com.vf.streetstore.home.p.ShopListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity {

    private ShopListPresenter presenter;
    private ShopListActivity context;
    /**
     * 1-based page number of the latest request. Result callbacks treat 1 as a fresh list and
     * anything higher as an appended page.
     */
    private int curpage = 1;
    /**
     * Page size sent with every request, so each call asks for up to 10 rows.
     */
    private int listnum = 10;
    private TwinklingRefreshLayout tw_refresh;
    private TextView tv_title;
    private RelativeLayout rl_null_bg, rl_back_btn;
    private RecyclerView recyclerView;
    private ShopListInfoAdapter shopListAdapter;
    private StoreListInfoAdapter storeListInfoAdapter;
    private GoodsListInfoAdapter goodsListInfoAdapter;
    private List<ShopListBean.DataDTO.DatalistDTO> shopList = new ArrayList<>();
    private List<StoreListBean.DataDTO.DatalistDTO> storeList = new ArrayList<>();
    private List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO> goodsList = new ArrayList<>();
    /**
     * content is the search text from the intent. point is a coordinate string that only the
     * type-0 request receives.
     */
    private String content, point = "0.0000000,0.0000000";
    /**
     * 0, 1 or 2 selects which request, list and adapter are used. It is -1 when the extra is
     * absent, and then no case below matches and no request is sent.
     */
    private int type;
    private TextView tv_title_name;

    @Override
    protected int getRootID() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;
        // initTitleBar also looks up tv_title_name, which initData writes to, so the code relies
        // on initUI running before initData.
        initTitleBar();
        recyclerView = findViewById(R.id.recyclerView);

        rl_back_btn = findViewById(R.id.rl_back_btn);
        rl_back_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        rl_null_bg = findViewById(R.id.rl_null_bg);
        tv_title = findViewById(R.id.tv_title);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        content = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type", -1);
        presenter = new ShopListPresenter(this);
        showLoading("");
        switch (type) {
            case 0:
                tv_title_name.setText("商场");
                presenter.shopListInfo(0, content, curpage, listnum, point);
                break;
            case 1:
                tv_title_name.setText("店铺");
                presenter.storeListInfo(content, curpage, listnum, 0, 0, 0, null, 0, 0);
                break;
            case 2:
                tv_title_name.setText("商品");
                presenter.goodsListInfo(0, 2, 2, 0, 0, 0.0, 0.0, curpage, listnum, content);
                break;
        }
        // initFY is where tw_refresh is looked up, and every result callback calls
        // finishRefreshing or finishLoadmore and setVisibility on it.
        initFY();
    }

    private void initFY() {
        tw_refresh = findViewById(R.id.tw_refresh);
        ProgressLayout headerView = new ProgressLayout(this);
        tw_refresh.setHeaderView(headerView);
        tw_refresh.setBottomView(new LoadingView(this));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoading("");
                // Going back to page 1 makes the result callback clear the old rows before adding
                // the new ones.
                curpage = 1;
                switch (type) {
                    case 0:
                        presenter.shopListInfo(type, content, curpage, listnum, point);
                        break;
                    case 1:
                        presenter.storeListInfo(content, curpage, listnum, 0, 0, 0, null, 0, 0);
                        break;
                    case 2:
                        presenter.goodsListInfo(0, 2, 2, 0, 0, 0.0, 0.0, curpage, listnum, content);
                        break;
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                showLoading("");
                // The page is raised before the request. For example, on page 3 a load-more asks
                // for page 4, and if it fails shopShowError brings curpage back to 3.
                curpage++;
                switch (type) {
                    case 0:
                        presenter.shopListInfo(type, content, curpage, listnum, point);
                        break;
                    case 1:
                        presenter.storeListInfo(content, curpage, listnum, 0, 0, 0, null, 0, 0);
                        break;
                    case 2:
                        presenter.goodsListInfo(0, 2, 2, 0, 0, 0.0, 0.0, curpage, listnum, content);
                        break;
                }
            }
        });
    }

    /**
     * 适配不同手机的状态栏高度
     */
    private void initTitleBar() {
        RelativeLayout title_bar = findViewById(R.id.title_bar);
        tv_title_name = findViewById(R.id.tv_title_name);
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        // The cast holds only while title_bar sits inside a RelativeLayout; any other parent
        // layout makes it throw ClassCastException.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) title_bar.getLayoutParams();
        // Pushing the title bar down by the status bar height keeps it from being drawn under the
        // status bar.
        titleLayoutParams.topMargin = statusBarHeight;
        title_bar.setLayoutParams(titleLayoutParams);
    }


    //商场区域商铺搜索
    public void shopListInfo(List<ShopListBean.DataDTO.DatalistDTO> datalist) {
        dismissLoading();
        // On page 1 the old rows are dropped and the pull-down header is finished. On later pages
        // only the load-more footer is finished.
        if (curpage == 1) {
            shopList.clear();
            tw_refresh.finishRefreshing();
        } else {
            tw_refresh.finishLoadmore();
        }
        // The list is shown again here because an earlier ...ListNull call may have hidden it
        // behind the empty view.
        tw_refresh.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        // The list is appended to, then the adapter over the whole accumulated list is refreshed.
        shopList.addAll(datalist);
        initShopList(shopList);
    }

    /**
     * Hides the list and shows the empty view with the "no more malls" message. curpage is left as
     * it is.
     */
    public void shopListNull() {
        dismissLoading();
        tw_refresh.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
        tv_title.setText("暂无更多商场");
    }

    /**
     * Builds the layout manager and adapter on the first call and sets up item clicks; later calls
     * only refresh the existing adapter.
     */
    private void initShopList(List<ShopListBean.DataDTO.DatalistDTO> shopList) {
        if (shopListAdapter != null) {
            shopListAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the very list object that shopListInfo clears and fills. That is
        // why the field is cleared rather than replaced, and why notifyDataSetChanged alone is
        // enough to show new pages.
        shopListAdapter = new ShopListInfoAdapter(shopList, context);
        recyclerView.setAdapter(shopListAdapter);
        shopListAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The parameter shadows the field but is the same list object, so position indexes
                // the rows currently on screen.
                startActivity(new Intent(context, ShopDetailsActivity.class).putExtra("shopId", shopList.get(position).getId()));
            }
        });
        shopListAdapter.notifyDataSetChanged();
    }

    //店铺搜索
    public void storeListInfo(List<StoreListBean.DataDTO.DatalistDTO> datalist) {
        dismissLoading();
        if (curpage == 1) {
            storeList.clear();
            tw_refresh.finishRefreshing();
        } else {
            tw_refresh.finishLoadmore();
        }
        tw_refresh.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        storeList.addAll(datalist);
        initStoreList(storeList);
    }

    /**
     * Same lazy build-once pattern as initShopList, but for stores. A store row click opens
     * StoreDetailsActivity with the row's id as "storeId".
     */
    private void initStoreList(List<StoreListBean.DataDTO.DatalistDTO> storeList) {
        if (storeListInfoAdapter != null) {
            storeListInfoAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        storeListInfoAdapter = new StoreListInfoAdapter(storeList, context);
        recyclerView.setAdapter(storeListInfoAdapter);
        storeListInfoAdapter.notifyDataSetChanged();
        storeListInfoAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(context, StoreDetailsActivity.class).putExtra("storeId", storeList.get(position).getId()));
            }
        });
    }

    /**
     * Store counterpart of shopListNull; it hides the list and shows the "no more stores" message.
     */
    public void storeListNull() {
        dismissLoading();
        tw_refresh.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
        tv_title.setText("暂无更多店铺");
    }

    //商品搜索
    public void goodsListInfo(List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO> datalist) {
        dismissLoading();
        if (curpage == 1) {
            goodsList.clear();
            tw_refresh.finishRefreshing();
        } else {
            tw_refresh.finishLoadmore();
        }
        tw_refresh.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        goodsList.addAll(datalist);
        initGoodsList(goodsList);
    }

    /**
     * Same build-once pattern, with one extra click: goods rows also have a coupon title that the
     * user can tap on its own.
     */
    private void initGoodsList(List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO> goodsList) {
        if (goodsListInfoAdapter != null) {
            goodsListInfoAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        goodsListInfoAdapter = new GoodsListInfoAdapter(goodsList, context);
        recyclerView.setAdapter(goodsListInfoAdapter);
        goodsListInfoAdapter.notifyDataSetChanged();
        // The child-click listener below fires only for view ids registered here, so the coupon
        // title needs this registration to react.
        goodsListInfoAdapter.addChildClickViewIds(R.id.tv_coupon_title);
        goodsListInfoAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The goods row's shop_id goes out as "storeId", and its own id goes out as a
                // string under "classifyId".
                startActivity(new Intent(context, ShopDetailsWebActivity.class).putExtra("storeId", goodsList.get(position).getShop_id())
                        .putExtra("classifyId", String.valueOf(goodsList.get(position).getId())));
            }
        });
        goodsListInfoAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_coupon_title) {
                    // Type 3 is passed together with the goods id to AllGoodTicketActivity, which
                    // is opened from the coupon title.
                    startActivity(new Intent(context, AllGoodTicketActivity.class).putExtra("type", 3).
                            putExtra("goodId", goodsList.get(position).getId()));
                }
            }
        });

    }

    /**
     * Goods counterpart of shopListNull; it hides the list and shows the "no more goods" message.
     */
    public void goodsListNull() {
        dismissLoading();
        tw_refresh.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
        tv_title.setText("暂无更多商品");
    }

    //加载失败时关闭loading页面
    public void shopShowError() {
        // Dismisses the loading view and finishes the pending indicator.
        dismissLoading();
        // A failed load-more gives back the page it had claimed, so the next load-more asks for
        // that same page again. A failed first page or refresh keeps curpage at 1.
        if (curpage > 1) {
            curpage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

}
