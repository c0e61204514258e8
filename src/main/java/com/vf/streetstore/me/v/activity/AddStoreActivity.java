/*
 * Collects the details needed to register a store, checks them and sends them to AddStorePresenter
 * in one call. The intent extra "type" picks one of two modes: in mode 1 the shop, address and
 * opening hours arrive as extras and the user picks a floor and door number; in mode 2 the user
 * picks a region, types an address and chooses days and hours through two chained pickers. Cover,
 * photos and licence are chosen in other activities and come back through onActivityResult, which
 * stores their URLs in fields. The presenter reports back through the public success and fail
 * methods, which close the loading view and unlock the submit button or finish the screen.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.T;
import com.vf.commonlib.utils.ThreadUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.home.utils.BaiDuPoiUtils;
import com.vf.streetstore.me.m.AddStoreBean;
import com.vf.streetstore.me.m.FloorListBean;
import com.vf.streetstore.me.p.AddStorePresenter;
import com.vf.streetstore.me.ui.BusinessTimeXPopup;
import com.vf.streetstore.me.ui.DoorNumXPopup;
import com.vf.streetstore.me.util.AddressSelectorUtils;
import com.vf.streetstore.me.util.DoubleTimePickerUtil;
import com.vf.streetstore.me.util.MainConstant;
import com.vf.streetstore.me.util.PlusImageActivity;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;
import com.vf.streetstore.mian.utils.CountDownTimerCopyFromAPI26;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddStoreActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout rl_cover;
    private TextView tv_cover;
    private QMUIRadiusImageView iv_cover;
    private ImageView iv_one;
    private RelativeLayout rl_picture;
    private TextView tv_picture;
    private QMUIRadiusImageView iv_picture;
    private ImageView iv_two;
    private EditText et_store_name;
    private LinearLayout ll_shop_store;
    private TextView tv_shop;
    private TextView tv_shop_address;
    private RelativeLayout rl_door_num;
    private TextView tv_door_num;
    private ImageView iv_three;
    private LinearLayout ll_person_store;
    private RelativeLayout rl_position;
    private TextView tv_position;
    private ImageView iv_position;
    private EditText et_specific_position;
    private RelativeLayout rl_business_time;
    private TextView tv_business_time;
    private RelativeLayout rl_business_time_two;
    private TextView tv_business_time_two;
    private EditText et_shopkeeper_name;
    private EditText et_phone;
    private LinearLayout ll_submit_gone;
    private EditText et_verify;
    private TextView tv_get_verify;
    private TextView tv_error_hint;
    private TextView tv_submit;
    private LinearLayout ll_examine;
    private RelativeLayout rl_license;
    private TextView tv_license;
    private QMUIRadiusImageView iv_license;

    private AddressSelectorUtils addressSelectorUtils;
    private DoubleTimePickerUtil doubleTimePicker;
    private AddStorePresenter presenter;
    /**
     * Mode from the "type" extra, -1 when absent; only 1 and 2 have branches in initData, initType
     * and the submit checks, so any other value sets up neither layout.
     */
    private int type;

    /**
     * In mode 2 these hold the numeric region ids as strings, set by the address selector; in mode
     * 1 they are copied from intent extras.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String shopName;
    private int shopId;
    private String shopAddress;
    /**
     * Comma-separated day codes as parsed by initDay; openTime and closeTime use "HH:mm" when set
     * by the time picker.
     */
    private String openDay = "";
    private String openTime = "";
    private String closeTime = "";
    /**
     * Filled from the location callback in initData; they stay "" if that callback has not run yet
     * by submit time.
     */
    private String longitude = "";
    private String latitude = "";
    private String[] days;
    /**
     * Weekday label built by initDay, shown before the hours; it starts as the single prefix
     * character so an empty selection still prints that prefix.
     */
    private String day = "周";

    /**
     * Floor and door data for mode 1; filled only by floorListSuccess and read by the door-number
     * popup.
     */
    private List<FloorListBean.DataDTO.DatalistDTO> doorNumList = new ArrayList<>();
    private String coverUrl = "";
    /**
     * Replaced by the list returned from StorePicActivity; joined with commas when submitting.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Set together by the door-number popup; submit reads both.
     */
    private String floorId = "";
    private String numId = "";
    /**
     * Empty until StoreCoverActivity returns a result for request 1002; submit refuses to continue
     * while it is empty.
     */
    private String licenseUrl = "";

    @Override
    protected int getRootID() {
        return R.layout.activity_add_store;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_cover = (RelativeLayout) findViewById(R.id.rl_cover);
        tv_cover = (TextView) findViewById(R.id.tv_cover);
        iv_cover = (QMUIRadiusImageView) findViewById(R.id.iv_cover);
        iv_one = (ImageView) findViewById(R.id.iv_one);
        rl_picture = (RelativeLayout) findViewById(R.id.rl_picture);
        tv_picture = (TextView) findViewById(R.id.tv_picture);
        iv_picture = (QMUIRadiusImageView) findViewById(R.id.iv_picture);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        et_store_name = (EditText) findViewById(R.id.et_store_name);
        ll_shop_store = (LinearLayout) findViewById(R.id.ll_shop_store);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        rl_door_num = (RelativeLayout) findViewById(R.id.rl_door_num);
        tv_door_num = (TextView) findViewById(R.id.tv_door_num);
        iv_three = (ImageView) findViewById(R.id.iv_three);
        ll_person_store = (LinearLayout) findViewById(R.id.ll_person_store);
        rl_position = (RelativeLayout) findViewById(R.id.rl_position);
        tv_position = (TextView) findViewById(R.id.tv_position);
        iv_position = (ImageView) findViewById(R.id.iv_position);
        et_specific_position = (EditText) findViewById(R.id.et_specific_position);
        rl_business_time = (RelativeLayout) findViewById(R.id.rl_business_time);
        tv_business_time = (TextView) findViewById(R.id.tv_business_time);
        rl_business_time_two = (RelativeLayout) findViewById(R.id.rl_business_time_two);
        tv_business_time_two = (TextView) findViewById(R.id.tv_business_time_two);
        et_shopkeeper_name = (EditText) findViewById(R.id.et_shopkeeper_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        ll_submit_gone = (LinearLayout) findViewById(R.id.ll_submit_gone);
        et_verify = (EditText) findViewById(R.id.et_verify);
        tv_get_verify = (TextView) findViewById(R.id.tv_get_verify);
        tv_error_hint = (TextView) findViewById(R.id.tv_error_hint);
        rl_license = (RelativeLayout) findViewById(R.id.rl_license);
        tv_license = (TextView) findViewById(R.id.tv_license);
        iv_license = (QMUIRadiusImageView) findViewById(R.id.iv_license);
        ll_examine = (LinearLayout) findViewById(R.id.ll_examine);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new AddStorePresenter(this);
        // Falls back to -1 when the extra is missing, which matches neither case below.
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 1:
                shopId = getIntent().getIntExtra("shopId", -1);
                province = getIntent().getStringExtra("province");
                city = getIntent().getStringExtra("city");
                area = getIntent().getStringExtra("area");
                shopName = getIntent().getStringExtra("shopName");
                shopAddress = getIntent().getStringExtra("shopAddress");
                openDay = getIntent().getStringExtra("openDay");
                openTime = getIntent().getStringExtra("openTime");
                closeTime = getIntent().getStringExtra("closeTime");
                longitude = getIntent().getStringExtra("longitude");
                latitude = getIntent().getStringExtra("latitude");
                // Requests the floor list for this shop; its result reaches floorListSuccess and
                // fills doorNumList before the door-number popup can show anything.
                presenter.floorList(shopId);
                break;
            case 2:
                // The address selector and time picker exist only in mode 2, so the click handlers
                // that use them assume this branch ran.
                addressSelectorUtils = new AddressSelectorUtils(this, new AddressSelectorUtils.getAddress() {
                    @Override
                    public void addressSelect(int provinceId, String provinceName, int cityId, String cityName, int areaId, String areaName) {
                        province = "" + provinceId;
                        city = "" + cityId;
                        area = "" + areaId;
                        tv_position.setText(provinceName + " " + cityName + " " + areaName);
                        tv_position.setTextColor(Color.parseColor("#1A1A1A"));
                    }
                });
                doubleTimePicker = new DoubleTimePickerUtil(this, new DoubleTimePickerUtil.getTime() {
                    @Override
                    public void timeSelect(int hourStart, int minStart, int hourEnd, int minEnd) {
                        String mHourStart;
                        String mMinStart;
                        String mHourEnd;
                        String mMinEnd;
                        // Each part is zero-padded to two digits, so hourStart 9 and minStart 5
                        // give "09:05", and 18 and 30 give "18:30".
                        if (hourStart < 10) {
                            mHourStart = "0" + hourStart;
                        } else {
                            mHourStart = hourStart + "";
                        }
                        if (minStart < 10) {
                            mMinStart = "0" + minStart;
                        } else {
                            mMinStart = minStart + "";
                        }
                        if (hourEnd < 10) {
                            mHourEnd = "0" + hourEnd;
                        } else {
                            mHourEnd = hourEnd + "";
                        }
                        if (minEnd < 10) {
                            mMinEnd = "0" + minEnd;
                        } else {
                            mMinEnd = minEnd + "";
                        }
                        openTime = mHourStart + ":" + mMinStart;
                        closeTime = mHourEnd + ":" + mMinEnd;
                        Log.e("开始时间：", openTime);
                        Log.e("结束时间：", closeTime);
                        // Uses the day label built by the weekday popup, which runs initDay before
                        // opening this picker, so day is already current when this text is set.
                        tv_business_time_two.setText(day + " " + openTime + "~" + closeTime);
                        tv_business_time_two.setTextColor(Color.parseColor("#1A1A1A"));
                    }
                });
                break;
        }

        // The coordinates arrive as strings and are applied inside a Runnable handed to
        // ThreadUtils.runUIThread, so the fields change on that path rather than directly in the
        // callback.
        new BaiDuPoiUtils(this, 2, new BaiDuPoiUtils.addressDetails() {
            @Override
            public void areaInfo(String lati, String longtu, String name, String noName) {
                ThreadUtils.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A value whose text equals Double.MIN_VALUE's string form is treated as
                        // no position, and both coordinates become "0.0000000"; if either one
                        // matches, both are reset.
                        if (longtu.equals("4.9E-324") || lati.equals("4.9E-324")) {
                            longitude = "0.0000000";
                            latitude = "0.0000000";
                            L.e("经纬度信息", longitude + "," + latitude);
                        } else {
                            longitude = longtu;
                            latitude = lati;
                        }
                    }
                });
            }
        });

        initTitle();
        initType();
        initPic();
        initInput();
        initXPopup();
        initBtn();
    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("完善店铺信息");
    }

    /**
     * Shows the section that matches the mode and hides the other; in mode 1 the hours row is
     * read-only text built from the extras.
     */
    private void initType() {
        switch (type) {
            case 1:
                ll_shop_store.setVisibility(View.VISIBLE);
                ll_person_store.setVisibility(View.GONE);
                rl_business_time.setVisibility(View.VISIBLE);
                rl_business_time_two.setVisibility(View.GONE);
                tv_shop.setText(shopName);
                tv_shop_address.setText(shopAddress);
                initDay(openDay);
                // No space between the day label and the time here, unlike the mode 2 text, so
                // "1,2" with 09:00 and 18:00 gives the label with a trailing space then
                // "09:00~18:00".
                tv_business_time.setText(day + openTime + "~" + closeTime);
                break;
            case 2:
                ll_shop_store.setVisibility(View.GONE);
                ll_person_store.setVisibility(View.VISIBLE);
                rl_business_time.setVisibility(View.GONE);
                rl_business_time_two.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Turns codes such as "1,3,0" into the prefix followed by the matching day characters, each
     * with a trailing space; "1" to "6" map in order and "0" is the last day of the week.
     */
    private void initDay(String openDay) {
        // Reset first because the popup can call this again and the label must not grow across
        // selections.
        day = "周";
        // An empty string splits into one empty element, which matches no case, so day stays as
        // the bare prefix.
        days = openDay.split(",");
        // Seven or more entries are shown as the whole-week label instead of listing each day.
        if (days.length > 6) {
            day = "周一至周日";
            return;
        }
        // Codes that are not "0" to "6" are skipped without any message.
        for (int i = 0; i < days.length; i++) {
            switch (days[i]) {
                case "1":
                    day += "一 ";
                    break;
                case "2":
                    day += "二 ";
                    break;
                case "3":
                    day += "三 ";
                    break;
                case "4":
                    day += "四 ";
                    break;
                case "5":
                    day += "五 ";
                    break;
                case "6":
                    day += "六 ";
                    break;
                case "0":
                    day += "日 ";
                    break;
            }
        }
    }

    /**
     * Each row opens a picker for a result, and each thumbnail opens PlusImageActivity to view the
     * current images; request codes 1000, 1001 and 1002 are what onActivityResult matches on.
     */
    private void initPic() {
        rl_cover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(AddStoreActivity.this, StoreCoverActivity.class);
                intent.putExtra("type", 1);
                // Extra "type" 1 here and 2 for the licence tell StoreCoverActivity which image is
                // being chosen; the request codes keep the two results apart.
                startActivityForResult(intent, 1000);
            }
        });

        iv_cover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The viewer is given a one-item list starting at position 0; results for
                // REQUEST_CODE_MAIN are not handled in onActivityResult, so viewing changes
                // nothing here.
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(coverUrl);
                Intent intent = new Intent(AddStoreActivity.this, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", imgList);
                intent.putExtra("position", 0);
                startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
            }
        });

        rl_picture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivityForResult(new Intent(AddStoreActivity.this, StorePicActivity.class), 1001);
            }
        });

        iv_picture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(AddStoreActivity.this, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", picPaths);
                intent.putExtra("position", 0);
                startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
            }
        });

        rl_license.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(AddStoreActivity.this, StoreCoverActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1002);
            }
        });

        iv_license.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(licenseUrl);
                Intent intent = new Intent(AddStoreActivity.this, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", imgList);
                intent.putExtra("position", 0);
                startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
            }
        });
    }

    /**
     * Builds a filter that keeps typed text only when every character is a letter, digit,
     * underscore or a CJK ideograph in the given range.
     */
    private void initInput() {
        InputFilter inputFilter = new InputFilter() {
            // 只允许汉字、字母、数字和下划线
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The pattern matches any character outside the allowed set, so one such character
                // anywhere in the inserted text rejects the whole insertion: pasting "ab!" keeps
                // none of the three characters.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    // Returning null tells InputFilter to accept the source unchanged, while
                    // returning "" replaces it with nothing.
                    return null;
                } else {
                    T.showToast(AddStoreActivity.this, "只能输入汉字，英文，数字");
                    return "";
                }
            }
        };
    }

    private void initXPopup() {
        // Wires the three popup rows; each first calls hideInput so the soft keyboard does not sit
        // over the popup.
        rl_door_num.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideInput();
                // Stops with a message while the floor list has not arrived or came back empty, so
                // the popup never opens on an empty list.
                if (doorNumList == null || doorNumList.size() == 0) {
                    T.showToast(AddStoreActivity.this, "暂无楼层和门牌号，请联系商场管理员！！！");
                    return;
                }
                new XPopup.Builder(AddStoreActivity.this)
                        .atView(v)
                        .enableDrag(false)
                        .asCustom(new DoorNumXPopup(AddStoreActivity.this, doorNumList, new DoorNumXPopup.GetResultListener() {
                            @Override
                            public void getResult(String floor_id, String floor, String num_id, String num) {
                                // The ids are kept for submission and the readable floor and
                                // number go to the label.
                                floorId = floor_id;
                                numId = num_id;
                                tv_door_num.setText(floor + " " + num);
                                tv_door_num.setTextColor(Color.parseColor("#1A1A1A"));
                            }
                        }))
                        .show();
            }
        });

        rl_position.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideInput();
                // addressSelectorUtils is created only in mode 2 in initData.
                addressSelectorUtils.show();
            }
        });

        rl_business_time_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideInput();
                new XPopup.Builder(AddStoreActivity.this)
                        .atView(v)
                        .enableDrag(false)
                        .asCustom(new BusinessTimeXPopup(AddStoreActivity.this, new BusinessTimeXPopup.GetResultListener() {
                            @Override
                            public void getResult(String days) {
                                L.e("days", days);
                                // Days are chosen first; the time picker's bottom sheet is then
                                // opened so hours follow in one flow, and its callback writes
                                // openTime, closeTime and the combined label.
                                openDay = days;
                                initDay(days);
                                if (null != doubleTimePicker.bottomSheetDialog) {
                                    doubleTimePicker.bottomSheetDialog.show();
                                }
                            }
                        }))
                        .show();
            }
        });
    }

    private void initBtn() {
        tv_get_verify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The number must be exactly 11 characters after trimming; digits are not checked
                // here.
                if (et_phone.getText().toString().trim().length() != 11) {
                    T.showToast(AddStoreActivity.this, "请输入正确的手机号");
                } else {
                    showLoading("");
                    presenter.getCode(et_phone.getText().toString().trim());
                }
            }
        });

        // Checks run in order and stop at the first failure with a toast: cover, photos, name,
        // mode-specific fields, owner name, phone, code, licence.
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (coverUrl.equals("")) {
                    T.showToast(AddStoreActivity.this, "请选择店铺封面");
                    return;
                }
                StringBuilder picPaths01 = new StringBuilder();
                if (picPaths.size() == 0) {
                    T.showToast(AddStoreActivity.this, "请选择店铺图片");
                    return;
                } else {
                    // Joins the photo URLs with commas and no trailing separator, so ["a", "b"]
                    // becomes "a,b".
                    for (int i = 0; i < picPaths.size(); i++) {
                        if (picPaths01.length() > 0) {
                            picPaths01.append(",");
                        }
                        picPaths01.append(picPaths.get(i));
                    }
                }
                if (et_store_name.getText().toString().trim().equals("")) {
                    T.showToast(AddStoreActivity.this, "请输入店铺名称");
                    return;
                }
                switch (type) {
                    case 1:
                        // Both ids must be empty to block; the popup sets them together, so in
                        // practice this means no door was chosen.
                        if (floorId.equals("") && numId.equals("")) {
                            T.showToast(AddStoreActivity.this, "请选择门店号码");
                            return;
                        }
                        break;
                    case 2:
                        // Blocks only when all three region fields are empty; the selector sets
                        // all three at once.
                        if (province.equals("") && city.equals("") && area.equals("")) {
                            T.showToast(AddStoreActivity.this, "请选择所在区域");
                            return;
                        }
                        if (et_specific_position.getText().toString().trim().equals("")) {
                            T.showToast(AddStoreActivity.this, "请输入具体地址");
                            return;
                        } else {
                            // In mode 2 the typed address replaces shopAddress, which mode 1 takes
                            // from the intent.
                            shopAddress = et_specific_position.getText().toString().trim();
                        }
                        // Like the region check, this blocks only when days, opening and closing
                        // time are all empty, so choosing days alone is enough to pass.
                        if (openDay.equals("") && openTime.equals("") && closeTime.equals("")) {
                            T.showToast(AddStoreActivity.this, "请选择营业时间");
                            return;
                        }
                        break;
                }
                if (et_shopkeeper_name.getText().toString().trim().equals("")) {
                    T.showToast(AddStoreActivity.this, "请输入店主姓名");
                    return;
                }
                if (et_phone.getText().toString().trim().equals("")) {
                    T.showToast(AddStoreActivity.this, "请输入联系电话");
                    return;
                }
                if (et_verify.getText().toString().trim().equals("")) {
                    T.showToast(AddStoreActivity.this, "请输入验证码");
                    return;
                }
                if (licenseUrl.equals("")) {
                    T.showToast(AddStoreActivity.this, "请上传营业执照");
                    return;
                }

                // Disabled before the request so a second tap cannot send a duplicate; only
                // addStoreFail turns it back on.
                tv_submit.setEnabled(false);

                showLoading("正在提交，请稍后...");
                // The joined photo string is turned into a String by the + ""; shopId stays 0 in
                // mode 2 because it is read from the intent only in mode 1.
                presenter.addStore(type, coverUrl, picPaths01 + "",
                        et_store_name.getText().toString().trim(),
                        shopId, province, city, area, shopAddress, floorId, numId,
                        openDay, openTime, closeTime,
                        et_shopkeeper_name.getText().toString().trim(),
                        et_phone.getText().toString().trim(),
                        et_verify.getText().toString().trim(),
                        licenseUrl, longitude, latitude);
                L.e(coverUrl + " " + picPaths01 + " " + licenseUrl);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The three request codes are tested one after another; only one can match a given result.
        if (requestCode == 1000) {
            coverUrl = data.getStringExtra("url");
            tv_cover.setVisibility(View.GONE);
            iv_cover.setVisibility(View.VISIBLE);
            Glide.with(AddStoreActivity.this).load(coverUrl).into(iv_cover);
        }
        if (requestCode == 1001) {
            // The whole list is replaced, and the first entry is used as the thumbnail with the
            // total count in the label, e.g. three images show a count of 3.
            picPaths = data.getStringArrayListExtra("picPaths");
            iv_picture.setVisibility(View.VISIBLE);
            Glide.with(AddStoreActivity.this).load(picPaths.get(0)).into(iv_picture);
            tv_picture.setText("等" + picPaths.size() + "张");
        }
        if (requestCode == 1002) {
            licenseUrl = data.getStringExtra("url");
            tv_license.setVisibility(View.GONE);
            iv_license.setVisibility(View.VISIBLE);
            Glide.with(AddStoreActivity.this).load(licenseUrl).into(iv_license);
        }
    }

    /**
     * Replaces the list contents rather than the reference, so any popup already holding
     * doorNumList sees the new data.
     */
    public void floorListSuccess(FloorListBean bean) {
        doorNumList.clear();
        doorNumList.addAll(bean.getData().getDatalist());
    }

    /**
     * Counts down 60 seconds in 1-second steps, showing the seconds left on the button; it is
     * started only by getVerifyCodeSuccess.
     */
    public CountDownTimerCopyFromAPI26 timer = new CountDownTimerCopyFromAPI26(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds rather than truncates, so 59,980 ms left shows "60s" and 1,200 ms shows "1s".
            long tt = Math.round((double) millisUntilFinished / 1000);
            tv_get_verify.setText(tt + "s");
        }

        @Override
        public void onFinish() {
            tv_get_verify.setEnabled(true);
            tv_get_verify.setText("获取验证码");
        }
    };

    /**
     * The button stays disabled until the timer's onFinish re-enables it, so a new code cannot be
     * requested for 60 seconds; the code field is cleared for the new code.
     */
    public void getVerifyCodeSuccess(GetVerifyCodeBean bean) {
        dismissLoading();
        timer.start();
        et_verify.setText("");
        tv_get_verify.setEnabled(false);
    }

    /**
     * Closes this screen and also finishes the activity held in SelectStoreTypeActivity.instance,
     * so both leave the back stack together.
     */
    public void addStoreSuccess(AddStoreBean bean) {
        dismissLoading();
        T.showToast(AddStoreActivity.this, bean.getMsg());
        SelectStoreTypeActivity.instance.finish();
        finish();
    }

    /**
     * Shows the server message and unlocks submit so the user can correct fields and retry.
     */
    public void addStoreFail(AddStoreBean bean) {
        dismissLoading();
        T.showToast(AddStoreActivity.this, bean.getMsg());
        tv_submit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
