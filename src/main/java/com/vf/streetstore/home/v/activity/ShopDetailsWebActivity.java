/*
 * Shows a product detail page in a WebView, passing the classifyId extra as the product id and the
 * user token from SPHelper as query parameters. A JavaScriptInterface object is exposed to the
 * page under the name android. The page calls it with a JSON string whose type field picks a
 * native action: close, dial a number, open another product page, open the coupon list or open a
 * store. The WebView cache is cleared when the activity is destroyed.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.m.DataJsonBean;

public class ShopDetailsWebActivity extends BaseActivity {

    private WebView web_view;
    private RelativeLayout rl_back_btn;
    private String classifyId;

    @Override
    protected int getRootID() {
        return R.layout.activity_shop_details_web;
    }

    @Override
    protected void initUI(Bundle savedInstance) {
        super.initUI(savedInstance);
        web_view = findViewById(R.id.web_view);
    }

    @Override
    protected void initData(Bundle savedInstance) {
        super.initData(savedInstance);
        // Null if the extra is absent; the value is then joined into the address as text.
        classifyId = getIntent().getStringExtra("classifyId");
        WebSettings webSettings = web_view.getSettings();
        // Registered before loadUrl, because an added interface only becomes visible to pages
        // loaded after it.
        web_view.addJavascriptInterface(new JavaScriptInterface(this), "android");

        WebChromeClient client = new WebChromeClient() ;
        web_view.setWebChromeClient(client);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true) ;

        // The token is read when the page loads, so it reflects the login state at that moment.
        web_view.loadUrl("https://market.example/index.html#/pages/productDetails/index?id=" + classifyId + "&token=" +
                SPHelper.getInstance().getUserToken(this));

        // The logged address stops before the token parameter.
        Log.e("商品web地址","https://market.example/index.html#/pages/productDetails/index?id=" + classifyId);


    }

    public class JavaScriptInterface {
        Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation is what exposes the method to page scripts, and WebView calls it on its
         * own background thread, not the UI thread.
         */
        @JavascriptInterface
        public void openActivity(String jsonData) {
            DataJsonBean dataJsonBean = new Gson().fromJson(jsonData, DataJsonBean.class);
            // type selects the action; any value not listed below falls to default and does
            // nothing.
            String type = dataJsonBean.getType();

            switch (type) {

                case "backApp":
                    finish();
                    break;

                case "phone":
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +dataJsonBean.getPhone()));
                    startActivity(intent);
                    break;

                case "goodpid":
                    // Concatenation turns goodpid into the String that initData reads with
                    // getStringExtra; a new instance of this activity opens on top of this one.
                    startActivity(new Intent(context, ShopDetailsWebActivity.class).
                            putExtra("classifyId",""+dataJsonBean.getGoodpid()));
                    break;

                case "goodid":
                    // Same extras as the coupon tap in SearchResultActivity: goodId plus type 3.
                    startActivity(new Intent(context, AllGoodTicketActivity.class).putExtra("goodId", dataJsonBean.getGoodId()).
                            putExtra("type",3));
                    break;

                case "store":
                    startActivity(new Intent(context, StoreDetailsActivity.class)
                            .putExtra("storeId", dataJsonBean.getStoreId()));
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also deletes the disk-cached files, not just the in-memory cache.
        web_view.clearCache(true);
    }
}
