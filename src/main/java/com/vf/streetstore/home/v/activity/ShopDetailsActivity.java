/*
 * Shows one shop's details: it reads the shop id from the launching intent and asks
 * ShopDetailsPresenter for that shop's data, sending along the saved longitude/latitude string.
 * showShopDetails then fills the header, tag row, ad list, banner, category tabs and pager from
 * one DataDTO. Two text buttons switch between a home section and the category pager, and the type
 * field records which one is showing. Pull-to-refresh asks for a new location fix through initGPS
 * and requests the data again. Scroll listeners fade the title bar in by comparing the shop name's
 * current screen position with the one getViewInfo recorded after the first layout.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.ScreenUtils;
import com.vf.commonlib.utils.T;
import com.vf.commonlib.utils.ToDealWithStringUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.ShopDetailsAdapter;
import com.vf.streetstore.home.adapter.ShopTabPagerAdapter;
import com.vf.streetstore.home.adapter.ShopTagAdapter;
import com.vf.streetstore.home.customview.OpenGPSPopup;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.p.ShopDetailsPresenter;
import com.vf.streetstore.home.utils.GetLocationUtils;
import com.vf.streetstore.home.v.fragment.ShopTypeDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：商铺详情
 *
 */
public class ShopDetailsActivity extends BaseActivity {

    /**
     * Holds the same instance as this, set in initUI; it is the Context given to intents, popups,
     * toasts, Glide and dp conversions.
     */
    private ShopDetailsActivity context;
    private RecyclerView recyclerView_tag, recyclerView_details;
    private TextView tv_shop_name, tv_shop_address, tv_sc_home, tv_sp_home, tv_person_count, tv_business_time, tv_shop_distance;
    private FloatingActionButton fab_floor, fab_stop_car, fab_shop_employees, fab_popular_shops;
    private RelativeLayout rl_call_phone, rl_give_a_like, rl_go_arrow, rl_title_bar_shop;
    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private ConsecutiveViewPager view_pager;
    private ShopDetailsPresenter presenter;
    private ShopDetailsAdapter shopDetailsAdapter;
    private NestedScrollView nested;
    private ConsecutiveScrollerLayout ll_item, scrollLayout, scrollLayout_home;
    private XBanner banner;
    private TextView tv_days;
    private ImageView iv_start_state;
    /**
     * Category list behind the tabs, both pager adapters and fragment creation. It is cleared and
     * refilled in place on every data load, so adapters that keep this reference see the new
     * contents.
     */
    private List<ShopDetailsBean.DataDTO.ClassifyOfMarketDTO> list1 = new ArrayList<>();
    private ShopTabPagerAdapter mAdapter;
    private String extraText1 = "", extraText2 = "", extraText3 = "", extraText4 = "", extraText5 = "", extraText6 = "", extraText7 = "";
    /**
     * Phone number used by the dial confirm popup, built in showShopDetails with + "" so it is
     * always a String, whatever getTel returns.
     */
    private String tel;
    /**
     * Reassigned for each tab view it wraps; only the most recently wrapped tab is held here.
     */
    private ViewHolder holder;
    /**
     * 0 while the home section is shown and 1 while the category pager is shown; only the two
     * text-button handlers in initOnclick set it.
     */
    private int type = 0;
    /**
     * Read from the "shopId" intent extra, or -1 when the extra is absent; it is passed to every
     * presenter call and to every screen launched from here.
     */
    private int shopId;
    private String workDay;
    /**
     * Stored as "longitude,latitude", in the form getAddressDetails saves; it is sent with each
     * shop details request.
     */
    private String point = "";
    /**
     * Gates the location callback so that only one fix is saved per request; onRefresh sets it
     * back to true before asking again.
     */
    private boolean isLocation = true;

