/*
 * Drives the home screen: a banner carousel, an auto-scrolling coupon strip, a horizontal strip of
 * stores, shortcut buttons and a tabbed pager of InformationFragment pages, all inside a
 * pull-to-refresh layout. initUI finds the views and, after a short delay, asks for location
 * permission; either a location fix or a permission denial then builds the tabs and the pager.
 * initData creates the HomeFragmentPresenter and wires the listeners. Becoming visible or being
 * pulled to refresh fires four presenter requests, and their public show… callbacks fill the
 * views. Those callbacks share loadingCount, which ends the refresh and the loading dialog when it
 * reaches 4, and goneCount, which hides the shared coupon/store container when both sections come
 * back empty.
 */
package com.vf.streetstore.home.v.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.customcontrol.QRCodeScannerActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.event.EventInit;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.AutoPollAdapter;
import com.vf.streetstore.home.adapter.ItemGoodShopAdapter;
import com.vf.streetstore.home.adapter.ViewpagerItemAdapter;
import com.vf.streetstore.home.customview.OpenGPSPopup;
import com.vf.streetstore.home.m.HomeGoodsTypeBean;
import com.vf.streetstore.home.m.HomePageBannerBean;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.m.TodayGoodStoreBean;
import com.vf.streetstore.home.m.TodayGoodTicketBean;
import com.vf.streetstore.home.m.UseTicketBean;
import com.vf.streetstore.home.p.HomeFragmentPresenter;
import com.vf.streetstore.home.utils.GetLocationUtils;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.AdDetailsWebActivity;
import com.vf.streetstore.home.v.activity.AllGoodTicketActivity;
import com.vf.streetstore.home.v.activity.ClassificationActivity;
import com.vf.streetstore.home.v.activity.SearchActivity;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.home.v.activity.ShopSortedListOfActivity;
import com.vf.streetstore.home.v.activity.StoreDetailsActivity;
import com.vf.streetstore.home.v.activity.StoreListActivity;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.home.v.activity.UseGoodTicketActivity;
import com.vf.streetstore.me.m.PersonBean;
import com.vf.streetstore.me.v.activity.MyGoodTicketActivity;
import com.vf.streetstore.me.v.activity.MyStoreActivity;
import com.vf.streetstore.me.v.activity.SelectStoreTypeActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.util.AutoPollRecyclerView;
import com.vf.streetstore.util.GallerySnapHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    /**
     * Tally of answers to the four requests fired together (banner, tickets, today's stores, user
     * info). The banner, ticket, store and user-info handlers, cancelDialog and goSwitchArea each
     * add one, and the fourth answer acts on it. It is set to 0 in initData and in onRefresh
     * before requests go out.
     */
    private int loadingCount;
    /**
     * List shared with autoPollAdapter. It is cleared and refilled in place, so the adapter built
     * in initGoodTicket keeps seeing current data, and ticket taps index straight into it.
     */
    private List<TodayGoodTicketBean.DataDTO.HaoquanDTO> listTicket = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    /**
     * Last scanned QR result. It is set in onActivityResult before useTicket is requested and read
     * back in success(), so success() only has a meaningful code after a scan.
     */
    private String code;
    /**
     * Request code for the scanner activity, matched again in onActivityResult.
     */
    public static final int QR_SCANNER = 100;
    /**
     * Source of the pager tabs. initList fills four entries with goodsId 1 to 4; tab titles come
     * from goodsName and each page receives its goodsId through setTypeInfo. Its size drives both
     * the tab count and the adapter's getCount, which keeps the two in step.
     */
    private List<HomeGoodsTypeBean.DataDto> list1 = new ArrayList<>();
    private ItemGoodShopAdapter itemGoodShopAdapter;

    /**
     * The arguments Bundle is empty, so the fragment is built without parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reused for whichever tab is being styled; every tab callback wraps that tab's custom view in
     * a fresh ViewHolder before changing it.
     */
    private ViewHolder holder;

    /**
     * Looks up the title text and the selection dot inside a tab's custom view inflated from
     * item_tab_layout.
     */
    class ViewHolder {
        private TextView tv_tab_item;
        private ImageView iv_tab_point;

        public ViewHolder(View view) {
            tv_tab_item = view.findViewById(R.id.tv_tab_item);
            iv_tab_point = view.findViewById(R.id.iv_tab_point);
        }
    }

    /**
     * Initial titles only; initTabLayout replaces this array with the goodsName values from list1.
     */
    private String[] tabs = new String[]{"街百精选", "离我最近", "综合最优", "优惠最大"};

    private ConsecutiveScrollerLayout scrollerLayout;
    private XBanner xBanner;
    private RelativeLayout rl_check_top;
    private TextView tv_check_address, tv_check_mod_1, tv_check_mod_2, tv_check_mod_3, tv_check_mod_4, tv_check_mod_5;
    private RelativeLayout rl_get_all_shopping_coupon;
    private RecyclerView recycler_good_shop;
    private LinearLayout ll_item;
    private SmartRefreshLayout refreshLayout;
    private ConsecutiveViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Host activity captured in initUI and used as the Context for intents, toasts, SPHelper and
     * inflation, so it stays null until initUI has run.
     */
    private FragmentActivity homeContext;
    private AutoPollAdapter autoPollAdapter;
    private InformationFragment informationFragment;
    private AutoPollRecyclerView autoPollRecyclerView;
    private ClassicsHeader cls_head;
    private ClassicsFooter cls_foot;
    private ImageView iv_scanner;
    private TextView tv_haodian;

    /**
     * Exposes the pull-to-refresh layout to code outside this fragment.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    private HomeFragmentPresenter p;

    /**
     * Gate for location fixes: while true, the next fix is saved and builds the tabs; the handler
     * sets it false, and onRefresh sets it true again.
     */
    private boolean isLocation = true;
    private FrameLayout framlayout;
    private int statusBarHeight;
    /**
     * Shop status, first read from SPHelper and then overwritten by showUserInfo. The scanner
     * opens only for 1 or 2; the open-store button sends 0 to SelectStoreTypeActivity, shows a
     * toast for 1 and opens MyStoreActivity for 2.
     */
    private int openStore;
    /**
     * When true, the open-store button goes to LoginActivity whatever openStore holds.
     */
    private boolean isFreeMan;
    /**
     * Set only by showUserInfo when the shop status is 2 and passed on to MyStoreActivity; it
     * stays 0 until then.
     */
    private int storeId;

    @Override
    protected int getRootID() {
        return R.layout.fragment_home;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);


        // initData reads homeContext, so it has to be set here before initData runs.
        homeContext = getActivity();
        View inflate = view.findViewById(R.id.ll);
        // The permission request is posted 100 ms later, so initView below runs first and the
        // views exist by the time a location callback builds the tabs.
        inflate.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A grant leads to getAddressDetails, which builds the tabs after a location fix;
                // a denial builds the tabs straight away, so the pager is created either way.
                PermissionUtils.permission("LOCATION", "LOCATION").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        getAddressDetails();
                    }

                    @Override
                    public void onDenied() {
                        // The toast appears only when the stored app-open status equals -1.
                        if (SPHelper.getInstance().getAppOpenStatus(homeContext) == -1) {
                            T.showToast(homeContext, "拒绝定位权限会导致部分功能无法正常使用");
                        }
                        initTabLayout();
                    }
                }).request();
            }
        }, 100);
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This loading dialog is dismissed by a location fix or when loadingCount reaches 4.
        showLoading("");
        loadingCount = 0;
        //添加元素
        initList();
        // Created before the listeners below, because the refresh listener and the button handlers
        // call into p.
        p = new HomeFragmentPresenter(this);

        // Cached values used by the button handlers; showUserInfo later replaces openStore with
        // the server's value.
        openStore = SPHelper.getInstance().getOpenStoreStatus(homeContext);
        isFreeMan = SPHelper.getInstance().getIsFreeLoginStatus(homeContext);
        // These steps use views and homeContext set in initUI, so initData needs initUI to have
        // run first.
        initStatusBarHeight();
        initRefreshLayout();
        initOnclick();
        initGoodTicket();
    }

    /**
     * Appends the four fixed tab entries. The goodsId values 1 to 4 become each
     * InformationFragment's type through setTypeInfo.
     */
    private void initList() {
        HomeGoodsTypeBean.DataDto dataDto = new HomeGoodsTypeBean.DataDto();
        dataDto.setGoodsName("街百精选");
        dataDto.setGoodsId(1);
        list1.add(dataDto);

        HomeGoodsTypeBean.DataDto dataDto2 = new HomeGoodsTypeBean.DataDto();
        dataDto2.setGoodsName("离我最近");
        dataDto2.setGoodsId(2);
        list1.add(dataDto2);

        HomeGoodsTypeBean.DataDto dataDto3 = new HomeGoodsTypeBean.DataDto();
        dataDto3.setGoodsName("综合最优");
        dataDto3.setGoodsId(3);
        list1.add(dataDto3);

        HomeGoodsTypeBean.DataDto dataDt4 = new HomeGoodsTypeBean.DataDto();
        dataDt4.setGoodsName("优惠最大");
        dataDt4.setGoodsId(4);
        list1.add(dataDt4);
    }

    /**
     * 初始化view
     */
    private void initView() {

        //自定义顶部控件
        rl_check_top = rootView.findViewById(R.id.rl_check_top);
        //自定义轮播图
        xBanner = rootView.findViewById(R.id.xBanner);
        //设置轮播渐变
        xBanner.setPageTransformer(Transformer.Alpha);
        //地址选择
        tv_check_address = rootView.findViewById(R.id.tv_check_address);
        //搜索栏
        ll_item = rootView.findViewById(R.id.ll_item);
        //领取所有券
        rl_get_all_shopping_coupon = rootView.findViewById(R.id.rl_get_all_shopping_coupon);
        recycler_good_shop = rootView.findViewById(R.id.recycler_good_shop);
        autoPollRecyclerView = rootView.findViewById(R.id.auto_recyclerview);
        //模块点击
        tabLayout = rootView.findViewById(R.id.tabLayout);
        //ViewPager
        viewPager = rootView.findViewById(R.id.viewPager);
        //分类 商铺 范围 优惠券
        tv_check_mod_1 = rootView.findViewById(R.id.tv_check_mod_1);
        tv_check_mod_2 = rootView.findViewById(R.id.tv_check_mod_2);
        tv_check_mod_3 = rootView.findViewById(R.id.tv_check_mod_3);
        tv_check_mod_4 = rootView.findViewById(R.id.tv_check_mod_4);
        tv_check_mod_5 = rootView.findViewById(R.id.tv_check_mod_5);

        //刷新状态
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        //ScrollerLayout
        scrollerLayout = rootView.findViewById(R.id.scrollerLayout);

        //ClassicsHeader
        cls_head = rootView.findViewById(R.id.cls_head);
        cls_foot = rootView.findViewById(R.id.cls_foot);


        iv_scanner = rootView.findViewById(R.id.iv_scanner);
        tv_haodian = rootView.findViewById(R.id.tv_haodian);

        // Container whose visibility the ticket and today-store handlers set through goneCount.
        framlayout = rootView.findViewById(R.id.framlayout);
    }

    /**
     * Count of empty sections in one load. showNullTicketInfo and an empty showTodayGoodStore each
     * add one, and at 2 framlayout is hidden. It is reset in onRefresh and onSupportVisible.
     */
    private int goneCount = 0;

    //刷新加载
    private void initRefreshLayout() {
        //上拉加载下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The adapter is set only by initTabLayout, which waits for a location fix or a
                // permission denial. Until then, load-more is closed at once so the footer does
                // not stay open.
                if (viewPager.getAdapter() == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Load-more goes to the page shown now, which receives the layout so it can close
                // the footer itself.
                shownPage().loadMore(refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-arms the location handler so the next fix is saved again and the tabs are
                // rebuilt.
                isLocation = true;
                initGPS();
                // Both counters are reset before the four requests go out, so their handlers count
                // from zero.
                loadingCount = 0;
                goneCount = 0;
                p.getBannerInfo();
                p.getTicketInfo();
                p.todayGoodStore();
                p.userInfo();
                if (viewPager.getAdapter() != null) {
                    // The current page refreshes its own list using the same layout.
                    shownPage().onRefresh(refreshLayout);
                    // Returns the pager to the first tab once initTabLayout() has added the tabs.
                    tabLayout.getTabAt(0).select();
                }
            }
        });

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, extendHeight);
                // Passes the footer's drag offset on as the sticky offset, so sticky children move
                // with the footer while it is pulled.
                scrollerLayout.setStickyOffset(offset);
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);

            }
        });



    }

    // The page the pager shows now (the adapter hands back the page it already holds).
    private InformationFragment shownPage() {
        // Assumes an adapter is set; both callers check getAdapter() for null first.
        return (InformationFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    //判断gps是否开启
    private void initGPS() {
        //获取当前地理位置信息
        LocationManager locationManager =
                (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        //判断GPS开关是否开启
        boolean enabled =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS on, a location is fetched at once. With it off, a popup offers two choices:
        // position 0 opens the system location settings and position 1 only shows a toast.
        if (enabled) {
            getAddressDetails();
        } else {
            OpenGPSPopup.goOpenGps(homeContext, new OpenGPSPopup.switchClickListener() {
                @Override
                public void click(int position) {
                    switch (position) {
                        case 0:
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            break;
                        case 1:
                            T.showToast(homeContext, "未开启定位权限部分功能将无法正常使用");
                            break;
                    }
                }
            });
        }
    }

    //SDK获取当前经纬度
    private void getAddressDetails() {//通过百度地图查询当前地址
        // GetLocationUtils is handed this listener. A fix that arrives while isLocation is true is
        // stored and then rebuilds the tabs.
        new GetLocationUtils(App.getContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                while (isLocation) {
                    String latitude = String.valueOf(location.getLatitude());
                    String longitude = String.valueOf(location.getLongitude());
                    if (latitude == null || latitude.equals("") || longitude.equals("") || longitude == null) {
                        getAddressDetails();
                        continue;
                    }
                    // Cleared before the work below, so later fixes are ignored until onRefresh
                    // re-arms the flag.
                    isLocation = false;
                    dismissLoading();
                    // Stored as "longitude,latitude" with longitude first: latitude 39.9 and
                    // longitude 116.4 are saved as "116.4,39.9".
                    SPHelper.getInstance().saveJwInformation(homeContext, longitude + "," + latitude);
                    //默认选中第一个
                    initTabLayout();
                    break;
                }
            }
        });
    }
    //默认选中第一个item
    private void initTabLayout() {
        // Each rebuild first posts EventInit(true) on the default EventBus.
        EventBus.getDefault().post(new EventInit(true));
        // Height 0 hides the built-in underline; instead, the dot and the bold text in each custom
        // view mark the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);

        // Tabs are removed and re-added on every call (a location fix, a refresh or a denial), so
        // repeated calls do not stack tabs.
        tabLayout.removeAllTabs();

        // Titles are rebuilt from list1, so the tab count matches the adapter's getCount.
        tabs = new String[list1.size()];
        for (int i = 0; i < list1.size(); i++) {
            tabs[i] = list1.get(i).getGoodsName();
        }
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(LayoutInflater.from(homeContext).inflate(R.layout.item_tab_layout, tabLayout, false));
            holder = new ViewHolder(tab.getCustomView());
            holder.tv_tab_item.setText(tabs[i]);
            // Each tab is added unselected, so no selection is made while the tabs are being
            // built.
            tabLayout.addTab(tab, false);
        }
        // This select happens before the listener below is attached and before the adapter exists,
        // so the first tab's larger bold text and its dot are applied by hand just after.
        tabLayout.getTabAt(0).select();


        final View customView = tabLayout.getTabAt(0).getCustomView();
        final TextView textView = customView.findViewById(R.id.tv_tab_item);
        final View viewById = customView.findViewById(R.id.iv_tab_point);
        textView.setTextSize(16);
        viewById.setVisibility(View.VISIBLE);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //TabLayout标签的监听
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                // Selected tabs get 16 sp bold text and a visible dot, and onTabUnselected reverts
                // them to 14 sp normal text with no dot. The text color is black in both states.
                holder.tv_tab_item.setTextSize(16);
                holder.tv_tab_item.setTextColor(Color.parseColor("#000000"));
                holder.iv_tab_point.setVisibility(View.VISIBLE);
                holder.tv_tab_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Tab to pager here, pager to tab in onPageSelected. The two do not loop:
                // selecting a tab that is already selected only reaches the empty onTabReselected,
                // and ViewPager ignores setCurrentItem for the item already current.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tv_tab_item.setTextSize(14);
                holder.tv_tab_item.setTextColor(Color.parseColor("#000000"));
                holder.iv_tab_point.setVisibility(View.GONE);
                holder.tv_tab_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // getItem builds a new InformationFragment for a position and tags it with that position's
        // goodsId from list1; for example, position 1 gets type 2.
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The field ends up holding whichever page was built last, not necessarily the
                // visible one; shownPage() is what reaches the visible page.
                informationFragment = InformationFragment.newInstance();
                informationFragment.setTypeInfo(list1.get(position).getGoodsId());
                return informationFragment;
            }

            @Override
            public int getCount() {
                return list1.size();
            }
        };
        //设置适配器
        viewPager.setAdapter(fragmentStatePagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initOnclick() {
        //扫码
        iv_scanner.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The scanner opens only when openStore is 1 or 2. A value of 0 shows a
                        // toast, and any other value does nothing.
                        switch (openStore) {
                            case 0:
                                T.showToast(homeContext, "只有店主才可以扫码哦");
                                break;
                            case 1:
                            case 2:
                                // The scan result comes back in onActivityResult under QR_SCANNER.
                                startActivityForResult(new Intent(homeContext, QRCodeScannerActivity.class), QR_SCANNER);
                                break;
                        }
                    }

                    @Override
                    public void onDenied() {
                        if (SPHelper.getInstance().getAppOpenStatus(homeContext) == -1) {
                            T.showToast(homeContext, "拒绝相机权限会导致部分功能无法正常使用");
                        }
                    }
                }).request();
            }
        });


        //选择城市
        rl_check_top.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(homeContext, SwitchCityActivity.class));
            }
        });
        //搜索
        ll_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(homeContext, SearchActivity.class));
            }
        });
        //查看所有优惠券
        rl_get_all_shopping_coupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(homeContext, AllGoodTicketActivity.class));
            }
        });
        //商家分类
        tv_check_mod_1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(homeContext, ShopSortedListOfActivity.class));
            }
        });
        //精选店铺
        tv_check_mod_2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(homeContext, StoreListActivity.class));

            }
        });
        //范围
        tv_check_mod_3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(homeContext, ClassificationActivity.class));
            }
        });
        //优惠
        tv_check_mod_4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(homeContext, MyGoodTicketActivity.class).putExtra("type", 0));
            }
        });
        //开店
        tv_check_mod_5.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The free-login check comes before the store status. Status 2 relies on storeId,
                // which showUserInfo sets only when the status is 2.
                if (isFreeMan) {
                    startActivity(new Intent(homeContext, LoginActivity.class));
                } else {
                    switch (openStore) {
                        case 0:
                            startActivity(new Intent(homeContext, SelectStoreTypeActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(homeContext, MyStoreActivity.class).putExtra("storeId",storeId));
                            break;
                        case 1:
                            T.showToast(homeContext, "您的开店信息正在审核中");
                            break;
                    }
                }
            }
        });

    }

    //今日好店
    private void initGoodShop(List<TodayGoodStoreBean.DataDTO> data) {
        // Builds a fresh horizontal layout manager and adapter on every call, so each non-empty
        // store response replaces the previous strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_good_shop.setLayoutManager(linearLayoutManager);
        itemGoodShopAdapter = new ItemGoodShopAdapter(homeContext, data);
        recycler_good_shop.setAdapter(itemGoodShopAdapter);
        itemGoodShopAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The store id is looked up by position in the same data list that was passed to
                // the adapter.
                startActivity(new Intent(homeContext, StoreDetailsActivity.class).putExtra("storeId", data.get(position).getId()));
            }
        });
    }

    //轮播图
    public void showBannerInfo(List<HomePageBannerBean.DataDTO> strings) {
        // Banner images load through Glide with 24 px rounded corners.
        RequestOptions mRequestOptions = new RequestOptions();

        mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(24));
        // Counts as one of the four answers. On the fourth, the refresh and the loading dialog end
        // and the counter restarts at 0; the other handlers repeat this block.
        loadingCount++;
        if (loadingCount == 4) {
            refreshLayout.finishRefresh();
            dismissLoading();
            loadingCount = 0;
        }
        // Sets the carousel models; loadBanner reads each image URL from the same list by
        // position.
        xBanner.setData(strings, null);
        RequestOptions finalMRequestOptions = mRequestOptions;
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(homeContext).load(strings.get(position).getSrc()).apply(finalMRequestOptions).into((ImageView) view);
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Type 1 opens AdDetailsWebActivity with type -3 and the jump id as a string; any
                // other type opens ShopDetailsWebActivity with that id as classifyId. Either way,
                // nothing opens when jump_isdel is 1.
                if (strings.get(position).getType() == 1) {
                    if (strings.get(position).getJump_isdel() != 1) {
                        startActivity(new Intent(homeContext, AdDetailsWebActivity.class).putExtra("type", -3).putExtra("id", "" + strings.get(position).getJump_id()));
                    }
                } else {
                    if (strings.get(position).getJump_isdel() != 1) {
                        startActivity(new Intent(homeContext, ShopDetailsWebActivity.class).putExtra("classifyId", "" + strings.get(position).getJump_id()));
                    }
                }
            }
        });
    }

    /**
     * Fallback when no banners come back: a single local image with 5 px corners. This method sets
     * no click listener.
     */
    public void showNullBannerInfo() {
        RequestOptions mRequestOptions = new RequestOptions();

        mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
        loadingCount++;
        if (loadingCount == 4) {
            refreshLayout.finishRefresh();
            dismissLoading();
            loadingCount = 0;
        }
        List<Integer> strings = new ArrayList<>();
        strings.add(R.mipmap.icon_banner_bg);
        xBanner.setData(strings, null);
        RequestOptions finalMRequestOptions = mRequestOptions;
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(homeContext).load(strings.get(position)).apply(finalMRequestOptions).into((ImageView) view);
            }
        });

    }

    //自动轮播图
    private void initGoodTicket() {
        //设置为水平布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The adapter wraps listTicket itself, so later clear/addAll calls plus
        // notifyDataSetChanged update it. GallerySnapHelper makes the strip settle on an item, and
        // start() begins auto-scrolling, paired with stop() in onSupportInvisible.
        autoPollRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        autoPollAdapter = new AutoPollAdapter(getActivity(), listTicket);
        autoPollRecyclerView.setAdapter(autoPollAdapter);
        //设置滑动方式
        new GallerySnapHelper().attachToRecyclerView(autoPollRecyclerView);
        autoPollRecyclerView.start();
    }

    /**
     * 状态栏高度
     */
    private void initStatusBarHeight() {
        //根据资源ID获取响应的尺寸值
        int resourceId = getContext().getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Pushes the top bar below the status bar plus 10 px: a 72 px status bar gives a top
            // margin of 82 px. These params also set the bar to MATCH_PARENT in both directions.
            imageparams.setMargins(0, statusBarHeight + 10, 0, 0);
            rl_check_top.setLayoutParams(imageparams);
        }
    }

    //优惠券
    public void showTicketInfo(List<TodayGoodTicketBean.DataDTO.HaoquanDTO> list) {
        // A ticket answer shows the container and the see-all entry again, undoing an earlier
        // empty result.
        framlayout.setVisibility(View.VISIBLE);
        rl_get_all_shopping_coupon.setVisibility(View.VISIBLE);
        loadingCount++;
        if (loadingCount == 4) {
            refreshLayout.finishRefresh();
            dismissLoading();
            loadingCount = 0;
        }
        // Cleared and refilled rather than reassigned, which keeps the list object the adapter
        // holds.
        listTicket.clear();
        listTicket.addAll(list);
        // The listener is set again on each answer because showNullTicketInfo may have replaced
        // autoPollAdapter with a new instance.
        autoPollAdapter.setOnPriceClickListener(new AutoPollAdapter.OnPriceClickListener() {
            @Override
            public void onChangeData(ViewpagerItemAdapter viewpagerItemAdapter, int index) {
                //领取优惠券监听点击
                viewpagerItemAdapter.addChildClickViewIds(R.id.tv_get_ticket);
                //  以及给每个控件设置我们自己的监听事件
                viewpagerItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.tv_get_ticket:
                                // each page shows two tickets
                                int ticketIndex = position + (index * 2);
                                // Only tickets with lq_status 0 are sent to receiveTicket; taps on
                                // tickets with any other status do nothing.
                                if (listTicket.get(ticketIndex).getLq_status() == 0) {
                                    p.receiveTicket("" + listTicket.get(ticketIndex).getId());
                                }
                                break;
                        }
                    }
                });
            }
        });
        autoPollAdapter.notifyDataSetChanged();
        // Returns the strip to the first ticket after every refill.
        autoPollRecyclerView.scrollToPosition(0);

    }

    public void showNullTicketInfo() {
        // Counts one empty section; the container hides only when today's stores also came back
        // empty earlier in the same load.
        goneCount++;
        if (goneCount == 2) {
            framlayout.setVisibility(View.GONE);
        }

        rl_get_all_shopping_coupon.setVisibility(View.GONE);
        loadingCount++;
        // Like the other handlers, this one resets loadingCount to 0 here.
        if (loadingCount == 4) {
            refreshLayout.finishRefresh();
            dismissLoading();
            loadingCount = 0;
        }
        listTicket.clear();
        //设置适配器
        autoPollAdapter = new AutoPollAdapter(getActivity(), listTicket);
        autoPollRecyclerView.setAdapter(autoPollAdapter);
        autoPollAdapter.notifyDataSetChanged();
    }

    public void showReceiveState(ReceiveTicketBean bean) {
        T.showToast(homeContext, bean.getMsg());
        // Fetches the tickets again so the list reflects the claim just made.
        p.getTicketInfo();

    }

    public void showTodayGoodStore(List<TodayGoodStoreBean.DataDTO> list) {
        loadingCount++;
        if (loadingCount == 4) {
            refreshLayout.finishRefresh();
            dismissLoading();
            loadingCount = 0;
        }
        // Non-empty: the container and title are shown and the strip is rebuilt. Empty: the title
        // hides and one empty section is counted; if the ticket answer was already empty the count
        // reaches 2 and the container hides, otherwise it stays visible.
        if (list.size() != 0) {
            framlayout.setVisibility(View.VISIBLE);
            tv_haodian.setVisibility(View.VISIBLE);
            initGoodShop(list);
        } else {
            goneCount++;

            tv_haodian.setVisibility(View.GONE);
            if (goneCount == 2) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showUserInfo(PersonBean.DataDTO data) {
        loadingCount++;
        if (loadingCount == 4) {
            refreshLayout.finishRefresh();
            dismissLoading();
            loadingCount = 0;
        }
        // Updates both the in-memory and the stored shop status, so the scanner and open-store
        // buttons act on the latest value. Status 2 switches the button to the owner label and
        // icon and records the shop id; any other status shows the open-store label.
        openStore = data.getShop_states();
        SPHelper.getInstance().saveOpenStoreStatus(homeContext, data.getShop_states());
        if (data.getShop_states() != 2) {
            tv_check_mod_5.setText("开店");
            tv_check_mod_5.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home_open_store, 0, 0);
        } else {
            tv_check_mod_5.setText("店主");
            tv_check_mod_5.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home_open_store2, 0, 0);
            // getShop() is read only in this status-2 branch.
            storeId = data.getShop().getId();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as a scanner that returns without data, stops here.
        if (data == null) return;
        switch (requestCode) {
            case QR_SCANNER:
                code = data.getStringExtra("result");
                L.e("code", code);
                // success() later reads the code stored just above.
                p.useTicket(code);
                break;
        }
    }

    public void success(UseTicketBean.DataDTO bean) {
        // Copies the redeemed coupon and its user into extras for UseGoodTicketActivity. The phone
        // number is turned into a string with String.valueOf, and the other values keep their own
        // types.
        Intent intent = new Intent(homeContext, UseGoodTicketActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("use_name", bean.getUserInfo().getNick_name());
        intent.putExtra("use_phone", String.valueOf(bean.getUserInfo().getPhone()));
        intent.putExtra("ticket_name", bean.getCouponInfo().getName());
        intent.putExtra("yh_money", bean.getCouponInfo().getAmount());
        intent.putExtra("mj_money", bean.getCouponInfo().getFull_minus());
        intent.putExtra("get_time", bean.getCouponInfo().getStime());
        intent.putExtra("end_time", bean.getCouponInfo().getEtime());
        intent.putExtra("ticket_type", bean.getCouponInfo().getType());
        intent.putExtra("use_range", bean.getCouponInfo().getUse_range());
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment's own teardown has run.
        p.onDestroy();
    }

    public void errorToast() {
        // Ends the refresh and the loading dialog directly, without touching loadingCount.
        refreshLayout.finishRefresh();
        dismissLoading();
    }

    //goLogin
    public void goSwitchArea(String msg) {
        // Counts as one of the four answers; on the fourth, it calls GoSwitchAreaUtils.goLogin
        // with the message instead of ending the refresh.
        loadingCount++;
        if (loadingCount == 4) {
            GoSwitchAreaUtils.goLogin(homeContext, msg);
        }

    }

    public void cancelDialog() {
        // Counts an answer that has nothing to display, so the four-answer tally can still
        // complete.
        loadingCount++;
        if (loadingCount == 4) {
            refreshLayout.finishRefresh();
            dismissLoading();
            loadingCount = 0;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The address label comes from SPHelper only when logged in; otherwise it shows a login
        // prompt.
        if (SPHelper.getInstance().getLoginStatus(homeContext)) {
            // 地址
            String currentAdr = SPHelper.getInstance().getUserCurrentArea(homeContext);
            tv_check_address.setText(currentAdr);
        } else {
            tv_check_address.setText("请登录");
        }
        // Each time the fragment becomes visible, all four sections are requested again, and
        // goneCount is reset so empty results are counted afresh.
        goneCount = 0;
        //获取轮播图
        p.getBannerInfo();
        //领取优惠券
        p.getTicketInfo();
        //今日好店
        p.todayGoodStore();
        p.userInfo();
        //开始优惠券自动轮播
        autoPollRecyclerView.start();
        // Scrolls back to the first ticket only when there are tickets to show.
        if (listTicket.size() > 0) {
            autoPollRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //结束优惠券自动轮播
        autoPollRecyclerView.stop();
    }

}
