/*
 * Shows one of two agreement web pages in a WebView, chosen by the "type" launch extra. A value of
 * 1 picks the privacy policy and 2 the terms of service, each setting both the title and the URL.
 * Any other value, including the default -1 when the extra is missing, leaves the layout's title
 * and loads no page.
 */
package com.vf.streetstore.mian.v.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;

// 用户协议
public class UserAgreementWebActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private WebView web_view;
    private int type;

    @Override
    protected int getRootID() {
        return R.layout.activity_user_agreement_web;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        web_view = findViewById(R.id.web_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        type = getIntent().getIntExtra("type", -1);

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        switch (type) {
            case 1:
                tv_title.setText("隐私政策");
                break;
            case 2:
                tv_title.setText("服务条款");
                break;
        }

        WebSettings mWebSettings = web_view.getSettings();
        web_view.setWebChromeClient(new WebChromeClient());
        // JavaScript, DOM storage and the database are turned on for the pages loaded below, whose
        // "#/pages/..." routes are resolved by script inside the page.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(true);

        // Keeps the WebView from saving passwords or form entries typed into these pages.
        mWebSettings.setSavePassword(false);
        mWebSettings.setSaveFormData(false);

        //网页适应手机
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        //允许 JS 自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        switch (type) {
            case 1:
                web_view.loadUrl("https://market.shop.example/index.html#/pages/users/indexs");
                break;
            case 2:
                web_view.loadUrl("https://market.shop.example/index.html#/pages/user/index");
                break;
        }
    }
}
