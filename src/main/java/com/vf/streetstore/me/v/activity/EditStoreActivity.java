/*
 * Loads a store's details by the "storeId" extra, lets the user change cover, album, name, region,
 * address and business hours, then sends every value back through EditStorePresenter or closes the
 * store. initData asks the presenter for details under a loading dialog, and
 * getStoreDetailsInfoSuccess fills both the fields and the views. Edits then overwrite those same
 * fields: child screens report back through onActivityResult under request codes 1000 to 1003,
 * while the address selector and the time pickers write to the fields directly. Submit reads
 * whatever the fields hold at that moment.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.L;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreDetailsBean;
import com.vf.streetstore.me.m.CloseStoreBean;
import com.vf.streetstore.me.m.EditStoreBean;
import com.vf.streetstore.me.p.EditStorePresenter;
import com.vf.streetstore.me.ui.BusinessTimeXPopup;
import com.vf.streetstore.me.util.AddressSelectorUtils;
import com.vf.streetstore.me.util.MainConstant;
import com.vf.streetstore.me.util.PlusImageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditStoreActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout rl_cover;
    private QMUIRadiusImageView iv_cover;
    private RelativeLayout rl_picture;
    private QMUIRadiusImageView iv_picture;
    private TextView tv_pic_num;
    private RelativeLayout rl_name;
    private TextView tv_name;
    private RelativeLayout rl_belong_shop;
    private TextView tv_field_one;
    private TextView tv_shop;
    private ImageView iv_four;
    private RelativeLayout rl_position;
    private TextView tv_field_two;
    private TextView tv_position;
    private ImageView iv_five;
    private RelativeLayout rl_business_time;
    private TextView tv_business_time;
    private ImageView iv_six;
    private RelativeLayout rl_license;
    private QMUIRadiusImageView iv_license;
    private TextView tv_submit;
    private TextView tv_close;

    /**
     * Album image URLs, passed to StorePicActivity and PlusImageActivity and joined with commas on
     * submit; details loading refills this list in place, while result 1001 replaces it with a new
     * list.
     */
    private ArrayList<String> picPaths=new ArrayList<>();

    private AddressSelectorUtils addressSelectorUtils;

    private EditStorePresenter editStorePresenter;

    private int storeId;

    private String coverUrl;    //封面图URL
    private String storeName;
    /**
     * Region ids come either from the loaded details (region1 to region3) or from the address
     * selector callback, and are sent unchanged on submit.
     */
    private int province;
    private int city;
    private int area;
    private String position;
    /**
     * Comma-separated day codes "0" to "6", the form initDay decodes; this and the two times below
     * start as empty strings rather than null, so a submit before details arrive still sends
     * strings.
     */
    private String openDay="";
    private String openTime="";
    private String closeTime="";
    /**
     * Display label built by initDay and shown in front of the open and close times.
     */
    private String day="周";

    /**
     * Pieces of the last string given to initDay.
     */
    private String[] days;
    private String licenseUrl;

    @Override
    protected int getRootID() {
        return R.layout.activity_edit_store;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back=findViewById(R.id.iv_back);
        tv_title=findViewById(R.id.tv_title);

        rl_cover=findViewById(R.id.rl_cover);
        iv_cover=findViewById(R.id.iv_cover);

        rl_picture=findViewById(R.id.rl_picture);
        iv_picture=findViewById(R.id.iv_picture);
        tv_pic_num=findViewById(R.id.tv_pic_num);

        rl_name=findViewById(R.id.rl_name);
        tv_name=findViewById(R.id.tv_name);

        rl_belong_shop=findViewById(R.id.rl_belong_shop);
        tv_field_one=findViewById(R.id.tv_field_one);
        tv_shop=findViewById(R.id.tv_shop);
        iv_four=findViewById(R.id.iv_four);

        rl_position=findViewById(R.id.rl_position);
        tv_field_two=findViewById(R.id.tv_field_two);
        tv_position=findViewById(R.id.tv_position);
        iv_five=findViewById(R.id.iv_five);

        rl_business_time=findViewById(R.id.rl_business_time);
        tv_business_time=findViewById(R.id.tv_business_time);
        iv_six=findViewById(R.id.iv_six);

        rl_license=findViewById(R.id.rl_license);
        iv_license=findViewById(R.id.iv_license);

        tv_submit=findViewById(R.id.tv_submit);
        tv_close=findViewById(R.id.tv_close);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        editStorePresenter=new EditStorePresenter(this);
        // Falls back to -1 when the extra is missing; the presenter is still called with that
        // value.
        storeId = getIntent().getIntExtra("storeId", -1);
        // Dismissed in getStoreDetailsInfoSuccess.
        showLoading("");
        editStorePresenter.storeDetailsInfo(storeId, null);
        // Picking a region updates only the three ids and the label; position, the detailed
        // address, stays as it was.
        addressSelectorUtils=new AddressSelectorUtils(this, new AddressSelectorUtils.getAddress() {
            @Override
            public void addressSelect(int province, String provinceName, int city, String cityName, int area, String areaName) {
                EditStoreActivity.this.province=province;
                EditStoreActivity.this.city=city;
                EditStoreActivity.this.area=area;
                tv_shop.setText(provinceName+" "+cityName+" "+areaName);
            }
        });
        initTitle();
        initContent();
        initBtn();
    }

    private void initTitle(){
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("编辑店铺信息");
    }

    private void initContent(){
        rl_cover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1000 is matched in onActivityResult, which reads the new cover from
                // the "url" extra.
                startActivityForResult(new Intent(EditStoreActivity.this,StoreCoverActivity.class)
                        .putExtra("type",1)
                        .putExtra("judge",1)
                        .putExtra("coverUrl",coverUrl),1000);
            }
        });
        iv_cover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // coverUrl is null until details arrive, so an early tap previews a one-item list
                // holding null.
                ArrayList<String> list=new ArrayList<>();
                list.add(coverUrl);
                Intent intent=new Intent(EditStoreActivity.this,PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list",list);
                intent.putExtra("position",0);
                // REQUEST_CODE_MAIN has no branch in onActivityResult, so data returned from the
                // preview is ignored.
                startActivityForResult(intent,MainConstant.REQUEST_CODE_MAIN);
            }
        });
        rl_picture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The ArrayList goes through putExtra's Serializable overload; the edited list
                // comes back under "picPaths" with code 1001.
                startActivityForResult(new Intent(EditStoreActivity.this,StorePicActivity.class)
                        .putExtra("judge",1)
                        .putExtra("picPaths",picPaths),1001);
            }
        });
        iv_picture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent=new Intent(EditStoreActivity.this,PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list",picPaths);
                intent.putExtra("position",0);
                startActivityForResult(intent,MainConstant.REQUEST_CODE_MAIN);
            }
        });

        rl_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ModifyNameActivity with type 1 edits the name and returns it under "storeName"
                // with code 1002.
                startActivityForResult(new Intent(EditStoreActivity.this,ModifyNameActivity.class)
                        .putExtra("type",1)
                        .putExtra("storeName",storeName),1002);
            }
        });

        rl_belong_shop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                addressSelectorUtils.show();
            }
        });
        rl_position.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The same screen with type 2 edits the detailed address and returns it under
                // "position" with code 1003.
                startActivityForResult(new Intent(EditStoreActivity.this,ModifyNameActivity.class)
                        .putExtra("type",2)
                        .putExtra("position",position),1003);
            }
        });

        rl_business_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideInput();
                new XPopup.Builder(EditStoreActivity.this)
                        .atView(v)
                        .enableDrag(false)
                        .asCustom(new BusinessTimeXPopup(EditStoreActivity.this, new BusinessTimeXPopup.GetResultListener() {
                            @Override
                            public void getResult(String tip) {
                                // The popup yields comma-separated day codes, kept raw in openDay
                                // for submit and turned into the label by initDay.
                                L.e("days",tip);
                                openDay=tip;
                                initDay(tip);

                                //营业时间选择器
                                TimePickerView timePickerView = new TimePickerBuilder(EditStoreActivity.this, new OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        // 24-hour output, for example 9:05 pm becomes "21:05".
                                        SimpleDateFormat format=new SimpleDateFormat("HH:mm");
                                        openTime=format.format(date);
                                        TimePickerView timePickerView1 = new TimePickerBuilder(EditStoreActivity.this, new OnTimeSelectListener() {
                                            @Override
                                            public void onTimeSelect(Date date, View v) {
                                                SimpleDateFormat format=new SimpleDateFormat("HH:mm");
                                                closeTime=format.format(date);

                                                // With day "周一 三 " this gives "周一 三  09:00~18:00";
                                                // the double space comes from initDay's trailing
                                                // space plus this one.
                                                tv_business_time.setText(day+" "+openTime+"~"+closeTime);
                                                tv_business_time.setTextColor(Color.parseColor("#1A1A1A"));
                                            }
                                        }).setType(new boolean[]{false, false, false, true, true, false})
                                                .setTitleText("请选择店铺休息时间")
                                                .setTitleColor(Color.parseColor("#1A1A1A"))
                                                .setTitleSize(17)
                                                .setCancelColor(Color.parseColor("#1A1A1A"))
                                                .setSubmitColor(Color.parseColor("#FF5E00"))
                                                .build();
                                        timePickerView1.show();
                                    }
                                }).setType(new boolean[]{false, false, false, true, true, false})
                                        .setTitleText("请选择店铺营业时间")
                                        .setTitleColor(Color.parseColor("#1A1A1A"))
                                        .setTitleSize(17)
                                        .setCancelColor(Color.parseColor("#1A1A1A"))
                                        .setSubmitText("下一步")
                                        .setSubmitColor(Color.parseColor("#FF5E00"))
                                        .build();
                                timePickerView.show();
                            }
                        })).show();
            }
        });

        iv_license.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ArrayList<String> list=new ArrayList<>();
                list.add(licenseUrl);
                Intent intent=new Intent(EditStoreActivity.this,PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list",list);
                intent.putExtra("position",0);
                startActivityForResult(intent,MainConstant.REQUEST_CODE_MAIN);
            }
        });
    }

    /**
     * Splits the codes on commas and appends the weekday character plus a space for each code, so
     * "1,3,5" becomes "周一 三 五 ". Unknown codes are skipped. An empty string splits to one empty
     * piece, so the label stays "周". A null argument makes split throw a NullPointerException.
     */
    private void initDay(String days){
        day="周";
        this.days=days.split(",");
        // Seven or more codes collapse to "周一至周日", whatever the codes are.
        if(this.days.length<=6) {
            for (int i = 0; i < this.days.length; i++) {
                switch (this.days[i]) {
                    case "0":
                        day = day + "日 ";
                        break;
                    case "1":
                        day = day + "一 ";
                        break;
                    case "2":
                        day = day + "二 ";
                        break;
                    case "3":
                        day = day + "三 ";
                        break;
                    case "4":
                        day = day + "四 ";
                        break;
                    case "5":
                        day = day + "五 ";
                        break;
                    case "6":
                        day = day + "六 ";
                        break;
                }
            }
        }else {
            day="周一至周日";
        }
    }

    private void initBtn(){
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //图片String
                StringBuilder url = new StringBuilder();
                // Joins without a leading comma, so ["a","b"] gives "a,b" and an empty list gives
                // "".
                for (int i = 0; i < picPaths.size(); i++) {
                    if (url.length() > 0) {
                        url.append(",");
                    }
                    url.append(picPaths.get(i));
                }

                // Dismissed in editStoreSuccess.
                showLoading("");

                // Every value is sent, changed or not, so unedited fields carry what
                // getStoreDetailsInfoSuccess loaded.
                editStorePresenter.editStore(storeId,
                                             coverUrl,
                                             String.valueOf(url),
                                             storeName,
                                             province,
                                             city,
                                             area,
                                             position,
                                             openDay,
                                             openTime,
                                             closeTime);
            L.e(storeId+" "+coverUrl+" "+url+" "+storeName+" "+province+" "+city+" "+area+" "+position+" "+openDay+" "+openTime+" "+closeTime);
            }
        });

        tv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Called directly on tap, with no confirmation and no loading dialog.
                editStorePresenter.closeStore(storeId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, as from a back press, is dropped here; resultCode itself is never
        // checked.
        if(data==null){
            return;
        }

        if(requestCode==1000){
            coverUrl=data.getStringExtra("url");
            Glide.with(this).load(coverUrl).into(iv_cover);
        }
        if(requestCode==1001){
            // The returned list replaces the field, and the next line reads index 0, so this
            // branch needs at least one path back.
            picPaths=data.getStringArrayListExtra("picPaths");
            Glide.with(this).load(picPaths.get(0)).into(iv_picture);
            // Shows the count as "等N张", for example "等3张" for three images.
            tv_pic_num.setText("等"+picPaths.size()+"张");
        }
        if(requestCode==1002){
            storeName = data.getStringExtra("storeName");
            tv_name.setText(storeName);
        }
        if(requestCode==1003){
            position = data.getStringExtra("position");
            tv_position.setText(position);
        }
    }

    /**
     * Copies the details into the fields and views. Type 1 locks the region, address and hours
     * rows, hides their arrows, and shows market, floor and house number instead. Any other type
     * unlocks them and shows region names and the address.
     */
    public void getStoreDetailsInfoSuccess(StoreDetailsBean bean){
        dismissLoading();
        
        coverUrl=bean.getData().getCover();
        Glide.with(this).load(bean.getData().getCover()).error(R.mipmap.icon_app_start).into(iv_cover);
        // Cleared and refilled, not reassigned, so the same list object stays referenced by the
        // screen.
        picPaths.clear();
        for(int i=0;i<bean.getData().getAlbum().size();i++){
            picPaths.add(bean.getData().getAlbum().get(i));
        }
        // Loads null when the album is empty, so Glide shows the error image instead of indexing
        // an empty list.
        Glide.with(this).load(picPaths.isEmpty() ? null : picPaths.get(0)).error(R.mipmap.icon_app_start).into(iv_picture);
        tv_pic_num.setText("等"+picPaths.size()+"张");
        storeName=bean.getData().getName();
        tv_name.setText(bean.getData().getName());

        // Region ids and address are stored in both branches below, so a locked type 1 store still
        // submits its loaded values.
        province=bean.getData().getRegion1();
        city=bean.getData().getRegion2();
        area=bean.getData().getRegion3();
        position=bean.getData().getAddress();

        if(bean.getData().getType()==1){
            rl_belong_shop.setEnabled(false);
            tv_field_one.setText("所属商城");
            tv_shop.setText(bean.getData().getMarket_name());
            iv_four.setVisibility(View.GONE);

            rl_position.setEnabled(false);
            tv_field_two.setText("店铺位置");
            // Floor and house number names joined by a space, for example "3F 201".
            tv_position.setText(bean.getData().getFloor_name()+" "+bean.getData().getHouse_number_name());
            iv_five.setVisibility(View.GONE);

            rl_business_time.setEnabled(false);
            iv_six.setVisibility(View.GONE);
        }else {
            rl_belong_shop.setEnabled(true);
            tv_field_one.setText("所在位置");
            tv_shop.setText(bean.getData().getRegion1Name()+" "+bean.getData().getRegion2Name()+" "+bean.getData().getRegion3Name());
            iv_four.setVisibility(View.VISIBLE);

            rl_position.setEnabled(true);
            tv_field_two.setText("具体位置");
            position=bean.getData().getAddress();
            tv_position.setText(bean.getData().getAddress());
            iv_five.setVisibility(View.VISIBLE);

            rl_business_time.setEnabled(true);
            iv_six.setVisibility(View.VISIBLE);
        }

        // Hours from the server go through initDay, the same path as the picker, so both sources
        // give the same label format.
        openDay=bean.getData().getDay();
        openTime=bean.getData().getOpen_time();
        closeTime=bean.getData().getClose_time();
        initDay(openDay);
        tv_business_time.setText(day+" "+openTime+"~"+closeTime);

        Glide.with(this).load(bean.getData().getLicense()).error(R.mipmap.icon_app_start).into(iv_license);
        licenseUrl=bean.getData().getLicense();

    }

    /**
     * Shows the server's message and leaves the screen once the edit is saved.
     */
    public void editStoreSuccess(EditStoreBean bean){
        dismissLoading();
        com.vf.commonlib.utils.T.showToast(this,bean.getMsg());
        finish();
    }

    /**
     * Closes both this screen and the store list screen; MyStoreActivity.instance must be set, or
     * the call throws a NullPointerException.
     */
    public void closeStoreSuccess(CloseStoreBean bean){
        com.vf.commonlib.utils.T.showToast(this,"关闭成功");
        MyStoreActivity.instance.finish();

        finish();//关闭当前页面
    }
}
