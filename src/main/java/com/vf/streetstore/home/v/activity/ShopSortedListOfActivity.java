/*
 * Shows a shop list sorted by one of three orders, with a horizontal row of often-visited shops
 * above it. onResume builds the presenter, reads the saved "longitude,latitude" point from
 * SPHelper, resets to page 1 and requests both lists; the presenter answers through showShopInfo,
 * showShopList, showNullList, showNullInfo, showError and goSwitchArea. Every request uses the
 * shared fields type, keyword, curpage and point. Sort tabs, search results, the clear button and
 * pull-to-refresh change these fields and resend page 1, while load-more increments curpage.
 * Because showShopList clears the list only when curpage is 1, the page counter decides whether a
 * result replaces the list or is appended to it.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.MeOftenGoAdapter;
import com.vf.streetstore.home.adapter.ShopPxAdapter;
import com.vf.streetstore.home.customview.OpenGPSPopup;
import com.vf.streetstore.home.m.MeOftenGoBean;
import com.vf.streetstore.home.m.ShopListBean;
import com.vf.streetstore.home.p.ShopSortedListPresenter;
import com.vf.streetstore.home.utils.GetLocationUtils;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;

import java.util.ArrayList;
import java.util.List;

// 默认分类列表页
public class ShopSortedListOfActivity extends BaseActivity {

    /**
     * Holds this activity, set in initUI, and is used as the Context for intents, toasts, popups
     * and adapters.
     */
    private ShopSortedListOfActivity context;
    private ShopSortedListPresenter presenter;

    private RelativeLayout rl_back_btn;
    private RelativeLayout ll_go_search;
    private TextView tv_search_context;

    // 常去商店列表
    private RecyclerView recyclerView_often_go;
    /**
     * Rebuilt on each showShopInfo call; the often-go item click looks up the shop id in it by
     * position.
     */
    private List<MeOftenGoBean.DataDTO> listOftenGo;

    // 排序
    private TextView tv_ranking;
    private TextView tv_closest;
    private TextView tv_most_popular;

    // 排序后商店列表
    private ShopPxAdapter shopPxAdapter;
    private RecyclerView recyclerView_px;
    /**
     * The same list object is handed to ShopPxAdapter in initData, so results are written into it
     * in place and then announced with notifyDataSetChanged.
     */
    private List<ShopListBean.DataDTO.DatalistDTO> shopList = new ArrayList<>();

    // 空列表
    private RelativeLayout rl_null_bg;
    private ImageView iv_delete;

    // 刷新控件
    private SmartRefreshLayout refreshLayout;
    private ConsecutiveScrollerLayout scrollLayout;

    // 接口参数
    private int type = 1;
    private String keyword = "";
    private int curpage = 1;
    /**
     * Page size; with 100 per page, page 2 asks for items 101 to 200.
     */
    private int listnum = 100;
    /**
     * Saved "longitude,latitude" text, reread from SPHelper only in onResume.
     */
    private String point;

    // 网络请求次数
    private int loadingCount;
    // 是否需要定位
    private boolean isLocation = true;

    @Override
    protected int getRootID() {
        return R.layout.activity_shop_sorted_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;

        // Runs before the listeners below because they use the views it looks up.
        initView();

        // 默认选中排名
        tv_ranking.setSelected(true);

        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 点击排序标签
        initOnclick();

        // 刷新
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page above 1 makes showShopList append the result; if the request fails,
                // showError steps curpage back.
                curpage += 1;
                presenter.getShopList(type, keyword, curpage, listnum, point);
            }

            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks for a fresh location, but this request still sends the point read at the
                // last onResume, because the new position is only saved to SPHelper.
                isLocation = true;
                initGPS();
                curpage = 1;
                presenter.getShopInfo();
                presenter.getShopList(type, keyword, curpage, listnum, point);
            }
        });

        // 留出头尾区域，以便滑动刷新
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                // Passes the footer's drag offset to the scroll layout as its sticky offset, so
                // sticky headers shift while the footer is pulled.
                scrollLayout.setStickyOffset(offset);
            }
        });
    }

    private void initGPS() {
        LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; when it is off, a popup asking the user to turn on GPS
        // is shown and no location is requested.
        boolean isOPen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isOPen) {
            getAddressDetails();
        } else {
            // 要开启定位
            OpenGPSPopup.goOpenGps(context, new OpenGPSPopup.switchClickListener() {
                @Override
                public void click(int text) {
                    // The popup reports 0 to open the system location settings and 1 to show a
                    // warning toast; other values are ignored.
                    switch (text) {
                        case 0:
                            // 立即开启
                            Intent openGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(openGps);
                            break;
                        case 1:
                            T.showToast(context, "未开启定位权限部分功能将无法正常使用");
                            break;
                    }
                }
            });

        }
    }

    private void getAddressDetails() {
        new GetLocationUtils(App.getContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // After the first position is saved, isLocation is false, so repeated callbacks
                // from the same listener skip this block.
                while (isLocation) {
                    String latitude = String.valueOf(bdLocation.getLatitude());
                    String longitude = String.valueOf(bdLocation.getLongitude());
                    if (latitude != null && !latitude.equals("") && !longitude.equals("") && longitude != null) {
                        isLocation = false;
                        dismissLoading();
                        // Longitude is saved before latitude, so a position at latitude 39.9 and
                        // longitude 116.4 is stored as "116.4,39.9".
                        SPHelper.getInstance().saveJwInformation(context, longitude + "," + latitude);
                        break;
                    } else {
                        getAddressDetails();
                    }
                }
            }
        });
    }

    private void initOnclick() {
        // 排名
        tv_ranking.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tab selects itself and clears the other two. The loading dialog shown here
                // is closed by showShopList, showNullList or showError.
                tv_ranking.setSelected(true);
                tv_closest.setSelected(false);
                tv_most_popular.setSelected(false);
                showLoading("请稍等");
                type = 1;
                // Starts again from page 1, so the sorted result replaces the list.
                curpage = 1;
                presenter.getShopList(type, keyword, curpage, listnum, point);
                // The adapter is given the same sort code that was sent with the request.
                shopPxAdapter.setType(type);
            }
        });

        // 最近
        tv_closest.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                tv_closest.setSelected(true);
                tv_ranking.setSelected(false);
                tv_most_popular.setSelected(false);
                showLoading("请稍等");
                type = 2;
                curpage = 1;
                presenter.getShopList(type, keyword, curpage, listnum, point);
                shopPxAdapter.setType(type);
            }
        });

        // 人气最高
        tv_most_popular.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                tv_most_popular.setSelected(true);
                tv_ranking.setSelected(false);
                tv_closest.setSelected(false);
                showLoading("请稍等");
                type = 3;
                curpage = 1;
                presenter.getShopList(type, keyword, curpage, listnum, point);
                shopPxAdapter.setType(type);
            }
        });

        // 赋空
        iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends a request only when a keyword is set, so tapping the button with no search
                // entered does nothing.
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = "";
                    curpage = 1;
                    presenter.getShopList(type, keyword, curpage, listnum, point);
                    tv_search_context.setText("");
                }
            }
        });
    }

    private void initView() {
        rl_back_btn = (RelativeLayout) findViewById(R.id.rl_back_btn);
        ll_go_search = (RelativeLayout) findViewById(R.id.ll_go_search);
        tv_search_context = (TextView) findViewById(R.id.tv_search_context);
        recyclerView_often_go = (RecyclerView) findViewById(R.id.recyclerView_often_go);
        tv_ranking = (TextView) findViewById(R.id.tv_ranking);
        tv_closest = (TextView) findViewById(R.id.tv_closest);
        tv_most_popular = (TextView) findViewById(R.id.tv_most_popular);
        recyclerView_px = (RecyclerView) findViewById(R.id.recyclerView_px);
        rl_null_bg = (RelativeLayout) findViewById(R.id.rl_null_bg);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        scrollLayout = (ConsecutiveScrollerLayout) findViewById(R.id.scrollLayout);

        // 搜索
        ll_go_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 1001 is sent both as the "searchCode" extra and as the request code that
                // onActivityResult matches.
                Intent intent = new Intent(context, SearchResultActivity.class)
                        .putExtra("searchCode", 1001);
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showLoading("");
        // 初始化排序后的商店列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_px.setLayoutManager(linearLayoutManager);
        shopPxAdapter = new ShopPxAdapter(context, shopList);
        recyclerView_px.setAdapter(shopPxAdapter);
        // Starts at type 1, matching the default type field and the preselected ranking tab.
        shopPxAdapter.setType(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is made on every resume because onPause calls onDestroy on the previous
        // one.
        presenter = new ShopSortedListPresenter(this);
        point = SPHelper.getInstance().getJwInformation(context);
        curpage = 1;
        presenter.getShopInfo();
        presenter.getShopList(type, keyword, curpage, listnum, point);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no data, for example by backing out of the search, leaves the keyword and
        // list unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 1001) {
            // 关键字搜索
            keyword = data.getStringExtra("keywords");
            tv_search_context.setText(keyword);
            curpage = 1;
            presenter.getShopList(type, keyword, curpage, listnum, point);
        }
    }

    public void showShopInfo(List<MeOftenGoBean.DataDTO> data) {
        // Each call builds a new list and a new adapter for the row, and the click handler reads
        // shop ids from this new list.
        listOftenGo = new ArrayList<>();
        listOftenGo.clear();
        listOftenGo.addAll(data);
        // 初始化常去商店列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_often_go.setLayoutManager(linearLayoutManager);
        final MeOftenGoAdapter meOftenGoAdapter = new MeOftenGoAdapter(context, listOftenGo);
        recyclerView_often_go.setAdapter(meOftenGoAdapter);
        // 点击item商店详情
        meOftenGoAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(context, ShopDetailsActivity.class)
                        .putExtra("shopId", listOftenGo.get(position).getId()));
            }
        });
        meOftenGoAdapter.notifyDataSetChanged();
    }

    public void showNullInfo() {
        dismissLoading();
        // Ends only load-more and the loading dialog; a pull-to-refresh in progress is left
        // running.
        refreshLayout.finishLoadMore();
    }

    /**
     * A failed request ends the pull that sent it. A failed load-more steps curpage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        // For example, a failed load-more for page 3 sets curpage back to 2, so the next pull asks
        // for page 3 again.
        if (curpage > 1) {
            curpage--;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void showShopList(List<ShopListBean.DataDTO.DatalistDTO> dataList) {
        dismissLoading();
        // Each successful list response counts toward the threshold that goSwitchArea checks.
        loadingCount += 1;

        recyclerView_px.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        // Tab switches, searches, clearing and refresh all set curpage to 1, so their results
        // replace the old entries instead of being appended.
        if (curpage == 1) {
            shopList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        shopList.addAll(dataList);
        shopPxAdapter.notifyDataSetChanged();

        // 点击item
        shopPxAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(context, ShopDetailsActivity.class)
                        .putExtra("shopId", shopList.get(position).getId()));
            }
        });

    }

    public void showNullList() {
        dismissLoading();
        // Both refresh and load-more are finished here; the empty placeholder replaces the list.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        recyclerView_px.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
    }

    // 切换城市
    public void goSwitchArea(String data) {
        loadingCount += 1;
        // For example, one list response makes the count 1 and this call makes it 2, which opens
        // the city switch; later calls see 3 or more and do nothing.
        if (loadingCount == 2) {
            GoSwitchAreaUtils.goLogin(context, data);
        }
    }
}
