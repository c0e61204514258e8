/*
 * Shows the intent's picture URLs in a swipeable ViewPager, with a position label and a back
 * button that closes the screen. The label is updated by the page-change listener and set once
 * more after the start page is chosen.
 */
package com.vf.streetstore.me.util;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.R;

import java.util.ArrayList;

/**
 * Full-screen preview of pictures (extra IMG_LIST), starting at POSITION.
 */
public class PlusImageActivity extends BaseActivity {

    @Override
    protected int getRootID() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        final ArrayList<String> imgList = getIntent().getStringArrayListExtra(MainConstant.IMG_LIST);
        final TextView tvPosition = findViewById(R.id.tv_position);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 of five reads 1/5.
                tvPosition.setText((position + 1) + "/" + imgList.size());
            }
        });
        // The adapter is set before setCurrentItem, because the pager can only move to a page it
        // already has.
        viewPager.setAdapter(new ViewPagerAdapter(this, imgList));
        int position = getIntent().getIntExtra(MainConstant.POSITION, 0);
        viewPager.setCurrentItem(position);
        // Set directly because no page change is reported when the start page is already current,
        // as with the default position 0.
        tvPosition.setText((position + 1) + "/" + imgList.size());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
