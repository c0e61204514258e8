/*
 * Hosts four tab fragments in one container under the tags tab0 to tab3. initUI reuses any
 * fragment the child manager already holds by tag and adds the rest. After that, showTab switches
 * tabs by hiding the current one and showing the chosen one, without replacing either.
 */
package com.vf.streetstore.mian.v.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vf.commonlib.base.BaseFragment;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.v.fragment.GoodThingFragment;
import com.vf.streetstore.home.v.fragment.HomeFragment;
import com.vf.streetstore.me.v.fragment.MeFragment;
import com.vf.streetstore.message.v.MessageFragment;

/**
 * The main screen: the four tabs 首页, 好物, 消息 and 我的. Switching shows one tab's fragment and
 * hides the others, so each gets onSupportVisible/onSupportInvisible.
 */
public class MainFragment extends BaseFragment {

    /**
     * Slot i holds the fragment tagged tab i, and showTab indexes into it, so every slot is filled
     * in initUI before any selection.
     */
    private final Fragment[] tabs = new Fragment[4];
    /**
     * Starts at 0, so the first tab is shown on setup.
     */
    private int current;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        FragmentManager fm = getChildFragmentManager();
        Fragment[] created = {HomeFragment.newInstance(), GoodThingFragment.newInstance(),
                MessageFragment.newInstance(), MeFragment.newInstance()};
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Looking up by tag picks up fragments the child manager restored, so a recreated
            // screen adds no second copy; the fresh ones in created then go unused.
            tabs[i] = fm.findFragmentByTag("tab" + i);
            if (tabs[i] == null) {
                tabs[i] = created[i];
                transaction.add(R.id.fl_tab_container, tabs[i], "tab" + i);
            }
            // Every slot gets exactly one show or hide here, so only the current tab ends up
            // visible.
            if (i == current) transaction.show(tabs[i]);
            else transaction.hide(tabs[i]);
        }
        transaction.commit();

        BottomNavigationView navigation = rootView.findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The item's order value is used as the array index, so the menu orders must run 0
                // to 3 in tab order.
                showTab(item.getOrder());
                return true;
            }
        });
    }

    private void showTab(int index) {
        // Reselecting the current tab does nothing.
        if (index == current) return;
        getChildFragmentManager().beginTransaction().hide(tabs[current]).show(tabs[index]).commit();
        current = index;
    }
}
