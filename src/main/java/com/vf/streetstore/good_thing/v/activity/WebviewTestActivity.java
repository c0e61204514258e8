/*
 * Loads a page in an X5 WebView and answers the page's file-chooser requests with an image picked
 * in ImageSelector. onShowFileChooser saves the page's callback and opens a single-image selector
 * that also offers the camera. onActivityResult turns the selected paths into content Uris and
 * hands them to that saved callback, or hands it null when no data comes back.
 */
package com.vf.streetstore.good_thing.v.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.utils.L;
import com.vf.streetstore.R;
import com.vf.streetstore.util.X5Utils;

import java.util.ArrayList;

public class WebviewTestActivity extends BaseActivity {

    /**
     * ImageSelector is started with this code, and onActivityResult only hands results to the page
     * when the code matches.
     */
    private static final int REQUEST_CODE = 1000;
    private ValueCallback<Uri[]> valueCallback1;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        WebView webView = findViewById(R.id.web_view);
        Button btn_1 = findViewById(R.id.btn_1);
        X5Utils.initSettings(webView);
        webView.loadUrl("http://192.168.1.15:8848/article/wf.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                L.e("调用", "here");
                // Kept until onActivityResult hands it a value. Returning true tells the WebView
                // that the chooser request is being handled here.
                valueCallback1 = filePathCallback;
                openFile();
                return true;
            }
        });
        webView.getSettings();
    }

    private void openFile() {
        L.e("openFile", "openFile");
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .start(this, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            // Passing null finishes the page's pending chooser request with no file, and clearing
            // the field stops it being answered twice.
            if (requestCode == REQUEST_CODE && valueCallback1 != null) {
                valueCallback1.onReceiveValue(null);
                valueCallback1 = null;
            }
            return;
        }
        if (requestCode == REQUEST_CODE) {
            ArrayList<Uri> imageUris = new ArrayList<>();
            //获取用户选择的图片
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            //添加到imageUris里面
            for (String image: images) {
                // Each selected file path is turned into a content Uri, which is the form the
                // WebView callback takes.
                imageUris.add(UriUtils.getImageContentUri(this,image));
            }
            //回传
            Uri[] uris = imageUris.toArray(new Uri[imageUris.size()]);
            valueCallback1.onReceiveValue(uris);
        }

    }

    @Override
    protected int getRootID() {
        return R.layout.activity_webview;
    }
}
