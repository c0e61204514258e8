/*
 * Shows a launch advertisement and then sends the user on. initData starts an AdInfoPresenter
 * request. showAdsInfo reads the image address and display length from App, loads the image with
 * Glide and runs a one-second countdown that updates the skip label. The same routing runs when
 * the countdown ends, when the skip label is tapped, or at once when no image address is set. A
 * first launch goes to the guide and marks the app as opened. Otherwise the stored login status
 * picks the main or login screen, and this activity finishes.
 */
package com.vf.streetstore.mian.v.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.mian.p.AdInfoPresenter;
import com.vf.streetstore.mian.utils.CountDownTimerCopyFromAPI26;

public class AdActivity extends BaseActivity {

    private ImageView iv_ad;
    private TextView tv_out;
    private AdInfoPresenter adInfoPresenter;
    /**
     * Display length of the ad in seconds, taken from App.getLengthOfTime.
     */
    private int second;
    private CountDownTimerCopyFromAPI26 timer;
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AdActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_ad_info;
    }

    @Override
    protected void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_ad = findViewById(R.id.iv_ad);
        tv_out = findViewById(R.id.tv_out);

        tv_out.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Status -1 marks a first launch. Saving 1 here means the next launch takes the
                // login check instead of the guide.
                if (SPHelper.getInstance().getAppOpenStatus(AdActivity.this) == -1) {//第一次进入APP
                    SPHelper.getInstance().saveAppOpenStatus(AdActivity.this, 1);
                    startActivity(new Intent(AdActivity.this, GuideActivity.class));
                } else {
                    //再次进入APP：判断是否已经登录
                    if (SPHelper.getInstance().getLoginStatus(AdActivity.this)) {
                        startActivity(new Intent(AdActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(AdActivity.this, LoginActivity.class));
                    }
                }
                // finish takes the splash off the back stack, so pressing Back on the next screen
                // does not return here.
                finish();
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adInfoPresenter = new AdInfoPresenter(this);
        adInfoPresenter.getAdInfo();
    }

    public void showAdsInfo() {
        // A null or empty address skips both the image and the countdown and routes at once.
        if (App.getAdPhotoSrc() != null && !App.getAdPhotoSrc().equals("")) {
            Glide.with(AdActivity.this).load(App.getAdPhotoSrc()).into(iv_ad);
            second = App.getLengthOfTime();
            // Example: a length of 5 gives 5000 ms with a 1000 ms interval. The first tick sees
            // about 4999 ms left and rounds to 5, then 4, 3, 2, 1 follow. Truncating instead of
            // rounding would show one less on each slightly late tick.
            timer = new CountDownTimerCopyFromAPI26(second * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = Math.round(millisUntilFinished * 1.0 / 1000);
                    tv_out.setText(seconds + "秒后跳过");
                }
                @Override
                public void onFinish() {
                    if (SPHelper.getInstance().getAppOpenStatus(AdActivity.this) == -1) {//第一次进入APP
                        SPHelper.getInstance().saveAppOpenStatus(AdActivity.this, 1);
                        startActivity(new Intent(AdActivity.this, GuideActivity.class));
                    } else {
                        //再次进入APP：判断是否已经登录
                        if (SPHelper.getInstance().getLoginStatus(AdActivity.this)) {
                            startActivity(new Intent(AdActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(AdActivity.this, LoginActivity.class));
                        }
                    }
                    finish();
                }
            }.start();
        } else {
            if (SPHelper.getInstance().getAppOpenStatus(AdActivity.this) == -1) {//第一次进入APP
                SPHelper.getInstance().saveAppOpenStatus(AdActivity.this, 1);
                startActivity(new Intent(AdActivity.this, GuideActivity.class));
            } else {
                //再次进入APP：判断是否已经登录
                if (SPHelper.getInstance().getLoginStatus(AdActivity.this)) {
                    startActivity(new Intent(AdActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(AdActivity.this, LoginActivity.class));
                }
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left before routing picks the next screen.
        if(keyCode== KeyEvent.KEYCODE_BACK ) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling removes pending timer messages, so a tick or finish cannot run after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
