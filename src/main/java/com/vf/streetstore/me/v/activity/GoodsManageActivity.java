/*
 * Shows a store's goods split across three status tabs whose labels carry counts fetched from the
 * server. initData reads the store details and the starting tab from the Intent, shows loading and
 * asks GoodsManageNumPresenter for the counts. Once the counts arrive, storeGoodsNumSuccess writes
 * them into the labels and builds both the TabLayout and the ViewPager, which keep each other in
 * step through their listeners. getPresenter repeats that cycle with a new starting tab, so the
 * tab strip and pager are rebuilt on each count refresh. The static instance lets outside code
 * reach the live screen.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.me.p.GoodsManageNumPresenter;
import com.vf.streetstore.me.v.fragment.GoodsManageFragment;

/**
 * 商品管理
 */
public class GoodsManageActivity extends BaseActivity {

    /**
     * Holds the most recently created screen so other classes can reach it; set in initData and
     * cleared in onDestroy.
     */
    public static GoodsManageActivity instance = null;

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_add;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels in display order: on shelf, pending review, rejected. storeGoodsNumSuccess
     * overwrites the counts in these starting strings before any tab is built. getCount and
     * getPageTitle also read this array, so its length fixes the page count at three.
     */
    private String[] tabs = {"已上架(8)", "待审核(3)", "未通过(2)"};
    private ViewHolder holder;
    /**
     * Holds only the last fragment built by getItem; each call replaces it.
     */
    private GoodsManageFragment fragment;
    private int storeId;
    private String storeName;
    private String shopName;
    private String storePosition;
    private String storeLocation;
    private String storeSpecificLocation;
    /**
     * Store-kind code from the Intent. 1 carries shopName and storePosition, and 2 carries
     * storeLocation and storeSpecificLocation. Any other value, including the default -1, leaves
     * those four fields null.
     */
    private int type;

    /**
     * Tab to select when the tabs are built or rebuilt. It comes from the Intent and is replaced
     * by getPresenter. initTab and initContent expect it to name one of the three tabs, 0 to 2.
     */
    private int index;
    //----------------------------------------------分割区域----------------------------------------------
    private GoodsManageNumPresenter goodsManageNumPresenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_my_good_ticket;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        instance = this;

        goodsManageNumPresenter = new GoodsManageNumPresenter(this);

        Intent intent = getIntent();

        // A default of -1 marks a missing extra. storeId is sent to the server as it is, and index
        // is later used as a tab position.
        index = intent.getIntExtra("index", -1);
        storeId = intent.getIntExtra("storeId", -1);
        storeName = intent.getStringExtra("storeName");
        type = intent.getIntExtra("type", -1);
        switch (type) {
            case 1:
                shopName = intent.getStringExtra("shopName");
                storePosition = intent.getStringExtra("storePosition");
                break;
            case 2:
                storeLocation = intent.getStringExtra("storeLocation");
                storeSpecificLocation = intent.getStringExtra("storeSpecificLocation");
                break;
        }

        //显示Loading
        showLoading("");
        //请求网络
        goodsManageNumPresenter.storeGoodsNum(storeId, 2, 1, 10);

        // Title and buttons are wired right after the request is sent. The tabs and pager stay
        // empty until the counts arrive.
        initTitle();

    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("商品管理");
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Forwards the same store fields that initData read for this type, so
                // AddGoodsActivity gets the identical set.
                Intent intent = new Intent(GoodsManageActivity.this, AddGoodsActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                intent.putExtra("type", type);
                switch (type) {
                    case 1:
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("storePosition", storePosition);
                        break;
                    case 2:
                        intent.putExtra("storeLocation", storeLocation);
                        intent.putExtra("storeSpecificLocation", storeSpecificLocation);
                        break;
                }
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the add screen
                // does not return here.
                finish();
            }
        });
    }


    private void initTab() {
        // Listeners are cleared first because this runs again on every count refresh. Without
        // this, each rebuild would stack another listener.
        tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.item_tabs_good_thing, tabLayout, false));

            holder = new ViewHolder(tab.getCustomView());
            holder.tv_tab_item.setText(tabs[i]);

            // Tabs are added without selecting them, so none is selected until the explicit select
            // below.
            tabLayout.addTab(tab, false);
        }
        // Selection happens before the listener is registered, so onTabSelected does not fire for
        // it. The next lines therefore apply the selected style (14sp, orange, bold) by hand.
        tabLayout.getTabAt(index).select();
        TextView textView = (TextView) tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_tab_item);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#FF5E00"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager here, together with onPageSelected selecting the tab, keeps tab
                // and page in step in both directions. Selecting an already selected tab goes to
                // onTabReselected, not onTabSelected, which stops the loop.
                viewPager.setCurrentItem(tab.getPosition());
                holder = new ViewHolder(tab.getCustomView());
                holder.tv_tab_item.setTextSize(14);
                holder.tv_tab_item.setTextColor(Color.parseColor("#FF5E00"));
                holder.tv_tab_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal style, dark grey and regular weight, at the same 14sp size,
                // so only colour and weight change.
                holder = new ViewHolder(tab.getCustomView());
                holder.tv_tab_item.setTextSize(14);
                holder.tv_tab_item.setTextColor(Color.parseColor("#1A1A1A"));
                holder.tv_tab_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Wraps the single label view of a tab's custom layout. The shared holder field is simply
     * overwritten for each tab touched.
     */
    class ViewHolder {

        private TextView tv_tab_item;

        public ViewHolder(View itemView) {
            tv_tab_item = (TextView) itemView.findViewById(R.id.tv_tab_item);
        }

    }


    private void initContent() {
        //设置适配器
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {//viewPager对应的自定义适配器
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getItem(int position) {

                // A new fragment is built for each position requested and receives its page
                // position and storeId.
                fragment = GoodsManageFragment.newInstance();
                fragment.setPage(position, storeId);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return tabs[position];
            }
        };
        // Old listeners are cleared before re-adding because initContent runs on every count
        // refresh. Otherwise old page listeners would pile up.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(mFragmentPagerAdapter);
        //设置偏移
        viewPager.setOffscreenPageLimit(0);
        //设置当前界面
        viewPager.setCurrentItem(index);
        //监听切换动作
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //控制tabLayout界面切换
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 商品管理-各种商品数量
     */
    public void storeGoodsNumSuccess(StoreGoodsListBean storeGoodsListBean) {
        //隐藏Loading
        dismissLoading();
        // All existing tabs are dropped first. initTab adds three new ones, so skipping this would
        // leave six tabs after the second refresh.
        tabLayout.removeAllTabs();
        // Example: a release_num of 5 turns the first label into 已上架(5).
        tabs[0] = "已上架(" + storeGoodsListBean.getData().getRelease_num() + ")";
        tabs[1] = "待审核(" + storeGoodsListBean.getData().getApproval_num() + ")";
        tabs[2] = "未通过(" + storeGoodsListBean.getData().getNo_adopt_num() + ")";
        // Tabs are rebuilt before the pager because the page listener set up in initContent
        // selects tabs by position.
        initTab();
        initContent();
    }


    @Override
    protected void onDestroy() {
        // This check stops a destroyed older screen from wiping the reference to a newer one that
        // has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 记录当前页并重新获取各种商品数量
     */
    public void getPresenter(int index) {
        // Stored before the request so that storeGoodsNumSuccess, when the counts return, rebuilds
        // the tabs and pager on this tab.
        this.index = index;
        //请求网络
        goodsManageNumPresenter.storeGoodsNum(storeId, 2, 1, 10);
    }

}
