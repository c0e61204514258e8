/*
 * Shows a titled screen whose two tabs are linked to a two-page ViewPager, with each page hosting
 * a `MyCollectFragment` told its position. Tab selection moves the pager, and swiping the pager
 * selects the matching tab. A shared listener restyles tab labels: the selected tab is bold and
 * highlighted, the others normal. `initData` calls `initTitle`, then `initTab`, then
 * `initContent`, so the tabs exist before any page change tries to select them.
 */
package com.vf.streetstore.me.v.activity;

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
import com.vf.streetstore.me.v.fragment.MyCollectFragment;

public class MyCollectActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;

    private TabLayout tabLayout;
    private ViewHolder holder;
    /**
     * The length of this array sets both the number of tabs and the adapter's page count, so the
     * two always match.
     */
    private String[] tabs;
    private ViewPager viewPager;
    private MyCollectFragment fragment;

    {
        // The labels are set in an instance initializer, so they are ready before `initData`
        // builds the tabs from them.
        tabs = new String[]{"好物", "商品"};
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_my_collect;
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
        initTitle();
        initTab();
        initContent();
    }

    private void initTitle(){
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        tv_title.setText("我的收藏");
    }

    private void initTab() {
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // The view is inflated against the tab layout for its layout params but not attached,
            // because `setCustomView` attaches it.
            tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.item_tabs_good_thing, tabLayout, false));
            holder = new ViewHolder(tab.getCustomView());
            holder.tv_tab_item.setText(tabs[i]);
            // Tabs are added unselected so nothing is selected until tab 0 is chosen explicitly.
            tabLayout.addTab(tab, false);
        }
        // Tab 0 is selected before the listener below is registered, so its highlighted style is
        // applied by hand in the next lines.
        tabLayout.getTabAt(0).select();
        TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#FF5E00"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // `holder` is only a scratch wrapper here. It is rebuilt from each tab's own
                // custom view and holds no lasting state.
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

            // Left empty on purpose. When a swipe selects the tab that is already current,
            // TabLayout calls this rather than `onTabSelected`, so syncing the tab and the pager
            // never loops.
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
                // A new fragment is created on each call, and the field only keeps the last one
                // created. The position passed to `setPage` tells the fragment which tab's data to
                // show.
                fragment = MyCollectFragment.newInstance();
                fragment.setPage(position);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes. `onTabSelected` then sets the pager to
                // the page it is already on, which changes nothing.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
