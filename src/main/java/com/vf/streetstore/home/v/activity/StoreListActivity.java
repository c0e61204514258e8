/*
 * Shows a paged store list that the user can narrow with four filter popups, a search screen and
 * pull-to-refresh, and opens a store's detail screen on tap. Every query goes through
 * StoreListPresenter.getStoreListInfo with the same filter fields, and the presenter answers
 * through showStoreListInfo, showNull or showError. The fields curpage, keyword, coupon, goods,
 * classifyId, haowu, popularity and point are shared by all handlers. Each filter change, search
 * result or refresh resets curpage to 1, so the answer replaces the list, while load-more raises
 * curpage and appends. point holds a "longitude,latitude" string that is read from SPHelper and
 * refreshed by a location fix.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.StoreListAdapter;
import com.vf.streetstore.home.customview.OpenGPSPopup;
import com.vf.streetstore.home.customview.PopupViewOne;
import com.vf.streetstore.home.customview.PopupViewThree;
import com.vf.streetstore.home.customview.PopupViewTwo;
import com.vf.streetstore.home.m.StoreListBean;
import com.vf.streetstore.home.p.StoreListPresenter;
import com.vf.streetstore.home.utils.GetLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivity {
    private StoreListActivity context;
    private StoreListPresenter presenter;
    private ImageView iv_search;
    private RelativeLayout rl_back_btn;
    private RelativeLayout rl_null_bg;
    private TwinklingRefreshLayout tw_refresh;
    private RecyclerView recyclerView;
    private LinearLayout ll_zhtj;
    private TextView tv_zhtj;
    private LinearLayout ll_sx;
    private TextView tv_sx;
    private TextView tv_yh;
    private TextView tv_dpfw;
    private TextView tv_title_name;
    private int width, height;
    /**
     * Sort mode sent to the server. Refresh and load-more pass point only when this is 0; at 1
     * they send an empty point.
     */
    private int popularity = 1;
    private String point = "";
    /**
     * One-based page number. The response handlers use curpage == 1 to choose between replacing
     * and appending, so any new query must set it to 1 before the request.
     */
    private int curpage = 1;
    /**
     * Page size sent with every request.
     */
    private int listnum = 10;
    private int coupon = 0;
    private int goods = 0;
    private int classifyId = 0;
    private String keyword = "";
    private int haowu = 0;
    private StoreListAdapter storeListAdapter;
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<StoreListBean.DataDTO.DatalistDTO> list = new ArrayList<>();
    /**
     * QbType and DpfwType are handed to each PopupViewThree and written back from its result, so
     * the next popup opens with the last choice of either popup.
     */
    private int QbType = 0;
    private int DpfwType = 0;

    @Override
    protected int getRootID() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;
        initView();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Loads the last saved coordinate string. The first request below still sends an empty
        // point, because popularity starts at 1.
        point = SPHelper.getInstance().getJwInformation(context);

        showLoading("加载中，请稍等");
        presenter = new StoreListPresenter(this);
        presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, "", popularity, haowu);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Uses recyclerView, which initView sets in initUI, so initUI must have run before this.
        storeListAdapter = new StoreListAdapter(list, this);
        recyclerView.setAdapter(storeListAdapter);

        // initWm must run before initOnClick, because the popups size themselves from width.
        initWm();
        initTitleBar();
        initOnClick();
        initFY();
    }

    private void initWm() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    private void initOnClick() {
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivityForResult(new Intent(context, SearchResultActivity.class).putExtra("searchCode", 1000), 1000);
            }
        });

        ll_zhtj.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                tv_zhtj.setSelected(true);
                tv_sx.setSelected(false);
                tv_yh.setSelected(false);
                tv_dpfw.setSelected(false);
                // PopupViewOne reports a label and a code. Codes 1 and 3 set the same state,
                // popularity 1, and send an empty point. Code 2 sets popularity 0 and sends point.
                // Any other code only changes the label.
                PopupViewOne.PopupViewOne(context, view, width, new PopupViewOne.changeState() {
                    @Override
                    public void change(String result, int code) {
                        tv_zhtj.setText(result);
                        tv_zhtj.setSelected(true);
                        switch (code) {
                            case 1:
                                popularity = 1;
                                curpage = 1;
                                showLoading("");
                                presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, "", popularity, haowu);
                                break;
                            case 2:
                                popularity = 0;
                                curpage = 1;
                                showLoading("");
                                presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, point, popularity, haowu);
                                break;
                            case 3:
                                popularity = 1;
                                curpage = 1;
                                showLoading("");
                                presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, "", popularity, haowu);
                                break;
                        }
                    }
                });
            }
        });

        ll_sx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                tv_zhtj.setSelected(false);
                tv_sx.setSelected(true);
                tv_yh.setSelected(false);
                tv_dpfw.setSelected(false);
                // The popup is anchored under ll_zhtj, like the other two XPopup popups. It spans
                // the screen width and is a fixed 600 px tall.
                new XPopup.Builder(context)
                        .atView(ll_zhtj)
                        .isDestroyOnDismiss(true)
                        .popupWidth(width)
                        .popupHeight(600)
                        .hasShadowBg(false)
                        .popupPosition(PopupPosition.Bottom)
                        .dismissOnTouchOutside(true)
                        .asCustom(new PopupViewTwo(context, new PopupViewTwo.getResultListener() {
                            @Override
                            public void getResult(int tId, String name) {
                                // The chosen tId becomes classifyId, and the list restarts at page
                                // 1 with it.
                                classifyId = tId;
                                curpage = 1;
                                showLoading("");
                                presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, point, popularity, haowu);
                                tv_sx.setText(name);
                            }
                        })).show();
            }
        });

        tv_yh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                tv_zhtj.setSelected(false);
                tv_sx.setSelected(false);
                tv_yh.setSelected(true);
                tv_dpfw.setSelected(false);
                // Mode 1 of PopupViewThree. Only couponState is kept from its result, and
                // goodsState and hwState are ignored here.
                new XPopup.Builder(context)
                        .atView(ll_zhtj)
                        .isDestroyOnDismiss(true)
                        .popupWidth(width)
                        .hasShadowBg(false)
                        .popupPosition(PopupPosition.Bottom)
                        .dismissOnTouchOutside(true)
                        .asCustom(new PopupViewThree(context, 1, QbType, DpfwType, new PopupViewThree.getResultListener() {
                            @Override
                            public void getResult(int couponState, int goodsState, int hwState, String name, int QbType, int DpfwType) {
                                coupon = couponState;
                                curpage = 1;
                                tv_yh.setSelected(true);
                                tv_yh.setText(name);
                                StoreListActivity.this.QbType = QbType;
                                StoreListActivity.this.DpfwType = DpfwType;
                                showLoading("");
                                presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, point, popularity, haowu);
                            }
                        })).show();
            }
        });

        tv_dpfw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                tv_zhtj.setSelected(false);
                tv_sx.setSelected(false);
                tv_yh.setSelected(false);
                tv_dpfw.setSelected(true);
                // Mode 2 of PopupViewThree. It keeps goodsState and hwState but ignores
                // couponState, so the coupon filter set through tv_yh stays in force.
                new XPopup.Builder(context)
                        .atView(ll_zhtj)
                        .isDestroyOnDismiss(true)
                        .popupWidth(width)
                        .hasShadowBg(false)
                        .popupPosition(PopupPosition.Bottom)
                        .dismissOnTouchOutside(true)
                        .asCustom(new PopupViewThree(context, 2, QbType, DpfwType, new PopupViewThree.getResultListener() {
                            @Override
                            public void getResult(int couponState, int goodsState, int hwState, String name, int QbType, int DpfwType) {
                                goods = goodsState;
                                haowu = hwState;
                                curpage = 1;
                                tv_dpfw.setSelected(true);
                                tv_dpfw.setText(name);
                                StoreListActivity.this.QbType = QbType;
                                StoreListActivity.this.DpfwType = DpfwType;
                                showLoading("");
                                presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, point, popularity, haowu);
                            }
                        })).show();
            }
        });
    }

    private void initView() {
        rl_back_btn = findViewById(R.id.rl_back_btn);
        iv_search = findViewById(R.id.iv_search);
        recyclerView = findViewById(R.id.recyclerView);
        ll_zhtj = findViewById(R.id.ll_zhtj);
        tv_zhtj = findViewById(R.id.tv_zhtj);
        ll_sx = findViewById(R.id.ll_sx);
        tv_sx = findViewById(R.id.tv_sx);
        tv_yh = findViewById(R.id.tv_yh);
        tv_dpfw = findViewById(R.id.tv_dpfw);
        rl_null_bg = findViewById(R.id.rl_null_bg);
    }

    private void initTitleBar() {
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        tv_title_name = findViewById(R.id.tv_title_name);
        // The title bar's top margin is set to the status bar height so it sits below the status
        // bar. The cast needs the bar's parent to be a RelativeLayout.
        int id = QMUIStatusBarHelper.getStatusbarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        lp.topMargin = id;
        titleBar.setLayoutParams(lp);
    }

    private void initFY() {
        tw_refresh = findViewById(R.id.tw_refresh);
        tw_refresh.setHeaderView(new ProgressLayout(this));
        tw_refresh.setBottomView(new LoadingView(this));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Re-arms the location callback so a new fix can replace point. The fix arrives
                // later, so this refresh request still uses the old point.
                isLocation = true;
                initGPS();
                curpage = 1;
                if (popularity == 0) {
                    presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, point, popularity, haowu);
                } else {
                    presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, "", popularity, haowu);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // curpage is raised before the request. showError lowers it again if the page
                // fails, so the next load-more asks for the same page.
                curpage++;
                if (popularity == 0) {
                    presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, point, popularity, haowu);
                } else {
                    presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, "", popularity, haowu);
                }
            }
        });
    }

    /**
     * Gates getAddressDetails' callback. Only the first usable fix after it is set to true updates
     * point.
     */
    private boolean isLocation = true;

    private void initGPS() {
        //检测是否开启了GPS,没有打开提示开启
        LocationManager manager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // If GPS is enabled, a location is requested at once. Otherwise the user gets a popup:
        // code 0 opens the system location settings, code 1 shows a toast, and in neither case is
        // a location requested.
        if (gps) {
            getAddressDetails();
        } else {
            OpenGPSPopup.goOpenGps(context, new OpenGPSPopup.switchClickListener() {
                @Override
                public void click(int code) {
                    switch (code) {
                        case 0:
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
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
                // While isLocation is true, the first fix whose coordinates are both non-empty is
                // saved as "longitude,latitude". For example, longitude 116.4 and latitude 39.9
                // become "116.4,39.9". isLocation is then cleared, so later callbacks skip the
                // loop.
                while (isLocation) {
                    String latitude = String.valueOf(bdLocation.getLatitude());
                    String longitude = String.valueOf(bdLocation.getLongitude());
                    if (latitude == null || latitude.equals("") || longitude.equals("") || longitude == null) {
                        getAddressDetails();
                    } else {
                        isLocation = false;
                        dismissLoading();
                        SPHelper.getInstance().saveJwInformation(context, longitude + "," + latitude);
                        // point is read back from SPHelper rather than taken from the built
                        // string, so it matches whatever the store holds.
                        point = SPHelper.getInstance().getJwInformation(context);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent, for example when the search screen closes without setting one,
        // the current list is kept.
        if (null == data) {
            return;
        }
        // 1000 matches the request code used when starting SearchResultActivity from iv_search.
        if (requestCode == 1000) {
            keyword = data.getStringExtra("keywords");
            curpage = 1;
            presenter.getStoreListInfo(keyword, curpage, listnum, coupon, goods, classifyId, point, popularity, haowu);
        }
    }

    /**
     * A failed request ends the pull that sent it. A failed load-more steps curpage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        if (curpage > 1) {
            curpage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

    public void showStoreListInfo(List<StoreListBean.DataDTO.DatalistDTO> datalist) {
        dismissLoading();
        // Undoes any empty state left by showNull before filling the list.
        recyclerView.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        if (curpage == 1) {
            list.clear();
            tw_refresh.finishRefreshing();
        } else {
            tw_refresh.finishLoadmore();
        }
        list.addAll(datalist);
        storeListAdapter.notifyDataSetChanged();

        // The listener is set again on every response. It reads list.get(position) at click time,
        // so it always matches the current list contents.
        storeListAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(context, StoreDetailsActivity.class).putExtra("storeId", list.get(position).getId()));
            }
        });
    }

    public void showNull() {
        // Any empty answer, even for a later page, hides the whole list and shows the empty
        // background. curpage keeps its value.
        dismissLoading();
        if (curpage == 1) {
            tw_refresh.finishRefreshing();
        } else {
            tw_refresh.finishLoadmore();
        }
        recyclerView.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
    }
}
