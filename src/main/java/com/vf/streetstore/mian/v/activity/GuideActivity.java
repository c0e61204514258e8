/*
 * Shows three bundled guide images in a banner that is swiped by hand and does not loop. The enter
 * button appears only on the last page, and tapping it opens the login screen. The image list
 * built in initData is both the banner data and the source that Glide loads for each position.
 * Back is swallowed, so the guide cannot be closed that way.
 */
package com.vf.streetstore.mian.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private TextView tv_go_app;
    private XBanner banner;

    @Override
    protected int getRootID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        tv_go_app = findViewById(R.id.tv_go_app);
        banner = findViewById(R.id.banner);
        // Pages fade with an alpha transform. Auto play and hand loop are off, so the user moves
        // through the pages in order and cannot wrap around.
        banner.setPageTransformer(Transformer.Alpha);

        banner.setAutoPlayAble(false);
        banner.setHandLoop(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last of the three images, so the button shows only
                // there and hides again if the user swipes back.
                if (banner.getBannerCurrentItem() == 2) {
                    tv_go_app.setVisibility(View.VISIBLE);
                } else {
                    tv_go_app.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_go_app.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<String> strings = new ArrayList<>();
        strings.add("file:///android_asset/url/yd_1.png");
        strings.add("file:///android_asset/url/yd_2.png");
        strings.add("file:///android_asset/url/yd_3.png");

        // loadBanner ignores the model and reads strings by position, so this list must stay the
        // same as the data given to setData.
        banner.setData(strings, null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(GuideActivity.this).load(strings.get(position)).into((ImageView)view);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the enter button is the only way forward from the guide.
        if(keyCode== KeyEvent.KEYCODE_BACK ) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
