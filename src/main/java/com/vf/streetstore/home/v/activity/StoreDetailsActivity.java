/*
 * Shows one store's detail screen. The header holds the name, address, distance, opening days, a
 * follow star and a photo banner. Below it are three pages switched by the bottom navigation: a
 * home page with coupons and ad entries, a category tab pager, and a goods list. onResume reads
 * the store id from the launching intent, builds a StoreDetailsPresenter and sends four requests;
 * the public show and info methods take the returned data and build adapters and views from it.
 * Pull-to-refresh repeats those four requests, while load-more moves the goods list to the next
 * page and forwards to the current category fragment. The title bar fades from transparent to
 * white as the store name scrolls up from the screen position recorded after the first layout.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import cn.jzvd.JzvdStd;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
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
import com.vf.commonlib.utils.ScreenUtils;
import com.vf.commonlib.utils.T;
import com.vf.commonlib.utils.ToDealWithStringUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.StoreDetailsAdapter;
import com.vf.streetstore.home.adapter.StoreGoodThingsAdapter;
import com.vf.streetstore.home.adapter.StoreGoodTicketAdapter;
import com.vf.streetstore.home.adapter.StoreTabPagerAdapter;
import com.vf.streetstore.home.adapter.StoreTagAdapter;
import com.vf.streetstore.home.customview.OpenGPSPopup;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.m.StoreAdListBean;
import com.vf.streetstore.home.m.StoreDetailsBean;
import com.vf.streetstore.home.m.StoreGoodTicketBean;
import com.vf.streetstore.home.m.StoreGoodsThingsBean;
import com.vf.streetstore.home.p.StoreDetailsPresenter;
import com.vf.streetstore.home.utils.GetLocationUtils;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.fragment.StoreTypeDetailsFragment;
import com.vf.streetstore.mian.v.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data is fetched in onResume, not in initData, so every return to this screen reloads the store
 * and resets the goods list to page 1.
 */
public class StoreDetailsActivity extends BaseActivity {

    /**
     * Assigned in initNavigation; clearLongClickToast reaches its item views through its first
     * child.
     */
    public BottomNavigationView bottom_navigation;
    private StoreDetailsPresenter presenter;
    private RelativeLayout rl_go_arrow, rl_give_a_like, rl_search, rl_title_bar;
    private ImageView iv_start_state;
    private TextView tv_shop_name, tv_person_count, tv_days, tv_business_time, tv_shop_distance;
    private RecyclerView recyclerView_tag, recyclerView_good_ticket, recyclerView_details, recyclerView_things;
    private RelativeLayout rl_call_phone;
    private SmartRefreshLayout refreshLayout;
    private ConsecutiveScrollerLayout scrollLayout, scrollLayout_home, scrollLayout_things, ll_item;
    private TabLayout tabLayout;
    private ConsecutiveViewPager viewPager;
    private NestedScrollView nested;
    private XBanner banner;
    /**
     * Store categories from the latest showStoreDetails. They back the tabs, both pager adapters
     * and the classifyId lookup, so the list is cleared and refilled in place rather than
     * replaced.
     */
    private List<StoreDetailsBean.DataDTO.ClassifyListDTO> list1 = new ArrayList<>();
    /**
     * Scratch strings rebuilt on each showStoreDetails. Each weekday label is either empty or that
     * day's name, and workDay joins them in Sunday-first order.
     */
    private String workDay = "", sundayLabel = "", mondayLabel = "", tuesdayLabel = "", wednesdayLabel = "", thursdayLabel = "", fridayLabel = "", saturdayLabel = "";
    private StoreDetailsActivity context;
    /**
     * Read from the intent extra "storeId" in onResume, or -1 when it is absent; every presenter
     * call and both search intents send it.
     */
    private int storeId;
    private TextView tv_ticket_number, tv_shop_address;
    private StoreGoodTicketAdapter storeGoodTicketAdapter;
    /**
     * Backing list of goodThingsItemAdapter, shared by reference. showGoodThingsInfo clears it for
     * page 1 and appends to it for later pages, then the adapter is notified.
     */
    private List<StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO> datalistDTOS = new ArrayList<>();
    private StoreGoodThingsAdapter goodThingsItemAdapter;
    private StoreDetailsAdapter storeDetailsAdapter;
    /**
     * curpage is the goods page last requested.
     */
    private int curpage = 1, listnum = 10000;
    /**
     * type records which bottom page is showing (0 home, 1 categories, 2 goods) and chooses the
     * search screen rl_search opens; classifyId is the id of the last selected category tab.
     */
    private int type = 0, classifyId = 0;//切换页面的点击事件
    private int order_by_time = 2, order_by_price = 2;//时间和价格排序
    private int use_coupon = 0;
    private int label_id = 0;//商品标签
    private double price1 = 0.0, price2 = 0.0;//价格区间
    private String keywords = "";//关键词
    /**
     * Store phone number as text, set in showStoreDetails and dialed from the call confirmation
     * popup.
     */
    private String input;
    /**
     * Read from SPHelper in onResume and sent with storeDetails; getAddressDetails stores a
     * "longitude,latitude" string through the same helper.
     */
    private String point = "";//位置
    /**
     * Last player handed back by the goods adapter callback; released in onDestroy.
     */
    private JzvdStd videoStd;
    /**
     * Gate for the location listener: set true before a refresh asks for a location, and cleared
     * once a fix has been saved.
     */
    private boolean isLocation = true;
    private Handler scaleHandler = new Handler();
    private StoreTypeDetailsFragment fragment;
    /**
     * True after playback was paused, so the next onResume resumes it once; every pause path sets
     * it back to true.
     */
    private boolean isPlayResume = true;
    private StoreTabPagerAdapter mAdapter;
    /**
     * Number of goSwitchArea calls since the last refresh.
     */
    private int loadingCount;

