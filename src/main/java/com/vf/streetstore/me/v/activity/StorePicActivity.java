/*
 * Lets the user build a set of up to nine store pictures, uploads each one picked and returns the
 * list of remote addresses to the caller. It reuses the cover layout, hiding the single image and
 * showing a grid instead. picPaths is passed to AddPicAdapter and is read by the grid click
 * handler, the complete button and the upload callbacks. It starts from the caller's picPaths
 * extra when judge is 1 and gains one address per successful upload. It goes back to the caller
 * under the same key with RESULT_OK. Tapping the last grid cell opens a multi-picker limited to
 * the free slots, and onActivityResult starts one upload per selected image.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemGridClickListener;
import com.vf.commonlib.oss.OssUtils;
import com.vf.commonlib.oss.PutObjectCallback;
import com.vf.commonlib.oss.UploadConfig;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.AddPicAdapter;
import com.vf.streetstore.me.ui.MyGridView;
import com.vf.streetstore.util.PictureSelectorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @className: StorePicActivity
 * @packageName: com.vf.streetstore.me.v.activity
 * @description: 店铺图片
 */
public class StorePicActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title, tv_complete;
    private QMUIRadiusImageView iv_cover;
    private MyGridView gridView;

    /**
     * Remote addresses of the store pictures. Its size sets how many more can be picked and
     * whether complete is allowed.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    /**
     * 1 means the caller passed existing pictures to start from.
     */
    private int judge;
    private AddPicAdapter addPicAdapter;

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
        gridView = findViewById(R.id.gridView);
        tv_complete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        judge = intent.getIntExtra("judge", -1);
        if (judge == 1) {
            // The caller's list replaces the empty one here, before the adapter below is created
            // with it.
            picPaths = intent.getStringArrayListExtra("picPaths");
        }

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StorePicActivity.this.finish();
            }
        });

        tv_title.setText("店铺图片");
        iv_cover.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        //展示图片数据
        addPicAdapter = new AddPicAdapter(StorePicActivity.this, picPaths);
        // A transparent selector stops tapped cells from showing the default highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(addPicAdapter);
        gridView.setOnItemClickListener(new NoDoubleItemGridClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Adding is offered only below nine pictures and only from the last laid-out
                // child. For example, with 4 pictures the picker may select 9 - 4 = 5 more.
                if (picPaths.size() < 9) {
                    if (i == adapterView.getChildCount() - 1) {
                        // 最后一个条目，显示添加图标
                        PictureSelectorConfig.initMultiConfig(StorePicActivity.this, 9 - picPaths.size());
                    }
                }
            }
        });

        //完成
        tv_complete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (picPaths.size() > 0) {
                    Intent intent = getIntent();
                    // The launching intent is reused, so the caller gets its own extras back with
                    // picPaths set to the current list.
                    intent.putExtra("picPaths", picPaths);
                    setResult(RESULT_OK, intent);
                    StorePicActivity.this.finish();
                } else {
                    T.showToast(StorePicActivity.this, "店铺图片不能为空");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            showLoading("");
            // A one-element array serves as a counter the anonymous callbacks can change, because
            // they can only capture effectively final locals.
            int[] count = new int[1];
            count[0] = 0;
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            //上传图片
            for (int i = 0; i < images.size(); i++) {
                String path = new File(images.get(i).getCompressPath()).getAbsolutePath();

                UploadConfig uploadConfig = new UploadConfig();
                uploadConfig.uploadFilePath = path;
                String objectKey = "images/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp(), "yyyyMMdd")
                        + "/" + System.currentTimeMillis() + i + ".jpg";
                uploadConfig.objectKey = objectKey;
                OssUtils.getInstance().uploadObject("your-bucket-name", uploadConfig, new PutObjectCallback() {
                    @Override
                    public void onSuccess(UploadConfig config) {
                        String objectKey = config.objectKey;
                        // Each success adds its address and refreshes the grid right away, so
                        // pictures appear as their uploads report back.
                        picPaths.add("http://img.example/" + objectKey);
                        count[0]++;
                        addPicAdapter.notifyDataSetChanged();
                        // The loading indicator closes only once every picked image has finished
                        // uploading, whether it succeeded or failed.
                        if (count[0] == images.size()){
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(UploadConfig config, String msg) {
                        // A failure adds nothing to picPaths but still counts toward the total.
                        // For example, picking 3 images with 1 failure ends with 2 new addresses.
                        count[0]++;
                        T.showToast(StorePicActivity.this, "图片上传失败");
                        if (count[0] == images.size()){
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onProgress(UploadConfig config, long currentSize, long totalSize) {
                    }
                });
            }
        }
    }
}
