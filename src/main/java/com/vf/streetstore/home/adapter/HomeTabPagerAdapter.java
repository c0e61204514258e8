/*
 * Supplies the pages and tab titles for a ViewPager. The page count and the pages come from the
 * fragment list, and each title comes from the goods-type entry at the same index. Both lists are
 * kept by reference, so the two must line up one to one.
 */
package com.vf.streetstore.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vf.streetstore.home.m.HomeGoodsTypeBean;

import java.util.List;

public class HomeTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<HomeGoodsTypeBean.DataDto> mTitles;
    private List<? extends Fragment> mFragments;

    public HomeTabPagerAdapter(FragmentManager fm, List<HomeGoodsTypeBean.DataDto> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;

    }

    //显示相对应的页面
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    //返回要滑动的VIew的个数
    @Override
    public int getCount() {
        // A null fragment list yields zero pages rather than an exception.
        return mFragments == null ? 0 : mFragments.size();
    }

    //此方法可用来设置顶部标题
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives empty titles; otherwise mTitles needs an entry at every position
        // below getCount, or get throws IndexOutOfBoundsException.
        return mTitles == null ? "" : mTitles.get(position).getGoodsName();
    }
}
