/*
 * Supplies a ViewPager with a fixed list of fragments and labels each tab with the name of the
 * classify entry at the same position. Both lists are kept as given and read by index when the
 * pager asks.
 */
package com.vf.streetstore.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vf.streetstore.home.m.StoreDetailsBean;

import java.util.List;

public class StoreTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<StoreDetailsBean.DataDTO.ClassifyListDTO> mTitles;
    private List<? extends Fragment> mFragments;

    /**
     * Titles and fragments are paired by position, so titles needs at least as many entries as
     * fragments whenever it is non-null.
     */
    public StoreTabPagerAdapter(FragmentManager fm, List<StoreDetailsBean.DataDTO.ClassifyListDTO> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages, so getItem is never asked for a page in that
        // case.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? "" : mTitles.get(position).getName();
    }
}
