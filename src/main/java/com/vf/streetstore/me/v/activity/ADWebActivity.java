/*
 * Hosts a web page in a WebView that creates, edits or shows an advertisement, picking the page
 * from the "type" intent extra and passing the user token in the URL. The page calls back through
 * a JavaScript bridge named "android": upFile or upFiles records in option which page callback to
 * use, asks for storage and camera permission and opens a single-image picker. The picked image
 * returns through onActivityResult and is uploaded to object storage under a date-based key. On
 * success, backUrl hands the image URL to the page's app_result or app_results function, as chosen
 * by option, while goBackApp closes the activity.
 */
package com.vf.streetstore.me.v.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.PermissionUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.oss.OssUtils;
import com.vf.commonlib.oss.PutObjectCallback;
import com.vf.commonlib.oss.UploadConfig;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;

import java.io.File;
import java.util.ArrayList;

public class ADWebActivity extends BaseActivity {

    /**
     * Each defaults to -1 when the intent lacks that extra; storeId is used only for type 1, adId
     * for types 2 and 3.
     */
    private int type, storeId, adId;

    /**
     * Both picker launches share this request code, so onActivityResult cannot tell them apart;
     * option carries that distinction instead.
     */
    private static final int REQUEST_CODE=23;

    private WebView web_view;
    /**
     * Set to 1 by upFile or 2 by upFiles before the picker opens, then read in backUrl; while it
     * is still 0, backUrl does nothing.
     */
    private int option;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        web_view=findViewById(R.id.web_view);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FF5E00"));
        }
        Intent intent=getIntent();
        type=intent.getIntExtra("type",-1);
        storeId=intent.getIntExtra("storeId",-1);
        adId=intent.getIntExtra("adId",-1);
        WebSettings setting = web_view.getSettings();
        // The bridge is registered before any page is loaded, so the page's script can reach it as
        // window.android.
        web_view.addJavascriptInterface(new javaScriptInterface(this), "android");
        WebChromeClient mWebChrome = new WebChromeClient();
        web_view.setWebChromeClient(mWebChrome);
        setting.setJavaScriptEnabled(true);
        setting.setAllowContentAccess(true);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setSavePassword(false);
        setting.setSaveFormData(false);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // A type other than 1, 2 or 3, including -1 from a missing extra, loads no page and leaves
        // the view blank.
        switch (type){
            case 1:
                web_view.loadUrl("https://market.shop.example/index.html#/pages/advertisement/save/index?id="+storeId+"&token="+SPHelper.getInstance().getUserToken(this));
                break;
            case 2:
                web_view.loadUrl("https://market.shop.example/index.html#/pages/advertisement/edit/index?id="+adId+"&token="+SPHelper.getInstance().getUserToken(this));
                L.e("https://market.shop.example/index.html#/pages/advertisement/edit/index?id="+adId);
                break;
            case 3:
                web_view.loadUrl("https://market.shop.example/index.html#/pages/details/index?type=shop&id="+adId+"&token="+SPHelper.getInstance().getUserToken(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent ends handling before the request code is even checked.
        if(data==null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            showLoading("");
            // The picker returns paths under "select_result"; because it runs in single-selection
            // mode, only the first entry is used.
            ArrayList<String> mlist = data.getStringArrayListExtra("select_result");
            File file=new File(mlist.get(0));
            String filePath=file.getAbsolutePath();
            //上传内容
            UploadConfig config=new UploadConfig();
            config.uploadFilePath=filePath;
            // The key has the form images/<yyyyMMdd day>/<current millis>.jpg, so uploads group by
            // day and the millisecond part keeps keys apart; the extension is fixed to .jpg.
            String token="images/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp(), "yyyyMMdd") + "/" + System.currentTimeMillis() + ".jpg";
            config.objectKey=token;
            // The loading indicator shown above is dismissed on both success and failure; progress
            // updates are ignored.
            OssUtils.getInstance().uploadObject("example-bucket-test2", config, new PutObjectCallback() {
                @Override
                public void onSuccess(UploadConfig config) {
                    dismissLoading();
                    T.showToast(ADWebActivity.this,"图片上传成功");
                    // Only the object key is passed; backUrl prefixes the image host to build the
                    // full URL.
                    backUrl(config.objectKey);
                }

                @Override
                public void onFailure(UploadConfig config, String mes) {
                    dismissLoading();
                    T.showToast(ADWebActivity.this,"图片上传失败");
                }

                @Override
                public void onProgress(UploadConfig config ,long currentSize, long totalSize) {

                }
            });
        }
    }

    public void backUrl(final String data) {
        // WebView calls must run on its UI thread; posting keeps loadUrl there whichever thread
        // delivers the upload callback.
        web_view.post(new Runnable() {
            @Override public void run() {
                switch (option){
                    case 1:
                        // Loading a javascript: URL runs the page's global app_result with the
                        // full image URL as a quoted string argument.
                        web_view.loadUrl("javascript:app_result('https://img.shop.example/"+data+"')");
                        break;
                    case 2:
                        web_view.loadUrl("javascript:app_results('https://img.shop.example/"+data+"')");
                        break;
                }
            }
        });
    }


    public class javaScriptInterface {
        Context context;
        public javaScriptInterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void upFile() {
            option=1;
            PermissionUtils.permission("STORAGE", "CAMERA")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(true)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .start(ADWebActivity.this, REQUEST_CODE); // 打开相册
                        }

                        @Override
                        public void onDenied() {
                            // A denial shows the toast only when the stored app-open status is -1;
                            // otherwise it is silent.
                            if(SPHelper.getInstance().getAppOpenStatus(context)==-1) {
                                T.showToast(context,"拒绝该权限会导致部分功能无法正常使用");
                            }
                        }
                    }).request();

        }
        /**
         * Works like upFile except option becomes 2, so the uploaded URL goes to app_results
         * instead.
         */
        @JavascriptInterface
        public void upFiles() {
            option=2;
            PermissionUtils.permission("STORAGE", "CAMERA")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(true)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .start(ADWebActivity.this, REQUEST_CODE); // 打开相册
                        }
                        @Override
                        public void onDenied() {
                            if(SPHelper.getInstance().getAppOpenStatus(context)==-1) {
                                T.showToast(context,"拒绝该权限会导致部分功能无法正常使用");
                            }
                        }
                    }).request();

        }
        @JavascriptInterface
        public void goBackApp() {
            // Finishing leads to onDestroy, which then clears the WebView cache.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also removes cached files on disk, not only the in-memory cache.
        web_view.clearCache(true);
    }

    @Override
    protected int getRootID() {
        // The layout must contain the web_view id that initUI looks up.
        return R.layout.activity_ad_web;
    }
}
