/*
 * Shows the user's tickets in three tabs, each linked to a ViewPager page, and shows per-status
 * counts in the tab labels. It fetches the counts through `MyGoodTicketNumPresenter`, and each
 * successful result discards the old tabs, rewrites the labels and rebuilds both the tabs and the
 * pager adapter. `type` names the tab to show and follows the current page, so a rebuild returns
 * to the page the user was on. A fetch happens in `initData` and again in every `onResume`, and
 * `getPresenter` can trigger one too, so the rebuild must be safe to repeat.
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
import com.vf.streetstore.me.m.MyGoodTicketNumBean;
import com.vf.streetstore.me.p.MyGoodTicketNumPresenter;
import com.vf.streetstore.me.v.fragment.MyGoodTicketFragment;
import com.vf.streetstore.mian.v.activity.LoginActivity;

public class MyGoodTicketActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;

    private TabLayout tabLayout;
    private ViewHolder holder;
    /**
     * These labels are placeholders until the first count result overwrites them in place. The
     * adapter's `getPageTitle` reads the same array, so it picks up the new text.
     */
    private String[] tabs = {"已领取(8)", "已使用(3)", "已过期(2)"};
    private ViewPager viewPager;
    private MyGoodTicketFragment fragment;
    /**
     * The value indexes into the tabs and pages, so it is expected to be 0, 1 or 2 by the time the
     * tabs are built.
     */
    private int type;//0-已领取,1-已使用,2-已过期
    private MyGoodTicketNumPresenter myGoodTicketNumPresenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_my_good_ticket;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The caller's `type` extra picks the tab to open first.
        type = getIntent().getIntExtra("type", -1);
        myGoodTicketNumPresenter = new MyGoodTicketNumPresenter(this);
        showLoading("");
        // The tabs and pages are only built when this result arrives, in `myGoodTicketNumSuccess`.
        // Until then the screen shows just the title.
        myGoodTicketNumPresenter.myGoodTicketNum();

        initTitle();
    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        tv_title.setText("我的好券");
    }

    private void initTab() {
        // Removing the old listener first matters because this method runs on every count result.
        // Without it, each rebuild would add another listener and tab clicks would restyle the
        // tabs several times.
        tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.item_tabs_good_thing, tabLayout, false));
            holder = new ViewHolder(tab.getCustomView());
            holder.tv_tab_item.setText(tabs[i]);
            tabLayout.addTab(tab, false);
        }
        // The stored `type` is selected before the listener is attached, so its highlighted style
        // is set by hand below.
        tabLayout.getTabAt(type).select();
        TextView textView = (TextView) tabLayout.getTabAt(type).getCustomView().findViewById(R.id.tv_tab_item);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#FF5E00"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    class ViewHolder {

        private TextView tv_tab_item;

        public ViewHolder(View rootView) {
            tv_tab_item = (TextView) rootView.findViewById(R.id.tv_tab_item);
        }
    }

    private void initContent() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getItem(int position) {
                // A new fragment is made for each position, told by `setPage` which status it
                // lists. The field keeps only the last one created.
                fragment = MyGoodTicketFragment.newInstance();
                fragment.setPage(position);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        };
        // Cleared for the same reason as the tab listeners: the adapter and listener are rebuilt
        // on every count result.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(type);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recording the page here lets the next rebuild reselect it instead of returning
                // to the tab from the intent.
                type = position;
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the screen in order: it removes the old tabs so new ones are not appended, rewrites
     * the labels, then recreates the tabs and the adapter.
     */
    public void myGoodTicketNumSuccess(MyGoodTicketNumBean myGoodTicketNumBean) {
        dismissLoading();
        tabLayout.removeAllTabs();
        // Each label is the status name followed by its count in brackets. For example, a
        // `receive_num` of 5 gives "已领取(5)".
        tabs[0] = "已领取(" + myGoodTicketNumBean.getData().getReceive_num() + ")";
        tabs[1] = "已使用(" + myGoodTicketNumBean.getData().getUse_num() + ")";
        tabs[2] = "已过期(" + myGoodTicketNumBean.getData().getOverdue_num() + ")";
        initTab();
        initContent();
    }

    /**
     * Opens the login screen without closing this one.
     */
    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Sets the tab to select, then refetches counts, which rebuilds the screen on that tab. Unlike
     * the other fetches, it shows no loading indicator.
     */
    public void getPresenter(int type) {
        this.type = type;
        myGoodTicketNumPresenter.myGoodTicketNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts after returning from another screen. On
        // first launch this runs after `initData`'s fetch, so two requests go out.
        showLoading("");
        myGoodTicketNumPresenter.myGoodTicketNum();
    }
}
