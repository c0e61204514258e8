/*
 * Shows an H5 details page in a WebView, with a native back button and a title bar. initData maps
 * the intent's type to a page key, enables JavaScript and storage, registers a bridge named
 * "android", and loads the page with the key, id and user token in the query. The page can then
 * call back through the bridge to set the native title.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.utils.ThreadUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.m.DataJsonBean;

/**
 * 广告详情 webView
 */
public class AdDetailsWebActivity extends BaseActivity {

    private WebView web_view;
    private ImageView iv_go_back;
    private String keys;
    private String title;
    private TextView tv_title;
    private String id;
    private int type;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Setting the status bar colour requires API 21 or later, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
        }
        web_view = findViewById(R.id.web_view);
        iv_go_back = findViewById(R.id.iv_go_back);
        tv_title = findViewById(R.id.tv_title);
        iv_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When the extra is missing, the default of -3 selects the "banner" key.
        type = getIntent().getIntExtra("type", -3);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        keys = "";
        // Any type other than -3, -2 or -1 leaves keys empty, and the page is loaded with an empty
        // type parameter.
        switch (type) {
            //广告页面 banner 跳转
            case -3:
                keys = "banner";
                break;
            //市集跳转的页面
            case -2:
                keys = "market";
                break;
            //店铺跳转的介绍页
            case -1:
                keys = "shop";
                break;
        }

        WebSettings webSet = web_view.getSettings();
        // JavaScript in the page reaches the javaScriptInterface methods through the global object
        // "android". Only methods annotated @JavascriptInterface are exposed.
        web_view.addJavascriptInterface(new javaScriptInterface(this), "android");
        web_view.setWebChromeClient(new WebChromeClient());
        webSet.setJavaScriptEnabled(true);
        //是否可以访问内容提供商提供的内容
        webSet.setAllowContentAccess(true);
        //启用数据库存储
        webSet.setDatabaseEnabled(true);
        webSet.setDomStorageEnabled(true);
        webSet.setAppCacheEnabled(true);
        webSet.setSavePassword(false); //设置不保留密码
        webSet.setSaveFormData(false); //设置不保留填充表单数据

        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);//根据文档宽度提供推荐的刻度级别
        //允许js自动打开窗口
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        // The token is read from SPHelper at load time and sent in the URL query. The logged copy
        // below leaves it out.
        web_view.loadUrl("https://market.example/index.html#/pages/details/index" +
                "?type=" + keys +
                "&id=" + id +
                "&token=" + SPHelper.getInstance().getUserToken(this));

        Log.e("广告web地址", "https://market.example/index.html#/pages/details/index" +
                "?type=" + keys +
                "&id=" + id);
    }


    //暴露给h5调用的方法
    public class javaScriptInterface {
        Context context;

        public javaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void title(final String jsonString) {
            // The bridge receives a JSON string. Its type field chooses the action, and only
            // "title" is handled.
            DataJsonBean json = new Gson().fromJson(jsonString, DataJsonBean.class);
            String method = json.getType();
            switch (method) {
                case "title":
                    // WebView calls bridge methods on a background thread, not the UI thread. The
                    // TextView update is therefore posted through ThreadUtils.runUIThread.
                    ThreadUtils.runUIThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_title.setText(json.getTitle());
                        }
                    });
                    break;
                default:
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also removes disk-cached files, not only the in-memory cache.
        web_view.clearCache(true);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_ad_details;
    }
}
