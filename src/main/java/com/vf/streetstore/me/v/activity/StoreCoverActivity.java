/*
 * Lets the user pick one image as a store cover or business license, uploads it through OssUtils
 * and returns its address to the caller. The url field is the shared state. When judge is 1 it
 * starts as the passed-in coverUrl. A returned pick sets it to the image's compressed local path.
 * A successful upload changes it to the remote address, and a failed one puts the earlier value
 * back. Tapping the image asks for storage permission and then opens the picker. onActivityResult
 * takes the pick and starts the upload. The complete button returns url in the launching intent
 * with RESULT_OK.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.oss.OssUtils;
import com.vf.commonlib.oss.PutObjectCallback;
import com.vf.commonlib.oss.UploadConfig;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.util.PictureSelectorConfig;

import java.io.File;

/**
 * @className: StoreCoverActivity
 * @packageName: com.vf.streetstore.me.v.activity
 * @description: 店铺封面
 */
public class StoreCoverActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title, tv_complete;
    private QMUIRadiusImageView iv_cover;

    /**
     * 1 selects the store-cover title and prompt, and 2 selects the business-license ones. Any
     * other value, including the default -1, leaves the title unset and shows no prompt when
     * nothing has been picked.
     */
    private int type;
    /**
     * The launching intent is kept so the result can go back in it, carrying the caller's extras
     * plus url.
     */
    private Intent intent;
    /**
     * 是否已有封面或营业执照
     * 1:有
     */
    private int judge;
    //封面或执照地址
    private String url = "";

    @Override
    protected int getRootID() {
        return R.layout.activity_store_cover;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_cover = findViewById(R.id.iv_cover);
        tv_complete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        intent = getIntent();
        type = intent.getIntExtra("type", -1);
        judge = intent.getIntExtra("judge", -1);
        if (judge == 1) {
            // The current image is shown at once and url is preset, so tapping complete without
            // picking returns the same address.
            url = intent.getStringExtra("coverUrl");
            Glide.with(this).load(url).error(R.mipmap.icon_app_start).into(iv_cover);
        }

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StoreCoverActivity.this.finish();
            }
        });

        switch (type) {
            case 1://店铺封面
                tv_title.setText("店铺封面");
                break;
            case 2:
                tv_title.setText("营业执照");
                break;
        }

        //选择图片
        iv_cover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                PictureSelectorConfig.initSingleConfig(StoreCoverActivity.this);
                            }

                            @Override
                            public void onDenied() {
                                // The denial toast is shown only when the stored app-open status
                                // is -1.
                                if (SPHelper.getInstance().getAppOpenStatus(StoreCoverActivity.this) == -1) {
                                    T.showToast(StoreCoverActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                                }
                            }
                        }).request();
            }
        });

        tv_complete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty url means no image has been picked. Once a picture is chosen, url holds
                // its local compressed path until the upload finishes and replaces it.
                if (!url.equals("")) {
                    intent.putExtra("url", url);
                    setResult(RESULT_OK, intent);
                    StoreCoverActivity.this.finish();
                } else {
                    switch (type) {
                        case 1:
                            T.showToast(StoreCoverActivity.this, "请上传店铺封面");
                            break;
                        case 2:
                            T.showToast(StoreCoverActivity.this, "请上传营业执照");
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return that carries no data is ignored, and url keeps its value.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            showLoading("");
            // Only the first selected item is used.
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            // Saved so a failed upload can restore whatever url held before this pick, such as the
            // preset cover or an earlier upload.
            final String previousUrl = url;
            url = localMedia.getCompressPath();
            String path = new File(url).getAbsolutePath();

            UploadConfig uploadConfig = new UploadConfig();
            uploadConfig.uploadFilePath = path;
            // The key puts uploads in a folder named by the day's date and names each file by the
            // current millisecond, giving images/<yyyyMMdd>/<millis>.jpg.
            String objectKey = "images/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp(), "yyyyMMdd")
                    + "/" + System.currentTimeMillis() + ".jpg";
            uploadConfig.objectKey = objectKey;
            OssUtils.getInstance().uploadObject("your-bucket-name", uploadConfig, new PutObjectCallback() {
                @Override
                public void onSuccess(UploadConfig config) {
                    dismissLoading();
                    String objectKey = config.objectKey;
                    // The preview is redrawn from the uploaded address rather than the local file,
                    // and url switches to that same address, which is what complete returns.
                    Glide.with(StoreCoverActivity.this).load("http://img.example/" + objectKey).error(R.mipmap.icon_app_start).into(iv_cover);
                    url = "http://img.example/" + objectKey;
                }

                @Override
                public void onFailure(UploadConfig config, String msg) {
                    dismissLoading();
                    // Restoring the earlier value means complete never returns the local path of
                    // an image whose upload failed.
                    url = previousUrl;
                    T.showToast(StoreCoverActivity.this, "上传失败");
                }

                @Override
                public void onProgress(UploadConfig config, long currentSize, long totalSize) {
                }
            });
        }
    }
}
