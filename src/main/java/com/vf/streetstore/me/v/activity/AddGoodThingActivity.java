/*
 * Builds the screen for adding or editing one good-thing post: a title, an optional video, up to
 * nine pictures, a required category, a description and optional linked goods and ticket. Intent
 * extras choose add or edit mode and, in edit mode, prefill the fields, after which initData wires
 * each control in a fixed sequence. Media comes from the picture selector, and onActivityResult
 * uploads it to object storage, keeping the resulting URLs in urlVideo and picPaths. The goods and
 * ticket pickers return their ids through the same onActivityResult, and submit checks the form
 * and passes every value to the presenter, whose success callbacks close the screen.
 */
package com.vf.streetstore.me.v.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.MaxTextLengthFilter;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.adapter.AddPicAdapter;
import com.vf.streetstore.me.m.AddGoodThingBean;
import com.vf.streetstore.me.m.EditGoodThingBean;
import com.vf.streetstore.me.p.AddGoodThingPresenter;
import com.vf.streetstore.me.ui.MyGridView;
import com.vf.streetstore.me.util.ClassifySelectorUtils;
import com.vf.streetstore.util.PictureSelectorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form state lives in plain fields, so the click handlers, the picker callbacks and the upload
 * callbacks all read and write the same values without any locking; the upload callbacks are
 * assumed to arrive on the thread that updates views.
 */
