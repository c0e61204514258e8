/*
 * Shows a screen of goods split into three status tabs, each label carrying a count. initData
 * reads the starting tab (type) and storeId from the intent and asks the presenter for counts. The
 * tabs and the ViewPager are built only when the presenter calls goodThingManageSuccess, which
 * rewrites the labels and rebuilds both. getPresenter lets callers change the target tab and fetch
 * again. The static instance field exposes the live activity until it is destroyed.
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
import com.vf.streetstore.me.m.GoodThingManageBean;
import com.vf.streetstore.me.p.GoodThingNumPresenter;
import com.vf.streetstore.me.v.fragment.GoodThingManageFragment;

/**
 * @Description:好物管理
 */
public class GoodThingManageActivity extends BaseActivity {

    private ImageView iv_back, iv_add;
    private TextView tv_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * type is the tab index to select. storeId is -1 when the intent has none, and that switches
     * the screen to personal mode.
     */
    private int type, storeId, approval;
    /**
     * One holder shared by every tab. Each tab setup or selection overwrites it, so it refers only
     * to the last tab touched.
     */
    private ViewHolder holder;
    private GoodThingManageFragment fragment;

    /**
     * goodThingManageSuccess overwrites all three entries with server counts before initTab runs,
     * so these initial labels are never shown.
     */
    private String[] tabs = {"已发布(8)", "待审核(3)", "未通过(2)"};

    /**
     * Set in initData. onDestroy clears it only while it still points at this object, so
     * destroying an older screen does not wipe a newer one.
     */
    public static GoodThingManageActivity instance = null;

    private GoodThingNumPresenter presenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_my_good_ticket;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        instance = this;
        presenter = new GoodThingNumPresenter(this);
        Intent intent = getIntent();
        // A storeId of -1 means no store was passed, and both the title and the add button branch
        // on it.
        type = intent.getIntExtra("type", -1);
        storeId = intent.getIntExtra("storeId", -1);
        showLoading("");
        // No tabs exist yet. They appear only after the presenter answers through
        // goodThingManageSuccess, which also dismisses this loading indicator.
        presenter.goodThingManage(storeId, 2, 1, 10);
        initTitle();
    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        if (storeId != -1) {
            tv_title.setText("店铺好物");
        } else {
            tv_title.setText("个人好物");
        }
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (storeId != -1) {
                    startActivity(new Intent(GoodThingManageActivity.this, AddGoodThingActivity.class).putExtra("type", 1).putExtra("storeId", storeId));
                } else {
                    startActivity(new Intent(GoodThingManageActivity.this, AddGoodThingActivity.class).putExtra("type", 2));
                }
                finish();
            }
        });
    }

    private void initTab() {
        // Old listeners are removed first so repeated rebuilds do not stack handlers on the same
        // TabLayout.
        tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.item_tabs_good_thing, tabLayout, false));
            holder = new ViewHolder(tab.getCustomView());
            holder.tv_tab_item.setText(tabs[i]);
            // The tab is added unselected, so no tab is picked before type is applied below.
            tabLayout.addTab(tab, false);
        }
        // Expects type to be a tab index from 0 to 2. The selection and its orange bold styling
        // are applied by hand, because the listener is attached only afterwards and does not see
        // this first selection.
        tabLayout.getTabAt(type).select();
        View customView = tabLayout.getTabAt(type).getCustomView();
        TextView tabTextView = customView.findViewById(R.id.tv_tab_item);
        tabTextView.setTextSize(14);
        tabTextView.setTextColor(Color.parseColor("#FF5E00"));
        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This handles tab-to-pager; the page listener in initContent does the reverse, so
                // both stay in step.
                viewPager.setCurrentItem(tab.getPosition());
                holder = new ViewHolder(tab.getCustomView());
                holder.tv_tab_item.setTextSize(14);
                holder.tv_tab_item.setTextColor(Color.parseColor("#FF5E00"));
                holder.tv_tab_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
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

    private void initContent() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Each call creates a new fragment and gives it its position and storeId. The
                // field keeps only the most recently created fragment.
                fragment = GoodThingManageFragment.newInstance();
                fragment.setPage(position, storeId);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        };
        // Cleared for the same reason as the tab listeners, since the pager is rebound on every
        // successful fetch.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // Opens on the same index that initTab selected.
        viewPager.setCurrentItem(type);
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

    /**
     * The server counts map to tabs out of order: count2 goes to the first label, count1 to the
     * second and count3 to the third. For example, count2 = 5 gives the first tab the suffix (5).
     * Existing tabs are removed first so the rebuild does not add a second set.
     */
    public void goodThingManageSuccess(GoodThingManageBean model) {
        dismissLoading();
        tabLayout.removeAllTabs();
        tabs[0] = "已发布(" + model.getData().getCount_list().getCount2() + ")";
        tabs[1] = "待审核(" + model.getData().getCount_list().getCount1() + ")";
        tabs[2] = "未通过(" + model.getData().getCount_list().getCount3() + ")";
        initTab();
        initContent();
    }

    /**
     * Stores a new tab index and fetches again; when the response arrives, the tabs are rebuilt
     * with that index selected. Needs presenter, which initData creates.
     */
    public void getPresenter(int type) {
        this.type = type;
        presenter.goodThingManage(storeId, 2, 1, 10);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Wraps the label view inside one tab's custom layout.
     */
    class ViewHolder {
        private TextView tv_tab_item;

        public ViewHolder(View itemView) {
            tv_tab_item = itemView.findViewById(R.id.tv_tab_item);
        }
    }
}
