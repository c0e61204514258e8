/*
 * Shows a store's coupon list split across three tabs, each tab label carrying a count fetched
 * from the server. initData asks the presenter for the counts, and the presenter's callback
 * goodTicketManageSuccess tears down and rebuilds the tabs and the ViewPager with the new labels.
 * The tab listener and the page listener keep TabLayout and ViewPager in step. getPresenter sets
 * which tab to reselect and re-requests the counts, so the next rebuild lands on that tab.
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
import com.vf.commonlib.utils.L;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.TicketManageBean;
import com.vf.streetstore.me.p.TicketManageNumPresenter;
import com.vf.streetstore.me.v.fragment.TicketManageFragment;

public class TicketManageActivity extends BaseActivity {
  private ImageView iv_back;
  private TextView tv_title;
  private ImageView iv_add;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private ViewHolder holder;
  /**
   * Only the label text is replaced by goodTicketManageSuccess; the array length of three fixes
   * the tab and page count.
   */
  private String[] tabs = new String[]{"已发布(8)", "已用完(3)", "已过期(2)"};
  private TicketManageFragment fragment;
  /**
   * Tab and page selected after each rebuild; it starts at 0 and only getPresenter changes it.
   */
  private int index = 0;
  private TicketManageNumPresenter ticketManagePresenter;
  private int storeId;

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
    ticketManagePresenter = new TicketManageNumPresenter(this);
    // -1 is sent on when the launching intent carries no "storeId".
    storeId = getIntent().getIntExtra("storeId", -1);
    showLoading("");
    ticketManagePresenter.goodTicketManage(storeId, 1, 1, 10);
    initTitle();
  }

  private void initTitle() {
    iv_back.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        finish();
      }
    });
    tv_title.setText("好券管理");
    iv_add.setVisibility(View.VISIBLE);
    iv_add.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // The store id is forwarded to the add screen, and this screen is closed rather than kept
        // underneath.
        startActivity(new Intent(TicketManageActivity.this, AddTicketActivity.class).putExtra("storeId", storeId));
        finish();
      }
    });
  }

  /**
   * Each tab gets its own inflated custom view; labels come from tabs, so that array must be
   * updated before this runs.
   */
  private void initTab() {
    for (int i = 0; i < tabs.length; i++) {
      TabLayout.Tab tab = tabLayout.newTab();
      tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.item_tabs_good_thing, tabLayout, false));
      holder = new ViewHolder(tab.getCustomView());
      holder.tv_tab_item.setText(tabs[i]);
      // Tabs are added unselected so that only the explicit select below picks the starting tab.
      tabLayout.addTab(tab, false);
    }
    L.e("select", index + "");
    tabLayout.getTabAt(index).select();
    // The selected listener is attached only after this select, so the highlight for the starting
    // tab is applied by hand here.
    TextView title = tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_tab_item);
    title.setTextSize(14);
    title.setTextColor(Color.parseColor("#FF5E00"));
    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Driving the pager from the tab; when the page listener caused this selection, the pager
        // is already on that item.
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
        // A new fragment is built for every position the adapter asks for, and the field keeps
        // only the most recent one.
        fragment = TicketManageFragment.newInstance();
        fragment.setPage(position, storeId);
        return fragment;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return tabs[position];
      }
    };
    viewPager.setAdapter(adapter);
    viewPager.setOffscreenPageLimit(0);
    viewPager.setCurrentItem(index);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes, which in turn runs the tab styling
        // callbacks.
        tabLayout.getTabAt(position).select();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  public void goodTicketManageSuccess(TicketManageBean data) {
    dismissLoading();
    // Old listeners are dropped before rebuilding, so each refresh leaves exactly one tab listener
    // and one page listener attached.
    tabLayout.clearOnTabSelectedListeners();
    viewPager.clearOnPageChangeListeners();
    tabLayout.removeAllTabs();
    // Example: a release_num of 5 gives the label 已发布(5).
    tabs[0] = "已发布(" + data.getData().getRelease_num() + ")";
    tabs[1] = "已用完(" + data.getData().getUse_num() + ")";
    tabs[2] = "已过期(" + data.getData().getTime_num() + ")";
    initTab();
    initContent();
  }

  /**
   * Looks up the label TextView inside a tab's custom view; the holder field is reassigned on each
   * use and keeps no state.
   */
  class ViewHolder {
    private TextView tv_tab_item;

    public ViewHolder(View view) {
      tv_tab_item = view.findViewById(R.id.tv_tab_item);
    }
  }

  public void getPresenter(int i) {
    index = i;
    ticketManagePresenter.goodTicketManage(storeId, 1, 1, 10);
  }
}
