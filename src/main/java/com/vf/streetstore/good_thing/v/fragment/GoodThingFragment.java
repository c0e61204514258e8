/*
 * Hosts a search bar, a tab row of the user's subscribed goods categories and a ViewPager with one
 * CommonGoodsFragment per tab. Whenever it becomes visible, after the keyword is cleared, and when
 * the channel popup reports a change, it requests subscriptions from GoodThingListPresenter.
 * classifySubscribeSuccess then rebuilds tabs and pages unless the category count is unchanged, no
 * keyword is set and judge is not 1. A "推荐" entry with id -1 always heads the tab list, and each
 * page receives its tab's id plus the current keyword through setPage. myTabsClassify and
 * recommendTabsClassify are passed to ChannelManagerPop as the same list objects this fragment
 * refills.
 */
package com.vf.streetstore.good_thing.v.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.p.GoodThingListPresenter;
import com.vf.streetstore.good_thing.ui.ChannelManagerPop;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.SearchResultActivity;
import com.vf.streetstore.me.m.ClassifySubscribeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 好物的fragment界面
 * */
public class GoodThingFragment extends BaseFragment {
    private RelativeLayout rl_item;
    private TextView tv_keyword;
    private ImageView iv_delete;
    private TabLayout tabLayout;
    private View view_line;
    private ImageView iv_spread;
    private ViewPager view_pager;
    private GoodThingListPresenter presenter;
    /**
     * Source for both the tab row and the pager count; tab i and page i both map to entry i here.
     */
    private List<ClassifySubscribeBean.DataDTO.OrderListDTO> myTabsClassify = new ArrayList<>();   //我的分类列表
    private List<ClassifySubscribeBean.DataDTO.UnorderListDTO> recommendTabsClassify  = new ArrayList<>();    //推荐分类列表
    /**
     * Same list object as the response's order list, with the "推荐" header inserted at index 0.
     */
    private List<ClassifySubscribeBean.DataDTO.OrderListDTO> order_list;
    private List<ClassifySubscribeBean.DataDTO.UnorderListDTO> unorder_list;
    private ViewHolder viewHolder;
    /**
     * Tab selected after each rebuild; nothing here changes it, so a rebuild always starts on the
     * first tab, "推荐".
     */
    private int index = 0;
    private FragmentStatePagerAdapter adapter;
    private String keyword = "";
    /**
     * Holds the page most recently created by getItem; overwritten on every call.
     */
    private CommonGoodsFragment fragment;
    /**
     * Reset to 0 whenever a rebuild runs.
     */
    private int judge;  //为1时表示清除了搜索关键词，需要重新设置tabs
    /**
     * Stored as order list size plus one to count the "推荐" tab, and compared with the next
     * response to detect a change in subscriptions.
     */
    private int myClassifyNum = 0;

    public static GoodThingFragment newInstance() {
        Bundle args = new Bundle();
        GoodThingFragment fragment = new GoodThingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.fragment_good_thing;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        rl_item = view.findViewById(R.id.rl_item);
        tv_keyword = view.findViewById(R.id.tv_keyword);
        iv_delete = view.findViewById(R.id.iv_delete);
        tabLayout = view.findViewById(R.id.tabLayout);
        iv_spread = view.findViewById(R.id.iv_spread);
        view_pager = view.findViewById(R.id.view_pager);
        view_line = view.findViewById(R.id.view_line);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        presenter  = new GoodThingListPresenter(this);
        initSearch();
        initMore();
    }