    /**
     * Tab titles, in the same order and size as list1.
     */
    String[] tabData;
    private ViewHolder holder;
    /**
     * location holds the store name's screen position after the first layout; screenPos is
     * refilled on each scroll event and compared with it.
     */
    private int[] screenPos;
    private int[] location;

    @Override
    protected int getRootID() {
        return R.layout.activity_store_details;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Must be set before initView, which passes context to dp2px.
        context = StoreDetailsActivity.this;
        // initView has to run first so recyclerView_things exists. The goods adapter is created
        // once here on datalistDTOS, and later pages only change that list.
        initView();
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_things.setLayoutManager(layoutManager);
        //初始化好物适配器
        goodThingsItemAdapter = new StoreGoodThingsAdapter(datalistDTOS, context);
        recyclerView_things.setAdapter(goodThingsItemAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Relies on initView having found every clicked view.
        initOnclick();

        // Posting to the decor view delays the position capture until after the first layout, when
        // getLocationOnScreen returns laid-out coordinates; the scroll listeners read that
        // position later.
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
        iv_start_state = findViewById(R.id.iv_start_state);
        rl_search = findViewById(R.id.rl_search);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_person_count = findViewById(R.id.tv_person_count);
        recyclerView_tag = findViewById(R.id.recyclerView_tag);
        tv_days = findViewById(R.id.tv_days);
        tv_business_time = findViewById(R.id.tv_business_time);
        rl_call_phone = findViewById(R.id.rl_call_phone);
        recyclerView_good_ticket = findViewById(R.id.recyclerView_good_ticket);
        recyclerView_details = findViewById(R.id.recyclerView_details);
        recyclerView_things = findViewById(R.id.recyclerView_things);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Nested scrolling lets the refresh layout work with the consecutive scroller inside it;
        // with auto load-more off, load-more fires only on an explicit pull at the bottom.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadMore(false);
        scrollLayout = findViewById(R.id.scrollLayout);
        // Sticky children stop 48dp below the top, the same height as the title bar's content area
        // set in initTitleBar.
        scrollLayout.setStickyOffset(ScreenUtils.dp2px(context, 48));
        scrollLayout_home = findViewById(R.id.scrollLayout_home);
        scrollLayout_things = findViewById(R.id.scrollLayout_things);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ConsecutiveViewPager) findViewById(R.id.viewPager);
        nested = findViewById(R.id.nested);
        tv_ticket_number = findViewById(R.id.tv_ticket_number);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        banner = findViewById(R.id.banner);
        //设置动画效果
        banner.setPageTransformer(Transformer.Alpha);
        // The banner pages only when swiped by hand.
        banner.setAutoPlayAble(false);
        ll_item = findViewById(R.id.ll_item);
        tv_shop_distance = findViewById(R.id.tv_shop_distance);
        rl_title_bar = findViewById(R.id.rl_title_bar);
        // Must come last: selecting the first item at the end of initNavigation runs the listener,
        // which touches rl_search, the page layouts, viewPager and nested.
        initNavigation();
    }

