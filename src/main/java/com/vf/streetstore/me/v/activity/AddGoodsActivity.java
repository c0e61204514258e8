/*
 * Lets a store owner create a new goods listing or edit an existing one: it collects a title, an
 * optional video, up to nine goods pictures, an intro, a category, optional specification and
 * prices, optional tags, and up to nine detail pictures. initData picks the mode from the
 * launching intent, wires every control and asks the presenter for the tag list and, when editing,
 * for the goods details. Picked media go through onActivityResult, where the shared option field
 * routes each result to a video or picture upload whose returned object key becomes a URL stored
 * in urlVideo, picPaths or longPicPaths. The submit handler checks the required fields, joins each
 * picture list with commas and calls the presenter's add or edit method, and the presenter's
 * callbacks (goodsTipsSuccess, getGoodsDetailsSuccess, addGoodsSuccess, editGoodsSuccess) fill the
 * form or close the screen.
 */
package com.vf.streetstore.me.v.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemGridClickListener;
import com.vf.commonlib.oss.OssUtils;
import com.vf.commonlib.oss.PutObjectCallback;
import com.vf.commonlib.oss.UploadConfig;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.MaxTextLengthFilter;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.adapter.AddPicAdapter;
import com.vf.streetstore.me.m.AddGoodsBean;
import com.vf.streetstore.me.m.EditGoodsBean;
import com.vf.streetstore.me.m.GoodDetailsBean;
import com.vf.streetstore.me.m.GoodsTipsBean;
import com.vf.streetstore.me.p.AddGoodsPresenter;
import com.vf.streetstore.me.ui.GoodsTipsXPopup;
import com.vf.streetstore.me.ui.MyGridView;
import com.vf.streetstore.me.util.ClassifySelectorUtils;
import com.vf.streetstore.util.PictureSelectorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddGoodsActivity extends BaseActivity {
    private AddGoodsPresenter presenter;
    private ImageView iv_back, iv_delete, iv_pause;
    private TextView tv_title, tv_type_one, tv_title_num, tv_intro_num, tv_chose_classify, tv_specification_num,
            tv_chose_tips, tv_belong_store, tv_field_one, tv_belong_shop, tv_field_two, tv_store_position, tv_submit;
    private EditText et_title, et_intro, et_specification, et_original, et_now;
    private MyGridView gridView, gv_long_pic;
    private QMUIRadiusImageView iv_add_video;
    /**
     * option is set by whichever control opened the media picker (1 video, 2 goods pictures, 3
     * detail pictures) and read later in onActivityResult; judge is 1 in edit mode and anything
     * else, including the default -1, means add mode; type picks which store labels add mode
     * shows.
     */
    private int option, judge, type, storeId, goodsId;
    /**
     * urlVideo starts empty and goes back to empty when the video is deleted, so a listing without
     * a video is submitted with an empty string rather than null.
     */
    private String urlVideo = "", shopName, storePosition, storeLocation, storeSpecificLocation, tipsName;
    private AddPicAdapter addPicAdapter, addLongPicAdapter;
    /**
     * Both lists hold the uploaded picture URLs in display order; the adapters are built over
     * these same list objects, so code adds to them in place and then calls notifyDataSetChanged
     * instead of replacing them.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private ArrayList<String> longPicPaths = new ArrayList<>();
    private ClassifySelectorUtils classifySelectorUtils;
    /**
     * -1 means no category has been chosen yet, and submit refuses to continue while it stays -1.
     */
    private int classifyId = -1;
    private String tipsId = "";
    /**
     * Filled in place by goodsTipsSuccess; the tag popup is handed this same list, so it shows
     * whatever tags have arrived by the time it is opened.
     */
    private List<GoodsTipsBean.DataDTO.DatalistDTO> tipsList = new ArrayList<>();
    private RelativeLayout rl_classify, rl_tips;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_type_one = findViewById(R.id.tv_type_one);
        et_title = findViewById(R.id.et_title);
        tv_title_num = findViewById(R.id.tv_title_num);
        iv_add_video = findViewById(R.id.iv_add_video);
        iv_delete = findViewById(R.id.iv_delete);
        iv_pause = findViewById(R.id.iv_pause);
        gridView = findViewById(R.id.gridView);
        et_intro = findViewById(R.id.et_intro);
        tv_intro_num = findViewById(R.id.tv_intro_num);
        rl_classify = findViewById(R.id.rl_classify);
        tv_chose_classify = findViewById(R.id.tv_chose_classify);
        et_specification = findViewById(R.id.et_specification);
        tv_specification_num = findViewById(R.id.tv_specification_num);
        et_original = findViewById(R.id.et_original);
        et_now = findViewById(R.id.et_now);
        rl_tips = findViewById(R.id.rl_tips);
        tv_chose_tips = findViewById(R.id.tv_chose_tips);
        tv_belong_store = findViewById(R.id.tv_belong_store);
        tv_field_one = findViewById(R.id.tv_field_one);
        tv_belong_shop = findViewById(R.id.tv_belong_shop);
        tv_field_two = findViewById(R.id.tv_field_two);
        tv_store_position = findViewById(R.id.tv_store_position);
        gv_long_pic = findViewById(R.id.gv_long_pic);
        tv_submit = findViewById(R.id.tv_submit);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The presenter is created before any request, and the tag request is sent for both modes
        // so the tag popup has data whichever way the screen was opened.
        presenter = new AddGoodsPresenter(this);
        presenter.goodsTips();

        Intent intent = getIntent();
        // Both extras default to -1 when missing; storeId is passed on unchanged to addGoods or
        // editGoods.
        judge = intent.getIntExtra("judge", -1);
        storeId = intent.getIntExtra("storeId", -1);
        // In add mode the store labels come straight from intent extras: type 1 shows mall name
        // and store position, type 2 shows location and specific location, and any other type
        // leaves those labels as the layout sets them.
        if (judge != 1) {
            tv_title.setText("新增商品");
            tv_belong_store.setText(intent.getStringExtra("storeName"));
            type = intent.getIntExtra("type", -1);
            if (type == 1) {
                shopName = intent.getStringExtra("shopName");
                storePosition = intent.getStringExtra("storePosition");
                tv_field_one.setText("所属商场");
                tv_belong_shop.setText(shopName);
                tv_field_two.setText("店铺位置");
                tv_store_position.setText(storePosition);
            } else if (type == 2) {
                storeLocation = intent.getStringExtra("storeLocation");
                storeSpecificLocation = intent.getStringExtra("storeSpecificLocation");
                tv_field_one.setText("所属位置");
                tv_belong_shop.setText(storeLocation);
                tv_field_two.setText("具体位置");
                tv_store_position.setText(storeSpecificLocation);
            }
        } else {
            tv_title.setText("编辑商品");
            goodsId = intent.getIntExtra("goodsId", -1);
            // In edit mode the form stays behind a loading dialog until getGoodsDetailsSuccess
            // fills it and dismisses the dialog.
            showLoading("");
            presenter.goodsDetails(goodsId);
        }

        // The selector reports three category levels, but only the third-level id is kept as
        // classifyId; the three titles are joined with spaces just for display, e.g. "A B C".
        classifySelectorUtils = new ClassifySelectorUtils(this, new ClassifySelectorUtils.getClassify() {
            @SuppressLint("SetTextI18n")
            @Override
            public void classifySelect(int one, String title1, int two, String title2, int three, String title3) {
                // Setting classifyId here is what clears the "choose a category" check in the
                // submit handler.
                classifyId = three;
                tv_chose_classify.setText(title1 + " " + title2 + " " + title3);
                tv_chose_classify.setTextColor(Color.parseColor("#1A1A1A"));
            }
        });

        // Listeners are wired only after the presenter and classifySelectorUtils exist, because
        // the click handlers use both.
        initTitle();
        initInput();
        textListener();
        initUpload();
        initSelect();
        initSubmit();

    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initInput() {
        InputFilter inputFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

            @SuppressLint("SetTextI18n")
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                } else {
                    T.showToast(AddGoodsActivity.this, "只能输入汉字，英文，数字");
                    return "";
                }
            }
        };

        // Each setFilters call replaces all of that field's filters with a single length filter;
        // the limits 40, 160 and 80 are the same numbers shown as denominators by the counters in
        // textListener.
        et_title.setFilters(new InputFilter[]{new MaxTextLengthFilter(AddGoodsActivity.this, 40)});
        et_intro.setFilters(new InputFilter[]{new MaxTextLengthFilter(AddGoodsActivity.this, 160)});
        et_specification.setFilters(new InputFilter[]{new MaxTextLengthFilter(AddGoodsActivity.this, 80)});
    }

    @SuppressLint("SetTextI18n")
    private void textListener() {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length after trimming, so text "  ab " displays as "2/40"
                // even though the field holds five characters.
                tv_title_num.setText(et_title.getText().toString().trim().length() + "/40");
            }
        });

        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_intro_num.setText(et_intro.getText().toString().trim().length() + "/160");
            }
        });

        et_specification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_specification_num.setText(et_specification.getText().toString().trim().length() + "/80");
            }
        });
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_add_goods;
    }

    /**
     * Sets up the three media entry points (video, goods pictures, detail pictures); each asks for
     * storage and camera permission before opening the picker and records in option which list the
     * result belongs to.
     */
    private void initUpload() {
        iv_add_video.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // option must be set before the picker opens, since onActivityResult only has this
                // field to know what was picked.
                option = 1;
                PermissionUtils.permission("STORAGE", "CAMERA").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        PictureSelectorConfig.initVideoConfig(AddGoodsActivity.this);
                    }

                    @Override
                    public void onDenied() {
                        // A denied permission produces a toast only when SPHelper reports an app
                        // open status of -1; otherwise the denial is silent.
                        if (SPHelper.getInstance().getAppOpenStatus(AddGoodsActivity.this) == -1) {
                            T.showToast(AddGoodsActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                        }
                    }
                }).request();
            }
        });

        iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing urlVideo and re-enabling the add button returns the video slot to its
                // empty state, so the next submit sends no video and tapping the slot opens the
                // picker again.
                urlVideo = "";
                iv_add_video.setEnabled(true);
                iv_add_video.setImageResource(R.mipmap.icon_me_add_pic);
                iv_delete.setVisibility(View.GONE);
                iv_pause.setVisibility(View.GONE);
            }
        });

        iv_pause.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PermissionUtils.permission("STORAGE", "CAMERA").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Plays the current urlVideo, which is either the URL built after upload
                        // or the one loaded from the goods details.
                        PictureSelector.create(AddGoodsActivity.this).externalPictureVideo(urlVideo);
                    }

                    @Override
                    public void onDenied() {
                        if (SPHelper.getInstance().getAppOpenStatus(AddGoodsActivity.this) == -1) {
                            T.showToast(AddGoodsActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                        }
                    }
                }).request();
            }
        });

        // The grid adapter is given picPaths itself, so later additions to that list show up after
        // notifyDataSetChanged.
        addPicAdapter = new AddPicAdapter(this, picPaths);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(addPicAdapter);
        gridView.setOnItemClickListener(new NoDoubleItemGridClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the grid's last child while fewer than nine pictures are held
                // opens the picker; taps on other cells, or any tap once nine are held, do nothing
                // here.
                if (picPaths.size() < 9 && position == parent.getChildCount() - 1) {
                    option = 2;
                    PermissionUtils.permission("STORAGE", "CAMERA").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // The picker is limited to the free slots, e.g. with 6 pictures
                            // already held at most 9 - 6 = 3 more can be chosen.
                            PictureSelectorConfig.initMultiConfig(AddGoodsActivity.this, 9 - picPaths.size());
                        }

                        @Override
                        public void onDenied() {
                            if (SPHelper.getInstance().getAppOpenStatus(AddGoodsActivity.this) == -1) {
                                T.showToast(AddGoodsActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                            }
                        }
                    }).request();
                }
            }
        });

        addLongPicAdapter = new AddPicAdapter(this, longPicPaths);
        gv_long_pic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_long_pic.setAdapter(addLongPicAdapter);
        gv_long_pic.setOnItemClickListener(new NoDoubleItemGridClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the goods picture grid, applied to the detail picture list with its
                // own limit of nine.
                if (longPicPaths.size() < 9 && position == parent.getChildCount() - 1) {
                    option = 3;
                    PermissionUtils.permission("STORAGE", "CAMERA").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            PictureSelectorConfig.initMultiConfig(AddGoodsActivity.this, 9 - longPicPaths.size());
                        }

                        @Override
                        public void onDenied() {
                            if (SPHelper.getInstance().getAppOpenStatus(AddGoodsActivity.this) == -1) {
                                T.showToast(AddGoodsActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                            }
                        }
                    }).request();
                }
            }
        });
    }

    private void initSelect() {
        rl_classify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The soft keyboard is hidden first so it does not cover the category selector or
                // the tag popup.
                hideInput();
                classifySelectorUtils.show();
            }
        });

        rl_tips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideInput();
                // The popup cannot be dragged or dismissed by tapping outside, so it closes
                // through its own controls, and it is destroyed on dismiss so each click builds a
                // fresh one over the current tipsList.
                new XPopup.Builder(AddGoodsActivity.this).atView(v).enableDrag(false).dismissOnTouchOutside(false)
                        .hasShadowBg(true).isDestroyOnDismiss(true)
                        .asCustom(new GoodsTipsXPopup(AddGoodsActivity.this, tipsList, new GoodsTipsXPopup.GetResultListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void getResult(String toString, String string) {
                                // The popup returns the chosen tag ids and names as two strings;
                                // the ids are sent unchanged as tipsId on submit and the names are
                                // only displayed.
                                tipsId = toString;
                                tipsName = string;
                                tv_chose_tips.setText(tipsName);
                                tv_chose_tips.setTextColor(Color.parseColor("#1A1A1A"));
                            }
                        })).show();
            }
        });
    }

    private void initSubmit() {
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in the order title, goods pictures, intro, category, detail pictures;
                // the first failure shows a toast and stops, so only one missing field is reported
                // per tap. Specification, both prices and tags are never checked and may be sent
                // empty.
                if (et_title.getText().toString().trim().equals("")) {
                    T.showToast(AddGoodsActivity.this, "请输入商品标题");
                    return;
                }

                StringBuilder goodsPic = new StringBuilder();
                if (picPaths == null || picPaths.size() == 0) {
                    T.showToast(AddGoodsActivity.this, "请添加商品图片");
                    return;
                }
                // Joins the URLs with commas and no trailing separator, e.g. ["u1", "u2", "u3"]
                // becomes "u1,u2,u3"; getGoodsDetailsSuccess splits on the same comma when reading
                // it back.
                for (int i = 0; i < picPaths.size(); i++) {
                    if (goodsPic.length() > 0) {
                        goodsPic.append(",");
                    }
                    goodsPic.append(picPaths.get(i));
                }

                if (et_intro.getText().toString().trim().equals("")) {
                    T.showToast(AddGoodsActivity.this, "请输入商品简介");
                    return;
                }

                // classifyId stays -1 until the category selector reports a choice or the goods
                // details supply one.
                if (classifyId == -1) {
                    T.showToast(AddGoodsActivity.this, "请选择商品分类");
                    return;
                }

                StringBuilder goodsLongPic = new StringBuilder();
                if (longPicPaths == null || longPicPaths.size() == 0) {
                    T.showToast(AddGoodsActivity.this, "请上传商品详情");
                    return;
                }
                for (int i = 0; i < longPicPaths.size(); i++) {
                    if (goodsLongPic.length() > 0) {
                        goodsLongPic.append(",");
                    }
                    goodsLongPic.append(longPicPaths.get(i));
                }

                // The loading dialog stays up until addGoodsSuccess or editGoodsSuccess dismisses
                // it.
                showLoading("");
                // Edit mode sends goodsId as well; otherwise both calls take the same fields in
                // the same order.
                if (judge == 1) {
                    presenter.editGoods(storeId, goodsId, et_title.getText().toString().trim(), urlVideo,
                            String.valueOf(goodsPic), et_intro.getText().toString().trim(),
                            classifyId, et_specification.getText().toString().trim(),
                            et_original.getText().toString().trim(), et_now.getText().toString().trim(),
                            tipsId, String.valueOf(goodsLongPic));
                    L.e("storeId = " + storeId + "goodsId = " + goodsId + "name = " + et_title.getText().toString().trim() +
                            "urlVideo = " + urlVideo + "goodsPic = " + goodsPic + "intro = " + et_intro.getText().toString().trim() +
                            "classifyId = " + classifyId + "specification = " + et_specification.getText().toString().trim() + "original = " + et_original.getText().toString().trim() +
                            "now = " + et_now.getText().toString().trim() + "tipsId = " + tipsId + "goodsLongPic = " + goodsLongPic);

                } else {
                    presenter.addGoods(storeId, et_title.getText().toString().trim(), urlVideo,
                            String.valueOf(goodsPic), et_intro.getText().toString().trim(),
                            classifyId, et_specification.getText().toString().trim(),
                            et_original.getText().toString().trim(), et_now.getText().toString().trim(),
                            tipsId, String.valueOf(goodsLongPic));
                    L.e("storeId = " + storeId + "name = " + et_title.getText().toString().trim() +
                            "urlVideo = " + urlVideo + "goodsPic = " + goodsPic + "intro = " + et_intro.getText().toString().trim() +
                            "classifyId = " + classifyId + "specification = " + et_specification.getText().toString().trim() + "original = " + et_original.getText().toString().trim() +
                            "now = " + et_now.getText().toString().trim() + "tipsId = " + tipsId + "goodsLongPic = " + goodsLongPic);
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a selection can return no data, and this exits before any result
        // is read.
        if (data == null) return;

        // Only successful results with the picker's request code are handled. All other results are
        // ignored.
        if ((resultCode == RESULT_OK) && (requestCode == PictureConfig.CHOOSE_REQUEST)) {
            showLoading("");
            // option: 1 video, 2 goods pictures, 3 detail pictures
            switch (option) {
                case 1:
                    // For the video only the first selected item is used.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // The video is uploaded from its real file path, while the picture cases below
                    // upload the compressed copy.
                    String videoPath = new File(selectList.get(0).getRealPath()).getAbsolutePath();
                    UploadConfig config = new UploadConfig();
                    config.uploadFilePath = videoPath;
                    // The object key is "videos/", the current day as yyyyMMdd, then the current
                    // time in milliseconds plus ".mp4", so each upload gets its own name under a
                    // per-day folder.
                    config.objectKey = "videos/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp()
                            , "yyyyMMdd") + "/" + System.currentTimeMillis() + ".mp4";
                    OssUtils.getInstance().uploadObject("your-oss-bucket", config, new PutObjectCallback() {
                        @SuppressLint({"CheckResult", "SetTextI18n"})
                        @Override
                        public void onSuccess(UploadConfig uploadConfig) {
                            dismissLoading();
                            // Only the object key comes back from the upload; the playable URL is
                            // built by prefixing it with the image host.
                            String url = uploadConfig.objectKey;
                            urlVideo = "http://img-cdn.example/" + url;
                            Glide.with(AddGoodsActivity.this)
                                    .setDefaultRequestOptions(new RequestOptions().frame(1000000))
                                    .load("http://img-cdn.example/" + url).into(iv_add_video);
                            // The add button is disabled while a video is held, so a second video
                            // cannot be picked until iv_delete clears the first.
                            iv_add_video.setEnabled(false);
                            iv_delete.setVisibility(View.VISIBLE);
                            iv_pause.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(UploadConfig uploadConfig, String errorMsg) {
                            dismissLoading();
                            T.showToast(AddGoodsActivity.this, "视频上传失败");
                        }

                        @Override
                        public void onProgress(UploadConfig uploadConfig, long currentSize, long totalSize) {

                        }
                    });
                    break;
                case 2:
                    // A one-element array is used so the anonymous callbacks can change the count;
                    // it counts finished uploads, successes and failures alike.
                    int[] countPic = {0};
                    List<LocalMedia> mPicList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < mPicList.size(); i++) {
                        // Each picture is uploaded from its compressed path.
                        String picPath = new File(mPicList.get(i).getCompressPath()).getAbsolutePath();
                        UploadConfig pictureConfig = new UploadConfig();
                        pictureConfig.uploadFilePath = picPath;
                        // The loop index is appended to the millisecond time so pictures from one
                        // batch started in the same millisecond still get different keys, e.g.
                        // time ...123 with i = 2 gives "...1232.jpg".
                        pictureConfig.objectKey = "images/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp()
                                , "yyyyMMdd") + "/" + System.currentTimeMillis() + i + ".jpg";
                        OssUtils.getInstance().uploadObject("your-oss-bucket", pictureConfig, new PutObjectCallback() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSuccess(UploadConfig uploadConfig) {
                                // The loading dialog closes only once every upload in this batch
                                // has reported back, whether it succeeded or failed.
                                countPic[0]++;
                                String pictureUrl = uploadConfig.objectKey;
                                // URLs are added in the order uploads finish, which may differ
                                // from the order they were picked.
                                picPaths.add("http://img-cdn.example/" + pictureUrl);
                                addPicAdapter.notifyDataSetChanged();
                                // Example: with three pictures picked, two successes and one
                                // failure bring the count to 3, so the dialog closes and picPaths
                                // has gained two URLs.
                                if (countPic[0] == mPicList.size()) {
                                    dismissLoading();
                                }
                            }

                            @Override
                            public void onFailure(UploadConfig uploadConfig, String errorMsg) {
                                // A failed picture adds nothing to picPaths but still counts, so
                                // the batch can still reach its total and close the dialog.
                                countPic[0]++;
                                T.showToast(AddGoodsActivity.this, "图片上传失败");
                                if (countPic[0] == mPicList.size()) {
                                    dismissLoading();
                                }
                            }

                            @Override
                            public void onProgress(UploadConfig uploadConfig, long currentSize, long totalSize) {

                            }
                        });
                    }
                    break;
                case 3:
                    // Detail pictures go through the same counted batch upload as goods pictures,
                    // writing into longPicPaths and refreshing addLongPicAdapter.
                    int[] countLongPic = {0};
                    List<LocalMedia> mLongPicList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < mLongPicList.size(); i++) {
                        String longPicPath = new File(mLongPicList.get(i).getCompressPath()).getAbsolutePath();
                        UploadConfig longPicConfig = new UploadConfig();
                        longPicConfig.uploadFilePath = longPicPath;
                        longPicConfig.objectKey = "images/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp()
                                , "yyyyMMdd") + "/" + System.currentTimeMillis() + i + ".jpg";
                        OssUtils.getInstance().uploadObject("your-oss-bucket", longPicConfig, new PutObjectCallback() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSuccess(UploadConfig uploadConfig) {
                                // As in the goods picture case, successes and failures both
                                // advance the counter, and the dialog closes when it equals the
                                // number picked.
                                countLongPic[0]++;
                                String longPicUrl = uploadConfig.objectKey;
                                longPicPaths.add("http://img-cdn.example/" + longPicUrl);
                                addLongPicAdapter.notifyDataSetChanged();
                                if (countLongPic[0] == mLongPicList.size()) {
                                    dismissLoading();
                                }
                            }

                            @Override
                            public void onFailure(UploadConfig uploadConfig, String errorMsg) {
                                countLongPic[0]++;
                                T.showToast(AddGoodsActivity.this, "图片上传失败");
                                if (countLongPic[0] == mLongPicList.size()) {
                                    dismissLoading();
                                }
                            }

                            @Override
                            public void onProgress(UploadConfig uploadConfig, long currentSize, long totalSize) {

                            }
                        });
                    }
                    break;
            }

        }
    }

    /**
     * Replaces the tag contents in place instead of assigning a new list, because a tag popup
     * holds a reference to this same list object.
     */
    public void goodsTipsSuccess(GoodsTipsBean goodsTipsBean) {
        tipsList.clear();
        tipsList.addAll(goodsTipsBean.getData().getDatalist());
    }

    /**
     * Called by the presenter after a successful add; shows the message returned by the server and
     * closes the screen.
     */
    public void addGoodsSuccess(AddGoodsBean svipBean) {
        dismissLoading();
        T.showToast(AddGoodsActivity.this, svipBean.getMsg());
        finish();
    }

    @SuppressLint("SetTextI18n")
    public void getGoodsDetailsSuccess(GoodDetailsBean goodDetailsBean) {
        // Fills the edit form from the goods details; it appends to picPaths and longPicPaths, so
        // it relies on those lists still being empty when the details arrive.
        dismissLoading();

        et_title.setText(goodDetailsBean.getData().getData().getName());

        // A null or empty video leaves the slot in its add state; otherwise the stored URL is
        // reused as is and the thumbnail, delete and play controls are shown as after a new
        // upload.
        if (goodDetailsBean.getData().getData().getVideo() == null || goodDetailsBean.getData().getData().getVideo().equals("")) {
            urlVideo = "";
        } else {
            urlVideo = goodDetailsBean.getData().getData().getVideo();
            Glide.with(AddGoodsActivity.this)
                    .setDefaultRequestOptions(new RequestOptions().frame(1000000))
                    .load(goodDetailsBean.getData().getData().getVideo()).into(iv_add_video);
            iv_add_video.setEnabled(false);
            iv_delete.setVisibility(View.VISIBLE);
            iv_pause.setVisibility(View.VISIBLE);
        }

        // The album is a comma-joined string in the same form submit sends, e.g. "u1,u2" gives two
        // entries.
        String[] detailsPic = goodDetailsBean.getData().getData().getAlbum().split(",");
        for (int i = 0; i < detailsPic.length; i++) {
            picPaths.add(detailsPic[i]);
        }
        addPicAdapter.notifyDataSetChanged();

        et_intro.setText(goodDetailsBean.getData().getData().getIntroduce());

        // Restoring classifyId means an unchanged category passes the submit check without being
        // picked again.
        classifyId = goodDetailsBean.getData().getData().getClassify();
        tv_chose_classify.setText(goodDetailsBean.getData().getData().getClassify_name1() + " " + goodDetailsBean.getData().getData().getClassify_name2() + " " + goodDetailsBean.getData().getData().getClassify_name3());
        tv_chose_classify.setTextColor(Color.parseColor("#1A1A1A"));

        if (goodDetailsBean.getData().getData().getSpecifications() != null && !goodDetailsBean.getData().getData().getSpecifications().equals("")) {
            et_specification.setText(goodDetailsBean.getData().getData().getSpecifications());
        }
        // An original price of "0.00" is treated as not set and left blank, as are null and empty.
        if (goodDetailsBean.getData().getData().getOriginal_price() != null && !goodDetailsBean.getData().getData().getOriginal_price().equals("") && !goodDetailsBean.getData().getData().getOriginal_price().equals("0.00")) {
            et_original.setText(goodDetailsBean.getData().getData().getOriginal_price());
        }
        // A current price of "-1.00" is treated as not set and left blank, as are null and empty.
        if (goodDetailsBean.getData().getData().getPrice() != null && !goodDetailsBean.getData().getData().getPrice().equals("") && !goodDetailsBean.getData().getData().getPrice().equals("-1.00")) {
            et_now.setText(goodDetailsBean.getData().getData().getPrice());
        }
        // With no labels tipsId goes back to empty; otherwise the id string comes from getLabel_id
        // and the names are joined with spaces, showing at most the first three labels.
        if (goodDetailsBean.getData().getData().getLabelList() == null || goodDetailsBean.getData().getData().getLabelList().size() == 0) {
            tipsId = "";
        } else {
            tipsId = goodDetailsBean.getData().getData().getLabel_id();
            if (goodDetailsBean.getData().getData().getLabelList().size() == 1) {
                tv_chose_tips.setText(goodDetailsBean.getData().getData().getLabelList().get(0).getName());
            } else if (goodDetailsBean.getData().getData().getLabelList().size() == 2) {
                tv_chose_tips.setText(goodDetailsBean.getData().getData().getLabelList().get(0).getName() + " " + goodDetailsBean.getData().getData().getLabelList().get(1).getName());
            } else {
                tv_chose_tips.setText(goodDetailsBean.getData().getData().getLabelList().get(0).getName() + " " + goodDetailsBean.getData().getData().getLabelList().get(1).getName() + " " + goodDetailsBean.getData().getData().getLabelList().get(2).getName());
            }
            tv_chose_tips.setTextColor(Color.parseColor("#1A1A1A"));
        }

        tv_belong_store.setText(goodDetailsBean.getData().getData().getShop_name());
        // A shop_id of 1 selects the mall labels (market name, then floor and house number); any
        // other value shows the three region names and the address.
        if (goodDetailsBean.getData().getData().getShop_id() == 1) {
            tv_field_one.setText("所属商场");
            tv_belong_shop.setText(goodDetailsBean.getData().getData().getMarket_name());
            tv_field_two.setText("店铺位置");
            tv_store_position.setText(goodDetailsBean.getData().getData().getFloor() + " " + goodDetailsBean.getData().getData().getHouse_number());
        } else {
            tv_field_one.setText("所属位置");
            tv_belong_shop.setText(goodDetailsBean.getData().getData().getRegion1() + " " + goodDetailsBean.getData().getData().getRegion2() + " " + goodDetailsBean.getData().getData().getRegion3());
            tv_field_two.setText("具体位置");
            tv_store_position.setText(goodDetailsBean.getData().getData().getAddress());
        }

        // Detail pictures are read back from the same comma-joined form as the album.
        String[] detailsLongPic = goodDetailsBean.getData().getData().getInfoImg().split(",");
        for (int i = 0; i < detailsLongPic.length; i++) {
            longPicPaths.add(detailsLongPic[i]);
        }
        addLongPicAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter after a successful edit; shows a fixed success message and closes
     * the screen.
     */
    public void editGoodsSuccess(EditGoodsBean editGoodsBean) {
        dismissLoading();
        T.showToast(AddGoodsActivity.this, "编辑成功");
        finish();
    }

}
