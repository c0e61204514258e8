package com.vf.streetstore.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vf.commonlib.httploader.HttpLoaderStratergy;
import com.vf.commonlib.httploader.okgo.OkgoHttpLoader;
import com.vf.commonlib.oss.OssUtils;
import com.vf.commonlib.utils.ActivityCollector;
import com.vf.streetstore.me.v.activity.UpgradeActivity;
import com.vf.streetstore.wxapi.WXEntryActivity;

/**
 * The application: installs the HTTP loader, registers with WeChat, sets up OSS uploads and Bugly's
 * upgrade check, tracks the activities for ActivityCollector and keeps the splash ad that the server
 * gives.
 */
public class App extends Application {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static Context context;
    public static IWXAPI iwxapi;
    private static String adPhotoSrc;
    private static int lengthOfTime;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        HttpLoaderStratergy.getLoader().setStratergy(new OkgoHttpLoader(this));
        iwxapi = WXEntryActivity.initWeiXin(this, WX_APP_ID);
        // OSS uploads (pictures, videos); the setting streetstore.oss points them at another server,
        // by host name (e.g. http://localhost:8080): the SDK sends no Host header to an IP endpoint
        OssUtils.getInstance().init(this, "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET",
                System.getProperty("streetstore.oss", "https://your-oss-endpoint.aliyuncs.com"));
        // Bugly upgrade: an upgrade found (at start or by Beta.checkUpgrade) opens UpgradeActivity
        Beta.upgradeListener = (ret, strategy, isManual, isSilence) -> {
            if (strategy != null) startActivity(new Intent(this, UpgradeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        };
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityCollector.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCollector.removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static String getAdPhotoSrc() {
        return adPhotoSrc;
    }

    public static int getLengthOfTime() {
        return lengthOfTime;
    }

    /** The splash ad the server gives: its image and how many seconds it shows. */
    public static void setAd(String photoSrc, int seconds) {
        adPhotoSrc = photoSrc;
        lengthOfTime = seconds;
    }
}
