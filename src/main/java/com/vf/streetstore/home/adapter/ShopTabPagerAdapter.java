/*
 * Supplies a ViewPager with a fixed list of fragments, taking each page title from the name of the
 * market classification at the same index. Both lists are read with the same position, so mTitles
 * must have at least as many entries as mFragments.
 */
package com.vf.streetstore.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vf.streetstore.home.m.ShopDetailsBean;

import java.util.List;

public class ShopTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> mFragments;
    private List<ShopDetailsBean.DataDTO.ClassifyOfMarketDTO> mTitles;

    public ShopTabPagerAdapter(FragmentManager fm, List<ShopDetailsBean.DataDTO.ClassifyOfMarketDTO> mTitles, List<? extends Fragment> mFragments) {
        super(fm);
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of failing.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives an empty title for every page; otherwise position must fall
        // within mTitles.
        return mTitles == null ? "" : mTitles.get(position).getName();
    }
}