    /**
     * The handler and runnable queue getViewInfo behind the decor view's layout pass, so the shop
     * name's recorded position is its laid-out position.
     */
    private Handler scaleHandler = new Handler();
    private Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            //记录店名初始位置
            getViewInfo();
        }
    };


    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Assigned first, because initView and initTitleBar both pass context to
        // ScreenUtils.dp2px.
        context = this;
        initView();
        initTitleBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the views found in initView and the context field, so initUI must already have run.
        super.initData(savedInstanceState);
        // point is read from SPHelper here and again on each refresh, so later getShopDetails
        // calls use the value most recently saved by getAddressDetails.
        point = SPHelper.getInstance().getJwInformation(context);
        // The loading indicator stays up until showShopDetails or a saved location fix calls
        // dismissLoading.
        showLoading("");
        shopId = getIntent().getIntExtra("shopId", -1);
        presenter = new ShopDetailsPresenter(this);
        // The first request sends whatever point was saved earlier; no location fix is requested
        // on entry.
        presenter.getShopDetails(shopId, point);
        initOnclick();
        // The screen starts on the home section, which matches type = 0 and the hidden ll_item set
        // in initView.
        tv_sc_home.setSelected(true);
        tv_sp_home.setSelected(false);
        // Posting to the decor view runs after the first layout, so getLocationOnScreen in
        // getViewInfo returns real coordinates instead of zeros.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                scaleHandler.post(scaleRunnable);
            }
        });
    }

    private void initView() {
        rl_go_arrow = findViewById(R.id.rl_go_arrow);
        rl_give_a_like = findViewById(R.id.rl_give_a_like);
        recyclerView_tag = findViewById(R.id.recyclerView_tag);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        tv_sc_home = findViewById(R.id.tv_sc_home);
        tv_sp_home = findViewById(R.id.tv_sp_home);
        tv_person_count = findViewById(R.id.tv_person_count);
        recyclerView_details = findViewById(R.id.recyclerView_details);
        recyclerView_details.setVisibility(View.VISIBLE);
        fab_floor = findViewById(R.id.fab_floor);
        fab_stop_car = findViewById(R.id.fab_stop_car);
        fab_shop_employees = findViewById(R.id.fab_shop_employees);
        fab_popular_shops = findViewById(R.id.fab_popular_shops);
        rl_call_phone = findViewById(R.id.rl_call_phone);
        tabLayout = findViewById(R.id.tabLayout);
        view_pager = findViewById(R.id.view_pager);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Nested scrolling lets the refresh header respond to the nested scrolling children
        // inside, and turning off auto load-more means loading more happens only when the user
        // pulls up.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadMore(false);
        scrollLayout = findViewById(R.id.scrollLayout);
        // The 48dp sticky offset equals the title bar's content height set in initTitleBar, so
        // sticky children stop just below the bar.
        scrollLayout.setStickyOffset(ScreenUtils.dp2px(context, 48));
        scrollLayout_home = findViewById(R.id.scrollLayout_home);
        nested = findViewById(R.id.nested);
        ll_item = findViewById(R.id.ll_item);
        // Hidden at start to match the home section; tv_sp_home shows it again.
        ll_item.setVisibility(View.GONE);
        banner = findViewById(R.id.banner);
        banner.setPageTransformer(Transformer.Alpha);
        // The banner changes pages only by swipe, fading between them.
        banner.setAutoPlayAble(false);
        iv_start_state = findViewById(R.id.iv_start_state);
        tv_shop_distance = findViewById(R.id.tv_shop_distance);
        rl_title_bar_shop = findViewById(R.id.rl_title_bar_shop);
    }

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar_shop);
        // 给状态栏添加高度即可将状态栏与titleBar结合到一起
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        // 获取到布局params用于在代码中设置高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        //设置标题栏高度
        params.height = ScreenUtils.dp2px(context, 48) + statusbarHeight;
        titleBar.setLayoutParams(params);
    }

    //各种点击事件
    private void initOnclick() {
        // 返回键
        rl_go_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // NoDoubleClickListener filters repeated taps, so a quick double tap starts only one
        // activity. Each of the four floating buttons passes shopId along.
        fab_floor.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, FloorNavigationActivity.class).putExtra("shopId", shopId));
            }
        });
        fab_stop_car.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, StopCarActivity.class).putExtra("shopId", shopId));
            }
        });
        fab_shop_employees.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, ServiceMessageActivity.class).putExtra("shopId", shopId));
            }
        });
        fab_popular_shops.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, PopularShopsActivity.class).putExtra("shopId", shopId));
            }
        });
        rl_call_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dialing happens only on confirm. ACTION_DIAL opens the dialer with the number
                // filled in and places no call itself.
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true) //对于那些重复show/dismiss的弹窗，设置了true，弹窗每次都重新创建一个对象，可避免一些展示上的bug，一般情况下不建议设置为true
                        .hasShadowBg(true) //是否有半透明灰色背景，默认为true
                        .atView(v)
                        .asConfirm("拨打电话", "是否拨打电话", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                startActivity(intent);
                            }
                        }, null, false)
                        .show();

            }
        });
        // Switches to the home section: the category header and pager are hidden, the home layout
        // is shown, and the scroll view jumps to the top.
        tv_sc_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                tv_sc_home.setSelected(true);
                tv_sp_home.setSelected(false);
                ll_item.setVisibility(View.GONE);
                view_pager.setVisibility(View.GONE);
                scrollLayout_home.setVisibility(View.VISIBLE);
                nested.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });
        // Switches to the category pager; this is the mirror of the home handler.
        tv_sp_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                tv_sc_home.setSelected(false);
                tv_sp_home.setSelected(true);
                ll_item.setVisibility(View.VISIBLE);
                view_pager.setVisibility(View.VISIBLE);
                scrollLayout_home.setVisibility(View.GONE);
                nested.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });
        rl_give_a_like.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A selected star means the shop is already followed, so 0 is sent to unfollow and
                // 1 to follow. The star changes only later, in followSuccess.
                if (iv_start_state.isSelected()) {
                    presenter.followShop(shopId, 0);
                } else {
                    presenter.followShop(shopId, 1);
                }
            }
        });
    }

    private void initGPS() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        //GPS是否开启
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (enabled) {
            getAddressDetails();
        } else {
            //弹窗提示开启GPS
            OpenGPSPopup.goOpenGps(context, new OpenGPSPopup.switchClickListener() {
                @Override
                public void click(int index) {
                    // Index 0 opens the system location settings and index 1 shows a toast; any
                    // other index does nothing.
                    switch (index) {
                        case 0://设置
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            break;
                        case 1://不开启
                            T.showToast(context, "未开启定位权限部分功能将无法正常使用");
                            break;
                    }
                }
            });
        }
    }

    //获取地址信息
    private void getAddressDetails() {
        // The listener is given to GetLocationUtils, and each fix it reports arrives in
        // onReceiveLocation.
        new GetLocationUtils(App.getContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // On the first callback while isLocation is true, the fix is saved with longitude
                // first: longitude 116.4 and latitude 39.9 are stored as "116.4,39.9". isLocation
                // is then cleared, so later callbacks fall straight through the loop.
                while (isLocation) {
                    String latitude = String.valueOf(bdLocation.getLatitude());
                    String longitude = String.valueOf(bdLocation.getLongitude());
                    if (latitude != null && !latitude.equals("") && !longitude.equals("") && longitude != null) {
                        isLocation = false;
                        // This also ends any loading indicator still showing from initData.
                        dismissLoading();
                        SPHelper.getInstance().saveJwInformation(context, longitude + "," + latitude);
                        break;
                    } else {
                        //重新获取
                        getAddressDetails();
                    }
                }

            }
        });
    }

    /**
     * A new adapter is built on every data load. A click opens AdDetailsWebActivity with type -2
     * and the clicked ad's id as a String, taken from the adList captured here.
     */
    private void initShopDetails(List<ShopDetailsBean.DataDTO.AdListDTO> adList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_details.setLayoutManager(manager);
        shopDetailsAdapter = new ShopDetailsAdapter(context, adList);
        recyclerView_details.setAdapter(shopDetailsAdapter);
        shopDetailsAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(context, AdDetailsWebActivity.class).putExtra("type", -2).putExtra("id", String.valueOf(adList.get(position).getId())));
            }
        });
    }

    /**
     * Receives the whole DataDTO but uses only its label list, shown as one horizontal row.
     */
    private void initShopTag(ShopDetailsBean.DataDTO tagList) {
        List<String> tagLists = tagList.getLabelList();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_tag.setLayoutManager(manager);
        ShopTagAdapter shopTagAdapter = new ShopTagAdapter(tagLists);
        recyclerView_tag.setAdapter(shopTagAdapter);
    }

    /**
     * Category names in tab order, rebuilt on every initTabLayout call.
     */
    String[] tabData;

    /**
     * Copies the categories into list1 first, because the tab count, both pager adapters and
     * getFragments all read list1.
     */
    private void initTabLayout(List<ShopDetailsBean.DataDTO.ClassifyOfMarketDTO> classify_of_market) {
        list1.clear();
        list1.addAll(classify_of_market);
        // With no categories the tabs are hidden and the pager keeps whatever adapter it had
        // before.
        if (list1.size() == 0) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // The built-in indicator is given zero height; the custom view's dot marks the
            // selected tab instead.
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.removeAllTabs();
            tabData = new String[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                tabData[i] = list1.get(i).getName();
            }
            //将预先准备好的自定义Tab布局添加进去
            for (int i = 0; i < list1.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, tabLayout, false);
                tab.setCustomView(view);
                holder = new ViewHolder(tab.getCustomView());
                holder.tv_tab_item.setText(tabData[i]);
                // Tabs are added unselected, so no selection callback runs while they are being
                // built.
                tabLayout.addTab(tab, false);
            }
            // Tab 0 is selected before this method registers its own listener, so its 18sp text
            // and visible dot are applied by hand on the next lines.
            tabLayout.getTabAt(0).select();
            View customView = tabLayout.getTabAt(0).getCustomView();
            TextView tv_tab_item = customView.findViewById(R.id.tv_tab_item);
            View iv_tab_point = customView.findViewById(R.id.iv_tab_point);
            tv_tab_item.setTextSize(18);
            iv_tab_point.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated data loads from stacking listeners on the same
            // TabLayout.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tv_tab_item.setTextSize(18);
                    holder.tv_tab_item.setTextColor(Color.parseColor("#000000"));
                    holder.iv_tab_point.setVisibility(View.VISIBLE);
                    view_pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tv_tab_item.setTextSize(14);
                    holder.tv_tab_item.setTextColor(Color.parseColor("#000000"));
                    holder.iv_tab_point.setVisibility(View.GONE);

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // getCount reads list1 live. getItem builds a fresh ShopTypeDetailsFragment for the
            // category id at that position together with shopId.
            FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return list1.size();
                }

                @Override
                public Fragment getItem(int position) {
                    ShopTypeDetailsFragment fragment = ShopTypeDetailsFragment.newInstance();
                    fragment.setTypeId(list1.get(position).getId(), shopId);
                    return fragment;
                }
            };
            view_pager.setAdapter(adapter);
            view_pager.setOffscreenPageLimit(0);
            view_pager.clearOnPageChangeListeners();
            // A swipe selects the matching tab. That tab's listener then calls setCurrentItem with
            // the position the pager already has, so tabs and pager stay in step in both
            // directions.
            view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }
    }


    /**
     * Exposes the refresh layout to code outside the activity.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void showShopDetails(ShopDetailsBean.DataDTO data) {
        // The refresh and loading indicators are ended first, so they close even if the steps
        // below fail.
        refreshLayout.finishRefresh();
        dismissLoading();
        initShopTag(data);
        initShopDetails(data.getAdList());
        // initTabLayout must run before initRefreshLayout, because getFragments sizes its list
        // from the list1 refilled here.
        initTabLayout(data.getClassify_of_market());
        initRefreshLayout();
        initBanner(data.getAlbum());
        tel = data.getTel() + "";
        tv_shop_name.setText(data.getName());
        tv_shop_address.setText(data.getAddress());
        // Shows the browse count followed by a suffix, for example "25人打卡".
        tv_person_count.setText(data.getBrowse() + "人打卡");
        tv_shop_distance.setText("距离您当前位置" + ToDealWithStringUtils.decimalString(data.getDistance()));
        // The star is selected only when follow_market is 1; any other value clears it. The switch
        // below sets the same states for 0 and 1 and leaves other values as this if set them.
        if (data.getFollow_market() == 1) {
            iv_start_state.setSelected(true);
        } else {
            iv_start_state.setSelected(false);
        }
        switch (data.getFollow_market()) {
            case 0:
                //没关注
                iv_start_state.setSelected(false);
                break;
            case 1:
                //已关注
                iv_start_state.setSelected(true);
                break;
        }
    }

    private void initRefreshLayout() {

        // Rebuilt on each data load with one fragment per category from getFragments. onLoadMore
        // forwards to the fragment at the pager's current index.
        mAdapter = new ShopTabPagerAdapter(getSupportFragmentManager(), list1, getFragments());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((ShopTypeDetailsFragment) mAdapter.getItem(view_pager.getCurrentItem())).onLoadMore(refreshLayout);
                // Loading more makes the title bar fully opaque white.
                rl_title_bar_shop.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // initGPS reports asynchronously, so the point read on the next line is the last
                // one saved, not the fix this refresh asks for.
                isLocation = true;
                initGPS();
                point = SPHelper.getInstance().getJwInformation(context);
                presenter.getShopDetails(shopId, point);
            }
        });
        scrollLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int x, int y, int oldY) {
                // Compares the shop name's current y with the y recorded by getViewInfo, which
                // must already be set. If the bar is 216px tall and the name has moved up 108px,
                // topDistance is -108 and alpha = 255 × 0.5 = 127, a half-opaque white. Moving up
                // by more than 216px gives a fully opaque bar, and the same position or a downward
                // move gives a transparent one.
                sy = new int[2];
                tv_shop_name.getLocationOnScreen(sy);
                int topDistance = sy[1] - location[1];//店名相对初始位置的纵向偏移
                L.e("高度差", topDistance + "");
                if (location[1] == sy[1]) {
                    rl_title_bar_shop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else {
                    if (topDistance < 0) {
                        if (Math.abs(topDistance) > rl_title_bar_shop.getHeight()) {
                            rl_title_bar_shop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        } else {
                            float aa = (float) Math.abs(topDistance) / rl_title_bar_shop.getHeight();
                            float alpha = 255 * aa;
                            rl_title_bar_shop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        }
                    } else {
                        rl_title_bar_shop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    }

                }
            }
        });
        nested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                // Same fade as the listener above, with one difference: a downward offset makes
                // the bar fully opaque here instead of transparent.
                sy = new int[2];
                tv_shop_name.getLocationOnScreen(sy);
                int topDistance = sy[1] - location[1];//店名相对初始位置的纵向偏移
                if (location[1] == sy[1]) {
                    rl_title_bar_shop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else {
                    if (topDistance < 0) {
                        if (Math.abs(topDistance) > rl_title_bar_shop.getHeight()) {
                            rl_title_bar_shop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        } else {
                            float aa = (float) Math.abs(topDistance) / rl_title_bar_shop.getHeight();
                            float alpha = 255 * aa;
                            rl_title_bar_shop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        }
                    } else {
                        rl_title_bar_shop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    }

                }
            }
        });
    }

    /**
     * A null or empty album leaves the banner showing its earlier pages.
     */
    private void initBanner(String album) {
        List<String> strings = new ArrayList<>();
        if (album != null && !TextUtils.isEmpty(album)) {
            if (album.contains(",")) {
                // Split on commas, so "a.jpg,b.jpg" gives two pages. String.split drops trailing
                // empty parts, so "a.jpg," gives one.
                String[] split = album.split(",");
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
                banner.setData(strings, null);
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // Glide loads the URL at the page position into that page's ImageView;
                        // strings is captured per call, so each load uses its own list.
                        Glide.with(context).load(strings.get(position)).into((ImageView) view);
                    }
                });
            } else {
                strings.add(album);
                banner.setData(strings, null);
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        Glide.with(context).load(strings.get(position)).into((ImageView) view);
                    }
                });
            }
        }
    }


    /**
     * Wraps a custom tab view's label and dot. A new one is made each time a tab is styled, so no
     * tab keeps its own holder.
     */
    class ViewHolder {
        private TextView tv_tab_item;
        private ImageView iv_tab_point;

        public ViewHolder(View view) {
            tv_tab_item = view.findViewById(R.id.tv_tab_item);
            iv_tab_point = view.findViewById(R.id.iv_tab_point);
        }
    }

    public void followSuccess() {
        // Flips the star and shows a matching toast. This relies on the request having asked for
        // the opposite of the current state, as the click handler in initOnclick does.
        if (iv_start_state.isSelected()) {
            iv_start_state.setSelected(false);
            T.showToast(context, "取消关注");
        } else {
            iv_start_state.setSelected(true);
            T.showToast(context, "关注成功");
        }
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // One fragment per category, or a single fragment when there are none, so the returned
        // list is never empty. These instances get no setTypeId and are separate from those the
        // pager adapter in initTabLayout builds.
        if (list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                ShopTypeDetailsFragment fragment = new ShopTypeDetailsFragment();
                fragments.add(fragment);
            }
        } else {
            ShopTypeDetailsFragment fragment = new ShopTypeDetailsFragment();
            fragments.add(fragment);
        }
        return fragments;
    }

    public void showNull() {

    }

    private int statusBarHeight;
    /**
     * Screen coordinates [x, y] of the shop name after the first layout; both scroll listeners
     * compare only index 1.
     */
    private int[] location;
    /**
     * Scratch array that each scroll event replaces with the shop name's current screen
     * coordinates.
     */
    private int[] sy;

    /**
     * 记录店名初始时在屏幕上的位置
     */
    private void getViewInfo() {
        // Allocated fresh on every call; getLocationOnScreen fills it with x and y in pixels.
        location = new int[2];
        tv_shop_name.getLocationOnScreen(location);
    }


    @Override
    protected int getRootID() {
        // Layout resource for this screen, returned to BaseActivity.
        return R.layout.activity_shop_details;
    }


}