    /** 搜索*/
    private void initSearch() {
        //进入搜索界面
        rl_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1000 is matched in onActivityResult to read the chosen keyword.
                startActivityForResult(new Intent(getContext(), SearchResultActivity.class).putExtra("searchCode", 200), 1000);
            }
        });

        //删除搜索关键词
        iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                keyword = "";
                tv_keyword.setText("请输入要搜索的好物关键词");
                tv_keyword.setTextColor(Color.parseColor("#B7B7B7"));
                iv_delete.setVisibility(View.GONE);

                // judge 1 forces the next success to rebuild even when the categories are
                // unchanged, so the pages are recreated without the keyword.
                judge = 1;
                showLoading("");
                presenter.classifySubscribe();
            }
        });
    }

    /** 更多有下拉的选择框*/
    private void initMore() {
        //显示更多的好物频道
        iv_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivity())
                        .atView(view_line)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ChannelManagerPop(getActivity(), myTabsClassify, recommendTabsClassify, new ChannelManagerPop.TabChangeListener() {
                            @Override
                            public void tabChangeListener() {
                                showLoading("");
                                presenter.classifySubscribe();    //好物标签分类改变后
                            }
                        }))
                        .show();
            }
        });
    }

    /** tab标签栏与viewpager*/
    private void initTabAndViewPager() {
        //设置tab标签栏
        for (int i = 0; i < myTabsClassify.size(); i++) {
            // Each tab gets its own inflated item_tabs_good_thing view and is added unselected, so
            // only the getTabAt(index) call below selects one.
            TabLayout.Tab tab = tabLayout.newTab();
            //设置每个item的布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tabs_good_thing, tabLayout, false);
            tab.setCustomView(view);
            viewHolder = new ViewHolder(tab.getCustomView());
            //设置文字
            viewHolder.tabItem.setText(myTabsClassify.get(i).getName());
            tabLayout.addTab(tab, false);
        }
        // The "推荐" entry is always present, so tab 0 exists; the selected look is set directly
        // because on the first build no tab listener is attached yet.
        tabLayout.getTabAt(index).select();    //默认选择推荐界面
        View view = tabLayout.getTabAt(index).getCustomView();
        TextView tab_item = view.findViewById(R.id.tv_tab_item);
        ImageView iv_tab_point = view.findViewById(R.id.iv_tab_point);
        tab_item.setTextSize(18);
        tab_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        iv_tab_point.setVisibility(View.VISIBLE);

        //设置viewpager
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return myTabsClassify.size();
            }

            @Override
            public Fragment getItem(int position) {
                fragment = CommonGoodsFragment.newInstance();
                fragment.setPage(myTabsClassify.get(position).getId(), keyword);
                return fragment;
            }
        };
        view_pager.setAdapter(adapter);
        //设置viewpager和tabs联动
        view_pager.setOffscreenPageLimit(index);
        // Cleared before adding so repeated rebuilds do not stack listeners; a swipe selects the
        // matching tab, which runs the tab listener below.
        view_pager.clearOnPageChangeListeners();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        //tab标签栏tab默认样式的监听事件
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.notifyDataSetChanged();
                view_pager.setCurrentItem(tab.getPosition());

                // Selected tabs show size 18, bold, with the dot; onTabUnselected restores size
                // 16, normal, and hides the dot.
                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tabItem.setTextSize(18);
                viewHolder.tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.iv_tab_point.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tabItem.setTextSize(16);
                viewHolder.tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.iv_tab_point.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves the keyword and display unchanged.
        if (data == null) {
            return;
        }
        if(requestCode == 1000){
            // Only the display changes here; the new keyword reaches the pages when the next
            // subscription result rebuilds them. An empty keyword hides the delete icon but keeps
            // the current text.
            keyword = data.getStringExtra("keywords");
            if (keyword.isEmpty()) {
                iv_delete.setVisibility(View.GONE);
            } else {
                tv_keyword.setText(keyword);
                tv_keyword.setTextColor(Color.parseColor("#1A1A1A"));
                iv_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    public void classifySubscribeSuccess(ClassifySubscribeBean bean) {
        dismissLoading();
        //分类数未变、没有关键词且没有清除搜索关键词时不需要改变tabs
        if (myClassifyNum == bean.getData().getOrder_list().size()+1 && keyword.isEmpty() && judge != 1) {
            //重新设置一下我的分类数
            myClassifyNum = bean.getData().getOrder_list().size()+1;
        } else {
            judge = 0;
            //重新设置一下我的分类数
            myClassifyNum = bean.getData().getOrder_list().size()+1;

            // Tabs and both lists are emptied before refilling so entries are not duplicated.
            tabLayout.removeAllTabs();
            myTabsClassify.clear();
            recommendTabsClassify.clear();
            order_list = bean.getData().getOrder_list();
            ClassifySubscribeBean.DataDTO.OrderListDTO headerClassify = new ClassifySubscribeBean.DataDTO.OrderListDTO();
            headerClassify.setId(-1);
            headerClassify.setName("推荐");
            // The header is inserted into the response's list itself, so "推荐" with id -1 becomes
            // the first tab and first page.
            order_list.add(0, headerClassify);
            myTabsClassify.addAll(order_list);
            unorder_list = bean.getData().getUnorder_list();
            recommendTabsClassify.addAll(unorder_list);
            initTabAndViewPager();
        }
    }

    public void goSwitchArea(String message) {
        GoSwitchAreaUtils.goLogin(getActivity(), message);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Requested every time the fragment becomes visible, so subscription changes made
        // elsewhere appear on return.
        showLoading("");
        presenter.classifySubscribe();
    }

    /**
     * Wraps the text and dot views of one tab's custom layout; a new holder is made for each use.
     */
    class ViewHolder {
        private TextView tabItem;
        private View iv_tab_point;

        public ViewHolder(View view) {
            //item里面的控件
            tabItem = view.findViewById(R.id.tv_tab_item);
            //选中时显示的点
            iv_tab_point = view.findViewById(R.id.iv_tab_point);
        }
    }
}
