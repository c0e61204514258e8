/*
 * Splash gate: when no agreement is stored yet, a modal popup must be accepted before the app
 * continues; otherwise it continues after 100 ms. Continuing posts an EventYC(true) event and
 * holds the splash until at least 2 seconds have passed since onCreate. It then opens AdActivity
 * and finishes itself.
 */
package com.vf.streetstore.mian.v.activity;

import android.location.Criteria;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.vf.streetstore.R;
import com.vf.streetstore.event.EventYC;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.mian.ui.WarmPromptXPopup;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AppCompatActivity {

    private static final int REQ_CODE_PERMISSION = 300;
    /**
     * Minimum time in milliseconds the splash stays up, measured from startTime set in onCreate.
     */
    public static final long SLEEP_TIME = 2000;

    private long startTime;
    private Criteria mCriteria = new Criteria();
    private LocationManager mLocationMgr;
    private Handler mHandler = new Handler();
    private boolean isLocationEnable = false;
    private boolean isLocation = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //计算启动时间
        startTime = System.currentTimeMillis();

        // The popup cannot be closed by back press or an outside touch. Only result index 1
        // continues; any other index leaves the splash showing.
        if (!SPHelper.getInstance().getIsAgree(SplashActivity.this)) {
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true).hasShadowBg(true)
                    .asCustom(new WarmPromptXPopup(this, new WarmPromptXPopup.GetResultListener() {
                        @Override
                        public void getResult(int index) {
                            if (index == 1) {
                                findViewById(R.id.ll).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openAdActivity();
                                    }
                                }, 200);
                            }
                        }
                    }))
                    .show();
        } else {
            findViewById(R.id.ll).postDelayed(new Runnable() {
                @Override
                public void run() {
                    openAdActivity();

                }
            }, 100);
        }


    }

    public void openAdActivity() {
        EventBus.getDefault().post(new EventYC(true));

        checkSleepTime();
        //跳转
        AdActivity.actionStart(SplashActivity.this);
        finish();
    }

    /**
     * Blocks the calling thread for the rest of SLEEP_TIME; here that is the main thread, since it
     * runs from a posted Runnable. E.g. reached 300 ms after start, it sleeps 1,700 ms; at 2,000
     * ms or later it returns at once.
     */
    private void checkSleepTime() {
        long now = System.currentTimeMillis();
        if (now - startTime < SLEEP_TIME) {
            SystemClock.sleep(SLEEP_TIME - (now - startTime));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