public class AddGoodThingActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_submit;
    private EditText et_title;
    private QMUIRadiusImageView iv_add_video;
    private TextView tv_title_num;
    private ImageView iv_delete;
    private ImageView iv_pause;
    private MyGridView gridView;
    private RelativeLayout rl_classify;
    private TextView tv_chose_classify;
    private EditText et_describe;
    private TextView tv_describe_num;
    private RelativeLayout rl_goods;
    private TextView tv_chose_goods;
    private RelativeLayout rl_ticket;
    private TextView tv_chose_ticket;
    private TextView tv_title;
    private LinearLayout ll_store_type;

    /**
     * Read from the "type" extra; 1 shows the store row and reads a store id, 2 hides that row,
     * and any other value leaves the row as the layout declares it.
     */
    private int type;
    /**
     * Only the value 1 selects edit mode, both for the title text in initData and for the
     * presenter call on submit; -1, the default, and every other value mean add.
     */
    private int judge;
    private int goodThingId;
    /**
     * Stays -1 unless type is 1 and the intent carries a store id; the value is sent as it is to
     * the goods picker, the ticket picker and the presenter.
     */
    private int storeId = -1;

    /**
     * An empty string means no video: submit checks for it, delete resets to it, and initData
     * turns a null extra into it so equals() never runs on null.
     */
    private String urlVideo = "";
    /**
     * Holds uploaded picture URLs in the order their uploads finished, and the adapter is built on
     * this same list, so changes here only appear after notifyDataSetChanged.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private AddPicAdapter addPicAdapter;
    private ClassifySelectorUtils classifySelectorUtils;
    private AddGoodThingPresenter presenter;
    /**
     * Set to 1 before the video picker opens and to 2 before the multi-picture picker opens,
     * because both return under the same request code and onActivityResult uses this value to tell
     * them apart.
     */
    private int option;
    /**
     * -1 marks no category chosen, which is the one field submit refuses to send without; only the
     * third-level id from the selector is stored here.
     */
    private int classifyId = -1;
    private int goodsId = -1;
    private int ticketId = -1;

    @Override
    protected int getRootID() {
        return R.layout.activity_add_good_thing;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        et_title = findViewById(R.id.et_title);
        tv_title_num = findViewById(R.id.tv_title_num);
        iv_add_video = findViewById(R.id.iv_add_video);
        iv_delete = findViewById(R.id.iv_delete);
        iv_pause = findViewById(R.id.iv_pause);
        gridView = findViewById(R.id.gridView);
        rl_classify = findViewById(R.id.rl_classify);
        tv_chose_classify = findViewById(R.id.tv_chose_classify);
        et_describe = findViewById(R.id.et_describe);
        tv_describe_num = findViewById(R.id.tv_describe_num);
        ll_store_type = findViewById(R.id.ll_store_type);

        rl_goods = findViewById(R.id.rl_goods);
        tv_chose_goods = findViewById(R.id.tv_chose_goods);

        rl_ticket = findViewById(R.id.rl_ticket);
        tv_chose_ticket = findViewById(R.id.tv_chose_ticket);

        tv_submit = findViewById(R.id.tv_submit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter must exist before the edit branch fills picPaths, because that branch calls
        // notifyDataSetChanged on it.
        presenter = new AddGoodThingPresenter(this);
        addPicAdapter = new AddPicAdapter(this, picPaths);

        Intent intent = getIntent();

        judge = intent.getIntExtra("judge", -1);
        type = intent.getIntExtra("type", -1);

        switch (type) {
            case 1:
                ll_store_type.setVisibility(View.VISIBLE);
                storeId = intent.getIntExtra("storeId", -1);
                break;
            case 2:
                ll_store_type.setVisibility(View.GONE);
                break;
        }

        if (judge != 1) {
            //新增
            tv_title.setText("新增好物");
        } else {
            //编辑
            tv_title.setText("编辑好物");
            goodThingId = intent.getIntExtra("goodThingId", -1);
            et_title.setText(intent.getStringExtra("name"));
            // The counter uses the trimmed length, so a prefilled title of "  ab " shows "2/40";
            // the watcher in textListener keeps it current afterwards.
            tv_title_num.setText(et_title.getText().toString().trim().length() + "/40");
            urlVideo = intent.getStringExtra("video");

            if (urlVideo != null && !urlVideo.equals("")) {
                // Glide's frame option takes microseconds, so 1000000 loads the frame at one
                // second into the video as its preview image.
                Glide.with(this).setDefaultRequestOptions(new RequestOptions().frame(1000000)).load(urlVideo).into(iv_add_video);
                // Disabling the add button while a video is shown keeps a second video from being
                // picked until delete re-enables it.
                iv_add_video.setEnabled(false);
                iv_delete.setVisibility(View.VISIBLE);
                iv_pause.setVisibility(View.VISIBLE);
            } else {
                urlVideo = "";
            }
            if (intent.getStringExtra("album") != null && !intent.getStringExtra("album").equals("")) {
                // Splits on commas, the inverse of the join in submit, so "a,b,c" becomes three
                // entries appended to picPaths.
                String[] pics = intent.getStringExtra("album").split(",");
                for (int i = 0; i < pics.length; i++) {
                    picPaths.add(pics[i]);
                }
                addPicAdapter.notifyDataSetChanged();
            }

            // In edit mode the stored category counts as chosen, so submit passes its -1 check
            // without the user opening the selector again.
            classifyId = intent.getIntExtra("classify", -1);
            tv_chose_classify.setText(intent.getStringExtra("classifyName"));
            tv_chose_classify.setTextColor(Color.parseColor("#1A1A1A"));
            et_describe.setText(intent.getStringExtra("describe"));
            tv_describe_num.setText(et_describe.getText().toString().trim().length() + "/160");

            goodsId = intent.getIntExtra("goodsId", -1);
            // Grey hint text is left as the layout has it when the goods name is empty; a
            // non-empty name is shown in dark text as a chosen value.
            if (!intent.getStringExtra("goodsName").isEmpty()) {
                tv_chose_goods.setText(intent.getStringExtra("goodsName"));
                tv_chose_goods.setTextColor(Color.parseColor("#1A1A1A"));
            }

            ticketId = intent.getIntExtra("ticketId", -1);
            if (!intent.getStringExtra("ticketName").isEmpty()) {
                tv_chose_ticket.setText(intent.getStringExtra("ticketName"));
                tv_chose_ticket.setTextColor(Color.parseColor("#1A1A1A"));
            }
        }

        //选择器实例化
        classifySelectorUtils = new ClassifySelectorUtils(this, new ClassifySelectorUtils.getClassify() {
            // Three levels of category come back, but only the third-level id is kept for submit,
            // while the label joins all three names with spaces, e.g. "A B C".
            @Override
            public void classifySelect(int firstID, String firstName, int secondID, String secondName, int thirdID, String thirdName) {
                classifyId = thirdID;
                tv_chose_classify.setText(firstName + " " + secondName + " " + thirdName);
                tv_chose_classify.setTextColor(Color.parseColor("#1A1A1A"));
            }
        });

        // Each init step only attaches listeners or filters to views found in initUI, so they
        // depend on initUI having run and on the edit-mode prefill above being done.
        initTitle();
        initInput();
        textListener();
        initUpload();
        initClassify();
        initRelation();
        initSubmit();
    }

    /**
     * 初始化头部
     */
    private void initTitle() {
        //点击后退
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化输入框
     */
    private void initInput() {
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    //只能输入汉字，英文，数字
                    T.showToast(AddGoodThingActivity.this, "只能输入汉字，英文，数字");
                    return "";
                }
                return null;
            }
        };
        // Each setFilters call replaces any earlier filters, so the title is limited to 40
        // characters and the description to 160 by these length filters alone.
        et_title.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 40)});
        et_describe.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 160)});
    }

    /**
     * 对EditText输入监听
     */
    private void textListener() {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed text, so leading or trailing spaces do not raise the shown
                // count even though they stay in the field.
                tv_title_num.setText(et_title.getText().toString().trim().length() + "/40");
            }
        });
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_describe_num.setText(et_describe.getText().toString().trim().length() + "/160");
            }
        });
    }

    /**
     * 图文上传功能
     */
    private void initUpload() {
        //点击上传视频
        iv_add_video.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Recorded before the permission request so the selector result can later be
                // routed to the single-video upload branch.
                option = 1;
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                //添加视频
                                PictureSelectorConfig.initVideoConfig(AddGoodThingActivity.this);
                            }

                            @Override
                            public void onDenied() {
                                if (SPHelper.getInstance().getAppOpenStatus(AddGoodThingActivity.this) == -1) {
                                    T.showToast(AddGoodThingActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                                }
                            }
                        }).request();
            }
        });
        iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing urlVideo here is what makes the next submit treat the post as having no
                // video.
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
                // Playback hands urlVideo, which may be a remote URL after upload or in edit mode,
                // to the selector's external video player once storage and camera are granted.
                PermissionUtils.permission("STORAGE", "CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                PictureSelector.create(AddGoodThingActivity.this)
                                        .externalPictureVideo(urlVideo);
                            }

                            @Override
                            public void onDenied() {
                                if (SPHelper.getInstance().getAppOpenStatus(AddGoodThingActivity.this) == -1) {
                                    T.showToast(AddGoodThingActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                                }
                            }
                        }).request();
            }
        });

        // A transparent selector keeps the grid from drawing a highlight over a tapped cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(addPicAdapter);
        // A tap opens the picker only while fewer than nine pictures are held and the tapped
        // position is the last laid-out child; taps on other cells do nothing here.
        gridView.setOnItemClickListener(new NoDoubleItemGridClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                //自定义后增加的-1
                if (picPaths.size() < 9 && position == parent.getChildCount() - 1) {
                    option = 2;
                    PermissionUtils.permission("STORAGE", "CAMERA")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    // Caps the new selection at the room left, e.g. with 3
                                    // pictures held the picker allows at most 6 more.
                                    PictureSelectorConfig.initMultiConfig(AddGoodThingActivity.this, 9 - picPaths.size());
                                }

                                @Override
                                public void onDenied() {
                                    if (SPHelper.getInstance().getAppOpenStatus(AddGoodThingActivity.this) == -1) {
                                        T.showToast(AddGoodThingActivity.this, "拒绝该权限会导致部分功能无法正常使用");
                                    }
                                }
                            }).request();
                }
            }
        });
    }

    /**
     * 初始化所选分类
     */
    private void initClassify() {
        rl_classify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Hiding the keyboard first keeps it from covering the category selector when that
                // opens.
                hideInput();
                classifySelectorUtils.show();
            }
        });
    }

    private void initRelation() {
        rl_goods.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1000 tells onActivityResult that the result carries a goods id and
                // name; storeId is passed as it is, -1 in add mode without a store.
                Intent intent = new Intent(AddGoodThingActivity.this, RelationGoodsActivity.class);
                intent.putExtra("storeId", storeId);
                startActivityForResult(intent, 1000);
            }
        });
        rl_ticket.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1001 routes the result to the ticket branch of onActivityResult.
                Intent intent = new Intent(AddGoodThingActivity.this, RelationTicketActivity.class);
                intent.putExtra("storeId", storeId);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * 提交
     */
    private void initSubmit() {
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in order title, media, category, and the first failure shows its
                // toast and returns before any loading or presenter call.
                if (et_title.getText().toString().trim().equals("")) {
                    T.showToast(AddGoodThingActivity.this, "请输入好物标题");
                    return;
                }
                // Pictures are joined with commas, e.g. ["u1","u2"] gives "u1,u2", the same form
                // initData splits in edit mode; with only a video the string stays empty.
                StringBuilder pics = new StringBuilder();
                if (urlVideo.equals("") && (picPaths == null || picPaths.size() == 0)) {
                    T.showToast(AddGoodThingActivity.this, "请选择好物视频和好物图片其中一个");
                    return;
                } else {
                    if (picPaths != null && picPaths.size() != 0) {
                        for (int i = 0; i < picPaths.size(); i++) {
                            if (pics.length() > 0) {
                                pics.append(",");
                            }
                            pics.append(picPaths.get(i));
                        }
                    }
                }
                if (classifyId == -1) {
                    T.showToast(AddGoodThingActivity.this, "请选择所属分类");
                    return;
                }
                // The loading shown here is dismissed by addGoodThingSuccess or
                // editGoodThingSuccess.
                showLoading("");
                // judge decides the call: 1 edits the post with goodThingId, anything else adds a
                // new one; goodsId and ticketId go out as -1 when nothing was linked.
                if (judge == 1) {
                    presenter.editGoodThing(storeId, goodThingId, et_title.getText().toString().trim(), urlVideo, pics + "", classifyId, et_describe.getText().toString().trim(), goodsId, ticketId);
                    L.e("aaa", "storeId = " + storeId + " goodThingId = " + goodThingId + " name = " + et_title.getText().toString().trim() + " urlVideo = " + urlVideo + " pics = " + pics + " classify = " + classifyId + " describe = " + et_describe.getText().toString().trim() + " goodsId = " + goodsId + " ticketId = " + ticketId);
                } else {
                    presenter.addGoodThing(storeId, et_title.getText().toString().trim(), urlVideo, pics + "", classifyId, et_describe.getText().toString().trim(), goodsId, ticketId);
                    L.e("aaa", "storeId = " + storeId + " name = " + et_title.getText().toString().trim() + " urlVideo = " + urlVideo + " pics = " + pics + " classify = " + classifyId + " describe = " + et_describe.getText().toString().trim() + " goodsId = " + goodsId + " ticketId = " + ticketId);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning early on null data also leaves the goods and ticket fields as they were when a
        // picker closes without a result.
        if (data == null) {
            return;
        }
        //图片视频上传
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Loading covers the whole upload; in the picture branch it is dismissed once the
            // count of finished uploads matches the selection.
            showLoading("");
            switch (option) {
                case 1:
                    List<LocalMedia> selectData1 = PictureSelector.obtainMultipleResult(data);

                    // Only the first selected item is used, and its real path rather than a
                    // compressed one is uploaded as the video.
                    String uploadFilePath1 = new File(selectData1.get(0).getRealPath()).getAbsolutePath();
                    UploadConfig uploadConfig1 = new UploadConfig();
                    uploadConfig1.uploadFilePath = uploadFilePath1;
                    // The key is a folder per formatted date plus the current milliseconds, e.g.
                    // "videos/<yyyyMMdd>/1700000000000.mp4".
                    uploadConfig1.objectKey = "videos/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp(), "yyyyMMdd") + "/" + System.currentTimeMillis() + ".mp4";
                    OssUtils.getInstance().uploadObject("your-bucket-name", uploadConfig1, new PutObjectCallback() {
                        @Override
                        public void onSuccess(UploadConfig config) {
                            dismissLoading();
                            String objectKey = config.objectKey;
                            // The stored value is the public URL built from a fixed prefix and the
                            // object key, and this same string is what submit sends.
                            urlVideo = "http://img.example/" + objectKey;
                            Glide.with(AddGoodThingActivity.this).setDefaultRequestOptions(new RequestOptions()
                                    .frame(1000000)).load("http://img.example/" + objectKey).into(iv_add_video);
                            iv_add_video.setEnabled(false);
                            iv_delete.setVisibility(View.VISIBLE);
                            iv_pause.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(UploadConfig config, String errorMessage) {
                            dismissLoading();
                            T.showToast(AddGoodThingActivity.this, "视频上传失败");
                        }

                        @Override
                        public void onProgress(UploadConfig config, long currentSize, long totalSize) {

                        }
                    });
                    break;
                case 2:
                    // A one-element array serves as a counter the callbacks can change, since a
                    // local int captured by an anonymous class cannot be reassigned.
                    int[] index2 = {0};
                    List<LocalMedia> selectData2 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectData2.size(); i++) {
                        // Pictures upload from the compressed path given by the selector, unlike
                        // the video branch, which uses the real path.
                        String uploadFilePath2 = new File(selectData2.get(i).getCompressPath()).getAbsolutePath();
                        UploadConfig uploadConfig2 = new UploadConfig();
                        uploadConfig2.uploadFilePath = uploadFilePath2;
                        // The loop index is appended as text after the milliseconds, e.g.
                        // 1700000000000 and i = 2 give "17000000000002.jpg", keeping keys made in
                        // the same millisecond apart.
                        uploadConfig2.objectKey = "images/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp(), "yyyyMMdd") + "/" + System.currentTimeMillis() + i + ".jpg";
                        OssUtils.getInstance().uploadObject("your-bucket-name", uploadConfig2, new PutObjectCallback() {
                            @Override
                            public void onSuccess(UploadConfig config) {
                                index2[0]++;
                                String objectKey = config.objectKey;
                                // URLs are appended as each upload succeeds, so their order in
                                // picPaths follows completion order and may differ from the
                                // selection order.
                                picPaths.add("http://img.example/" + objectKey);
                                addPicAdapter.notifyDataSetChanged();
                                // Loading is dismissed only once every selected image has reported
                                // back.
                                if (index2[0] == selectData2.size()) {
                                    dismissLoading();
                                }

                            }

                            @Override
                            public void onFailure(UploadConfig config, String errorMessage) {
                                // Failures count toward the total too, so the loading still closes
                                // when some pictures fail; failed pictures are simply not added.
                                index2[0]++;
                                T.showToast(AddGoodThingActivity.this, "图片上传失败");
                                if (index2[0] == selectData2.size()) {
                                    dismissLoading();
                                }
                            }

                            @Override
                            public void onProgress(UploadConfig config, long currentSize, long totalSize) {

                            }
                        });
                    }
                    break;
            }
        }

        // The goods and ticket branches check only the request code, not resultCode, so any
        // returned data with a goods id replaces goodsId, -1 if absent.
        if (requestCode == 1000) {
            goodsId = data.getIntExtra("goodsId", -1);
            // An empty name puts back the grey hint text, returning the row to its unselected
            // look.
            if (data.getStringExtra("goodsName").equals("")) {
                tv_chose_goods.setText("请选择可以跳转的商品链接");
                tv_chose_goods.setTextColor(Color.parseColor("#7F7F7F"));
            } else {
                tv_chose_goods.setText(data.getStringExtra("goodsName"));
                tv_chose_goods.setTextColor(Color.parseColor("#1A1A1A"));
            }
        }

        // Same handling as goods: ticketId takes the returned id and an empty name brings back the
        // grey hint.
        if (requestCode == 1001) {
            ticketId = data.getIntExtra("ticketId", -1);
            if (data.getStringExtra("ticketName").equals("")) {
                tv_chose_ticket.setText("请选择可以领取的好券");
                tv_chose_ticket.setTextColor(Color.parseColor("#7F7F7F"));
            } else {
                tv_chose_ticket.setText(data.getStringExtra("ticketName"));
                tv_chose_ticket.setTextColor(Color.parseColor("#1A1A1A"));
            }
        }
    }

    //添加好物成功
    public void addGoodThingSuccess(AddGoodThingBean bean) {
        // Shows the message carried in the returned bean, then closes the screen.
        dismissLoading();
        T.showToast(AddGoodThingActivity.this, bean.getMsg());
        finish();
    }

    //编辑好物成功
    public void editGoodThingSuccess(EditGoodThingBean bean) {
        // Shows fixed edit text instead of a server message, then closes the screen.
        dismissLoading();
        T.showToast(AddGoodThingActivity.this, "编辑成功");
        finish();
    }
}