    private void initTitleBar() {
        RelativeLayout personal_title_bar = findViewById(R.id.rl_title_bar);
        // The bar grows by the status bar height so its 48dp content sits below the status bar.
        // For example, 48dp at density 3 is 144px, and a 72px status bar makes the bar 216px tall.
        int height = QMUIStatusBarHelper.getStatusbarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) personal_title_bar.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(context, 48) + height;
        personal_title_bar.setLayoutParams(layoutParams);
    }

    /**
     * Works on datalistDTOS, the list the adapter was built on; the caller passes that same list.
     * The listeners are set again on each call, replacing the earlier ones.
     */
    private void initGoodThings(List<StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO> datalist) {
        goodThingsItemAdapter.notifyDataSetChanged();
        goodThingsItemAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes datalistDTOS, the adapter's own list, so the id belongs to the
                // tapped row.
                startActivity(new Intent(context, GoodThingDetailsActivity.class).putExtra("goodThingId", datalistDTOS.get(position).getId()));
            }
        });
        goodThingsItemAdapter.adapterCallBack(new StoreGoodThingsAdapter.isPlayStateCheck() {
            @Override
            public void playerDetection(JzvdStd videoStd) {
                StoreDetailsActivity.this.videoStd = videoStd;
            }
        });
    }

    /**
     * Rebuilds the category tabs and the pager from the classify list. Tabs and listeners are
     * cleared first, so repeated refreshes do not add duplicates.
     */
    private void initTabLayout(StoreDetailsBean.DataDTO dataDTO) {
        list1.clear();
        list1.addAll(dataDTO.getClassifyList());
        // With no categories the tabs are hidden, but the pager adapter below is still set, with a
        // count of zero.
        if (list1.size() == 0) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // The indicator is hidden; the selected tab is shown by its larger text and a visible
            // dot instead.
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.removeAllTabs();
            tabData = new String[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                tabData[i] = list1.get(i).getName();
            }
            for (int i = 0; i < list1.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                View tabView = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, tabLayout, false);
                tab.setCustomView(tabView);
                holder = new ViewHolder(tab.getCustomView());
                holder.tv_tab_item.setText(tabData[i]);
                // Tabs are added unselected. Tab 0 is selected before the listener is attached, so
                // its selected style is applied by hand just below.
                tabLayout.addTab(tab, false);
            }
            tabLayout.getTabAt(0).select();
            View item = tabLayout.getTabAt(0).getCustomView();
            TextView string = item.findViewById(R.id.tv_tab_item);
            View item_point = item.findViewById(R.id.iv_tab_point);
            string.setTextSize(18);
            item_point.setVisibility(View.VISIBLE);
            // Drops listeners from an earlier rebuild so each tab event is handled once.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tv_tab_item.setTextSize(18);
                    holder.tv_tab_item.setTextColor(Color.parseColor("#000000"));
                    holder.iv_tab_point.setVisibility(View.VISIBLE);
                    // Selecting a tab moves the pager and records the category id that the
                    // category search sends.
                    viewPager.setCurrentItem(tab.getPosition());
                    classifyId = list1.get(tab.getPosition()).getId();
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
        }
        // Each position gets a new fragment carrying its category id and storeId;
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                StoreTypeDetailsFragment storeTypeDetailsFragment = StoreTypeDetailsFragment.newInstance();
                storeTypeDetailsFragment.setTypeId(list1.get(position).getId(), storeId);
                return storeTypeDetailsFragment;
            }

            @Override
            public int getCount() {
                return list1.size();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step with swipes; selecting a tab that is already selected
                // fires onTabReselected, which is empty, so this does not loop back into
                // setCurrentItem.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on every showStoreDetails, after initTabLayout has refilled list1, and replaces the
     * refresh and scroll listeners each time.
     */
    private void initRefreshLayout() {
        mAdapter = new StoreTabPagerAdapter(getSupportFragmentManager(), list1, getFragments());
        // The fragment load-more forwards to is taken from a StoreTabPagerAdapter over list1 and
        // getFragments(), at the pager's current index at this moment.
        fragment = (StoreTypeDetailsFragment) mAdapter.getItem(viewPager.getCurrentItem());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Playing video is paused before more rows are added; isPlayResume lets the next
                // onResume resume it.
                JzvdStd.goOnPlayOnPause();
                isPlayResume = true;
                // Load-more asks for the next page with listnum rows, the same page size that
                // onResume and onRefresh use for page 1.
                curpage = curpage + 1;
                presenter.storeGoodsThings(storeId, "", curpage, listnum, 2);
                fragment.onLoadMore(StoreDetailsActivity.this.refreshLayout);
                // Load-more happens at the bottom of the page, so the title bar is set fully
                // opaque white.
                rl_title_bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the location gate, the goSwitchArea counter and the page number,
                // then sends the same four requests as onResume.
                isLocation = true;
                initGPS();
                loadingCount = 0;
                JzvdStd.goOnPlayOnPause();
                isPlayResume = true;
                curpage = 1;
                presenter.storeDetails(storeId, point);
                presenter.storeGoodTicket(storeId);
                presenter.storeGoodsThings(storeId, "", curpage, listnum, 2);
                presenter.storeAdListInfo(storeId);
            }
        });
        scrollLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int l, int t, int oldl, int oldt) {
                // location must already be filled by scaleRunnable before scrolling starts.
                screenPos = new int[2];
                tv_shop_name.getLocationOnScreen(screenPos);
                // i is how far the name has moved from its first-layout position; a negative value
                // means it has scrolled up.
                int i = screenPos[1] - location[1];
                if (location[1] == screenPos[1]) {//当view处于起始位置时
                    rl_title_bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (i < 0 && Math.abs(i) <= rl_title_bar.getHeight()) {
                    // Alpha grows with the distance scrolled, up to the bar's height. For example,
                    // with a 216px bar and the name 54px above its start, 54 / 216 * 255 = 63.75,
                    // which is cast to alpha 63.
                    float abs = (float) Math.abs(i) / rl_title_bar.getHeight() * 255;
                    rl_title_bar.setBackgroundColor(Color.argb((int) abs, 255, 255, 255));
                } else if (i > 0) {
                    rl_title_bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else {
                    rl_title_bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        // The same fade for the NestedScrollView. Here any offset outside the band from 0 to the
        // bar height, including a downward one, gives an opaque bar.
        nested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                screenPos = new int[2];
                tv_shop_name.getLocationOnScreen(screenPos);
                int i = screenPos[1] - location[1];
                if (location[1] == screenPos[1]) {//处于顶部位置
                    rl_title_bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (i < 0 && Math.abs(i) <= rl_title_bar.getHeight()) {//越过标题栏，但是标题栏有缓冲
                    float abs = (float) Math.abs(i) / rl_title_bar.getHeight() * 255;
                    rl_title_bar.setBackgroundColor(Color.argb((int) abs, 255, 255, 255));
                } else {
                    rl_title_bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }

            }
        });

    }

    /**
     * A location is requested only when the GPS provider is on. Otherwise a popup offers the
     * system location settings (index 0) or shows a toast (index 1).
     */
    private void initGPS() {
        LocationManager lm = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean is = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (is) {
            getAddressDetails();
        } else {
            OpenGPSPopup.goOpenGps(context, new OpenGPSPopup.switchClickListener() {
                @Override
                public void click(int index) {
                    switch (index) {
                        case 0://去设置开启定位权限
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            break;
                        case 1://拒绝开启定位权限
                            T.showToast(context, "未开启定位权限部分功能将无法正常使用");
                            break;
                    }
                }
            });
        }
    }

    /**
     * A fix is saved only while isLocation is true. The first one saved clears the flag, so later
     * fixes delivered to this listener skip the loop.
     */
    private void getAddressDetails() {
        new GetLocationUtils(App.getContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                while (isLocation) {
                    String latitude = String.valueOf(bdLocation.getLatitude());
                    // bdLatitude holds the longitude, so the saved string is longitude first, then
                    // latitude.
                    String bdLatitude = String.valueOf(bdLocation.getLongitude());
                    if (latitude != null && !latitude.equals("") && !bdLatitude.equals("") && bdLatitude != null) {
                        isLocation = false;
                        dismissLoading();
                        SPHelper.getInstance().saveJwInformation(context, bdLatitude + "," + latitude);
                        break;
                    } else {
                        getAddressDetails();
                    }
                }
            }
        });
    }

    /**
     * Builds a new adapter on each ad list response. A tap opens AdDetailsWebActivity with type -1
     * and the item id as a string.
     */
    private void initStoreDetails(List<StoreAdListBean.DataDTO.DatalistDTO> datalist) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_details.setLayoutManager(layoutManager);
        //初始化详情适配器
        storeDetailsAdapter = new StoreDetailsAdapter(datalist, context);
        recyclerView_details.setAdapter(storeDetailsAdapter);
        storeDetailsAdapter.notifyDataSetChanged();
        storeDetailsAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(context, AdDetailsWebActivity.class).putExtra("type", -1).putExtra("id", String.valueOf(datalist.get(position).getId())));
            }
        });
    }

    private void initGoodTicket(List<StoreGoodTicketBean.DataDTO> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_good_ticket.setLayoutManager(layoutManager);
        //初始化好券适配器
        storeGoodTicketAdapter = new StoreGoodTicketAdapter(data);
        recyclerView_good_ticket.setAdapter(storeGoodTicketAdapter);
        // Child clicks are delivered only for ids registered here, so the receive button needs
        // this call to reach the listener below.
        storeGoodTicketAdapter.addChildClickViewIds(R.id.tv_receive);
        storeGoodTicketAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_receive:
                        // Only a coupon whose lq_status is 0 sends receiveTicket; taps on coupons
                        // in any other state do nothing. The loading shown here is dismissed in
                        // showReceiveState or showError.
                        if (data.get(position).getLq_status() == 0) {
                            showLoading("");
                            presenter.receiveTicket("" + data.get(position).getId());
                        }
                        break;
                }
            }
        });
    }

    private void initOnclick() {
        rl_go_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_call_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .atView(v)
                        .asConfirm("拨打电话", "是否拨打电话", "取消", "确认",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + input));
                                        startActivity(intent);
                                    }
                                }, null, false)
                        .show();
            }
        });
        rl_give_a_like.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The star's selected state is what tells whether the store is followed; it
                // changes only in followSuccess, unFollowSuccess and showStoreDetails.
                if (iv_start_state.isSelected()) {
                    presenter.setUnFollowStore(storeId);
                } else {
                    presenter.setFollowStore(storeId);
                }
            }
        });
        rl_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Type 1 searches inside the selected category of this store; type 2 searches the
                // whole store. Type 0 has no case because the home page hides rl_search.
                switch (type) {
                    case 1:
                        startActivity(new Intent(context, SearchResultActivity.class).putExtra("searchCode", 100).putExtra("classifyId", classifyId).putExtra("storeId", storeId));
                        break;
                    case 2:
                        startActivity(new Intent(context, SearchResultActivity.class).putExtra("searchCode", 200).putExtra("storeId", storeId));
                        break;
                }

            }
        });
    }

    private void initNavigation() {
        bottom_navigation = findViewById(R.id.bottom_navigation);
        bottom_navigation.setItemIconTintList(null);
        bottom_navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // All three icons go back to their unselected images first, so only the chosen
                // item shows a selected icon.
                restToDefaultIcon();
                switch (item.getItemId()) {
                    case R.id.item_1:
                        type = 0;
                        rl_search.setVisibility(View.GONE);
                        item.setIcon(com.vf.streetstore.R.mipmap.icon_home_selected);
                        scrollLayout_home.setVisibility(View.VISIBLE);
                        ll_item.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        scrollLayout_things.setVisibility(View.GONE);
                        // Each switch scrolls the outer scroll view back to the top, so the new
                        // page starts from its beginning.
                        nested.fullScroll(NestedScrollView.FOCUS_UP);
                        JzvdStd.goOnPlayOnPause();
                        isPlayResume = true;
                        return true;
                    case R.id.item_2:
                        type = 1;
                        rl_search.setVisibility(View.VISIBLE);
                        item.setIcon(com.vf.streetstore.R.mipmap.icon_good_thing_selected);
                        scrollLayout_home.setVisibility(View.GONE);
                        ll_item.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        scrollLayout_things.setVisibility(View.GONE);
                        nested.fullScroll(NestedScrollView.FOCUS_UP);
                        JzvdStd.goOnPlayOnPause();
                        isPlayResume = true;
                        return true;
                    case R.id.item_3:
                        type = 2;
                        rl_search.setVisibility(View.VISIBLE);
                        item.setIcon(com.vf.streetstore.R.mipmap.icon_al_dz);
                        scrollLayout_home.setVisibility(View.GONE);
                        ll_item.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        scrollLayout_things.setVisibility(View.VISIBLE);
                        nested.fullScroll(NestedScrollView.FOCUS_UP);
                        return true;
                }
                // Reached only for menu ids other than the three handled above; returning false
                // leaves the selection unchanged.
                item.setChecked(true);
                return false;
            }
        });
        // Selecting an item from code runs the listener, so the home page layout is applied at
        // start-up.
        bottom_navigation.setSelectedItemId(R.id.item_1);

        clearLongClickToast();
    }

    /**
     * 清除底部导航栏过长点击项的toast
     */
    private void clearLongClickToast() {
        // Item views carry the same ids as their menu items. Returning true from a long click
        // consumes it, so no label tooltip appears.
        View bottomNavigationMenuView = bottom_navigation.getChildAt(0);
        bottomNavigationMenuView.findViewById(R.id.item_1).setOnLongClickListener(view -> true);
        bottomNavigationMenuView.findViewById(R.id.item_2).setOnLongClickListener(view -> true);
        bottomNavigationMenuView.findViewById(R.id.item_3).setOnLongClickListener(view -> true);
    }

    private void restToDefaultIcon() {
        /*需要将全部的包含设置项的icon都重置为default*/
        bottom_navigation.getMenu().findItem(R.id.item_1).setIcon(com.vf.streetstore.R.mipmap.icon_home_unselected);
        bottom_navigation.getMenu().findItem(R.id.item_2).setIcon(com.vf.streetstore.R.mipmap.icon_good_thing_unselected);
        bottom_navigation.getMenu().findItem(R.id.item_3).setIcon(com.vf.streetstore.R.mipmap.icon_ul_dz);
    }

    private void initStoreTag(List<StoreDetailsBean.DataDTO.ClassifyListDTO> classifyList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_tag.setLayoutManager(layoutManager);
        StoreTagAdapter storeTagAdapter = new StoreTagAdapter(classifyList);
        recyclerView_tag.setAdapter(storeTagAdapter);
    }

    private void initXBanner(List<String> banner_list) {
        // Passing null for tips leaves the pages without captions; loadImage then loads each
        // page's URL by position with Glide.
        banner.setData(banner_list, null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(context).load(banner_list.get(position)).into((ImageView) view);
            }

        });
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 关注成功
     */
    public void followSuccess() {
        iv_start_state.setSelected(true);
    }

    /**
     * 取消关注成功
     */
    public void unFollowSuccess() {
        iv_start_state.setSelected(false);
    }

    /**
     * 商户详情
     */
    public void showStoreDetails(StoreDetailsBean.DataDTO dataDTO) {
        // initTabLayout must run before initRefreshLayout, because the refresh layout's fragment
        // list is built from list1 as initTabLayout leaves it.
        dismissLoading();
        initStoreTag(dataDTO.getClassifyList());
        initTabLayout(dataDTO);
        initRefreshLayout();
        initXBanner(dataDTO.getAlbum());
        tv_shop_name.setText(dataDTO.getName());
        if (dataDTO.getType() == 1) {
            // Type 1 stores show market, floor and house number joined with dashes; other types
            // show the plain address.
            tv_shop_address.setText(dataDTO.getMarket_name() + "-" + dataDTO.getFloor_name() + "-" + dataDTO.getHouse_number_name());
        } else {
            tv_shop_address.setText(dataDTO.getAddress());
        }
        tv_person_count.setText(dataDTO.getBrowse() + "人打卡");
        input = String.valueOf(dataDTO.getTel());
        tv_shop_distance.setText("距离您当前位置" + ToDealWithStringUtils.decimalString(dataDTO.getDistance()));
        if (dataDTO.getFollow() == 1) {
            iv_start_state.setSelected(true);
        } else {
            iv_start_state.setSelected(false);
        }
        // With no working days the placeholder is shown and the business status text is left as it
        // was.
        if (dataDTO.getDay() == null || dataDTO.getDay().equals("")) {
            tv_days.setText("暂无");
        } else {
            workDay = "";
            sundayLabel = mondayLabel = tuesdayLabel = wednesdayLabel = thursdayLabel = fridayLabel = saturdayLabel = "";
            // For example, "1,3,5" sets the Monday, Wednesday and Friday labels and gives 周一周三周五.
            // Exactly seven entries use the whole-week label instead, and tokens other than 0 to 6
            // are ignored.
            String[] split = dataDTO.getDay().split(",");
            if (split.length == 7) {
                workDay = "周一至周日";
            } else {
                for (int i = 0; i < split.length; i++) {
                    switch (split[i]) {
                        case "0":
                            sundayLabel = "周日";
                            break;
                        case "1":
                            mondayLabel = "周一";
                            break;
                        case "2":
                            tuesdayLabel = "周二";
                            break;
                        case "3":
                            wednesdayLabel = "周三";
                            break;
                        case "4":
                            thursdayLabel = "周四";
                            break;
                        case "5":
                            fridayLabel = "周五";
                            break;
                        case "6":
                            saturdayLabel = "周六";
                            break;
                    }
                }
                // The output order is fixed as Sunday first, whatever order the days arrive in.
                workDay = sundayLabel + mondayLabel + tuesdayLabel + wednesdayLabel + thursdayLabel + fridayLabel + saturdayLabel;
            }
            tv_days.setText(workDay + dataDTO.getOpen_time() + "~" + dataDTO.getClose_time());
            if (dataDTO.getBusiness() == 0) {
                tv_business_time.setText("暂未营业");
            } else {
                tv_business_time.setText("营业中");
            }
        }
    }

    public void goodTicketInfo(List<StoreGoodTicketBean.DataDTO> data) {
        if (data.size() != 0) {
            String str = "好券（" + data.size() + "）";
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            // The prefix 好券（ is three characters, so the colored span starts at index 3. For a
            // count of 12 the string 好券（12） is 6 characters long, and the span covers indexes 3 to
            // 5: the digits without the closing bracket.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E00")), 3, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_ticket_number.setText(builder);
        } else {
            String str = "好券（" + 0 + "）";
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            // For zero, the span covers only index 3, the single digit 0.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E00")), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_ticket_number.setText(builder);
        }
        // A new coupon adapter is built on each response.
        initGoodTicket(data);
    }

    public void showReceiveState(ReceiveTicketBean receiveTicketBean) {
        dismissLoading();
        T.showToast(context, receiveTicketBean.getMsg());
        // After the toast the coupons are fetched again; the reply goes through goodTicketInfo,
        // which builds a new adapter with the updated states.
        storeGoodTicketAdapter.notifyDataSetChanged();
        presenter.storeGoodTicket(storeId);
    }

    /**
     * A failed request ends the pull that sent it. A failed load-more steps curpage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        if (curpage > 1) {
            curpage--;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void showGoodThingsInfo(List<StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO> datalist) {
        // Page 1 replaces the list and ends a refresh; any later page is appended and ends a
        // load-more.
        if (curpage == 1) {
            refreshLayout.finishRefresh();
            datalistDTOS.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        datalistDTOS.addAll(datalist);
        if (datalistDTOS != null) {
            initGoodThings(datalistDTOS);
        }
    }

    public void showAdList(List<StoreAdListBean.DataDTO.DatalistDTO> datalist) {
        initStoreDetails(datalist);
    }

    public void goLogin() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything reloads on each resume: the saved location is reread, the presenter replaced,
        // storeId read again and the page set back to 1.
        point = SPHelper.getInstance().getJwInformation(context);
        showLoading("");
        storeId = getIntent().getIntExtra("storeId", -1);
        presenter = new StoreDetailsPresenter(this);
        presenter.storeDetails(storeId, point);
        presenter.storeGoodTicket(storeId);
        curpage = 1;
        presenter.storeGoodsThings(storeId, "", curpage, listnum, 2);
        presenter.storeAdListInfo(storeId);

        // Playback resumes only if it was paused since the last resume.
        if (isPlayResume) {
            JzvdStd.goOnPlayOnResume();
            isPlayResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
        isPlayResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoStd != null) {
            // The player handed back by the adapter is released first, then every player through
            // the static helper.
            videoStd.release();
        }
        JzvdStd.releaseAllVideos();
    }

    /**
     * The counter is reset only in onRefresh. Only the call that brings it to exactly 4 reaches
     * GoSwitchAreaUtils; calls after that do nothing.
     */
    public void goSwitchArea(String msg) {
        loadingCount++;
        if (loadingCount == 4) {
            GoSwitchAreaUtils.goLogin(context, msg);
        }
    }

    /**
     * Finds the title and dot views inside a tab's custom view. initTabLayout replaces the shared
     * holder on every tab event.
     */
    class ViewHolder {
        private TextView tv_tab_item;
        private ImageView iv_tab_point;

        public ViewHolder(View view) {
            tv_tab_item = (TextView) view.findViewById(R.id.tv_tab_item);
            iv_tab_point = (ImageView) view.findViewById(R.id.iv_tab_point);
        }
    }

    /**
     * Makes one fragment per category, or a single fragment when there are none, so index 0 always
     * exists.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if (list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                StoreTypeDetailsFragment fragment = new StoreTypeDetailsFragment();
                fragments.add(fragment);
            }
        } else {
            fragments.add(new StoreTypeDetailsFragment());
        }
        return fragments;
    }

    /**
     * 获取视图位置信息
     */
    private void getViewInfo() {
        // A new array is filled each time, so the position kept is the one taken on the last run.
        location = new int[2];
        tv_shop_name.getLocationOnScreen(location);
    }

    //记录店名初始屏幕位置的任务
    private Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            getViewInfo();
        }
    };

}
