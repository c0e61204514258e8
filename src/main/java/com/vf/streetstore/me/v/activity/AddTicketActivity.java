/*
 * Builds a form for creating a store coupon and sends it to AddGoodTicketPresenter when the user
 * taps release. Text watchers on the number fields clear any value that starts with "0". Two type
 * options decide whether the coupon applies to the whole store (type 1) or to one linked product
 * (type 2). The linked product is chosen in RelationGoodsActivity and comes back through
 * onActivityResult, and start and end times come from time pickers. Validated values are sent to
 * the presenter, and addGoodTicketSuccess closes the loading state and the screen.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.MaxTextLengthFilter;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.AddGoodThingBean;
import com.vf.streetstore.me.p.AddGoodTicketPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTicketActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private EditText et_name,et_discount_money,et_full_money,et_ticket_num;  //名称
    private TextView tv_name_num,tv_use_range,tv_start_time,tv_end_time,tv_type_store,tv_type_goods,tv_release;  //数量   使用时间
    private RelativeLayout rl_use_range,rl_start_time,rl_end_time;
    private ImageView iv_left_one;
    /**
     * Also sent to the presenter as the coupon type, and the release check reads it to decide
     * whether a linked product is required.
     */
    private int type = 1;  // 1 全部商品  2 关联商品
    /**
     * storeId is replaced from the intent in initData. goodsId stays 0 while no product is linked,
     * and the release check treats 0 as "none chosen" in type 2.
     */
    private int storeId,goodsId = 0;  //店铺id
    /**
     * Each holds a timestamp string from DateUtils.date2TimeStamp, and an empty string means no
     * time has been picked yet.
     */
    private String sTime = "",eTime = "";  //时间戳
    private AddGoodTicketPresenter presenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_add_ticket;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        et_name = findViewById(R.id.et_name);
        tv_name_num = findViewById(R.id.tv_name_num);
        et_discount_money = findViewById(R.id.et_discount_money);
        et_full_money = findViewById(R.id.et_full_money);
        tv_type_store = findViewById(R.id.tv_type_store);
        tv_type_goods = findViewById(R.id.tv_type_goods);
        rl_use_range = findViewById(R.id.rl_use_range);
        tv_use_range = findViewById(R.id.tv_use_range);
        iv_left_one = findViewById(R.id.iv_left_one);
        et_ticket_num = findViewById(R.id.et_ticket_num);
        rl_start_time = findViewById(R.id.rl_start_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        rl_end_time = findViewById(R.id.rl_end_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_release = findViewById(R.id.tv_release);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter gets this activity so its result can come back through
        // addGoodTicketSuccess.
        presenter = new AddGoodTicketPresenter(this);

        // If the caller passes no storeId, -1 is used, and that value is still passed on to
        // RelationGoodsActivity and to the request.
        storeId = getIntent().getIntExtra("storeId",-1);

        // These setup calls use the view fields, so initUI must already have bound them when this
        // runs.
        initTitle();
        initInput();
        textListener();
        initType();
        initSelect();
        initBtn();
    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        tv_title.setText("新增好券");
    }

    //过滤表情符号
    private void initInput() {
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");//需要过滤掉的字符
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if(!matcher.find()){
                    return null;
                }else {
                    T.showToast(AddTicketActivity.this, "只能输入汉字，英文，数字");
                    return "";
                }
            }
        };
        // The name field gets a 40-character MaxTextLengthFilter, the same limit as the "/40"
        // counter that the name watcher shows.
        et_name.setFilters(new InputFilter[]{new MaxTextLengthFilter(this,40)});
    }

    private void textListener() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts trimmed text, so "  ab " shows "2/40" even though the field
                // holds five characters.
                tv_name_num.setText((et_name.getText().toString().trim()).length()+"/40");
            }
        });

        et_discount_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The empty check also stops a loop: setText("") below fires this watcher again,
                // but empty text skips the test.
                if (!(et_discount_money.getText().toString().trim()).equals("")){
                    // Only the first character is checked. Typing "05" or "0.5" clears the field,
                    // while "50" is kept.
                    if (((et_discount_money.getText().toString().trim()).substring(0,1)).equals("0")){
                        T.showToast(AddTicketActivity.this,"请输入大于0的数值");
                        et_discount_money.setText("");
                    }
                }
            }
        });

        et_full_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same leading-zero rule as the discount field, used here for the minimum spend.
                if (!(et_full_money.getText().toString().trim()).equals("")){
                    if (((et_full_money.getText().toString().trim()).substring(0,1)).equals("0")){
                        T.showToast(AddTicketActivity.this,"请输入大于0的数值");
                        et_full_money.setText("");
                    }
                }
            }
        });

        et_ticket_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same leading-zero rule for the issue quantity, so a count such as "0" or "07" is
                // cleared at once.
                if (!(et_ticket_num.getText().toString().trim()).equals("")){
                    if (((et_ticket_num.getText().toString().trim()).substring(0,1)).equals("0")){
                        T.showToast(AddTicketActivity.this,"请输入大于0的数值");
                        et_ticket_num.setText("");
                    }
                }
            }
        });
    }

    private void initType() {
        // The screen starts in type 1, so the product selector is disabled until the
        // linked-product option is tapped.
        tv_use_range.setEnabled(false);

        tv_type_store.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                type = 1;
                // Going back to the whole-store type drops any linked product, so the request
                // sends goodsId 0.
                goodsId = 0;
                tv_type_store.setTextColor(Color.parseColor("#FF5E00"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_me_select);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_type_store.setCompoundDrawables(drawable, null, null, null);
                tv_type_goods.setTextColor(Color.parseColor("#1A1A1A"));
                Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_me_unselect);
                // 这一步必须要做,否则不会显示.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_type_goods.setCompoundDrawables(drawable1, null, null, null);

                tv_use_range.setText("全部商品");
                tv_use_range.setTextColor(Color.parseColor("#1A1A1A"));
                tv_use_range.setEnabled(false);
                iv_left_one.setVisibility(View.GONE);
            }
        });

        tv_type_goods.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Selecting this type enables the product selector below. The release check then
                // fails until onActivityResult stores a non-zero goodsId.
                type = 2;
                tv_type_store.setTextColor(Color.parseColor("#1A1A1A"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_me_unselect);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_type_store.setCompoundDrawables(drawable, null, null, null);
                tv_type_goods.setTextColor(Color.parseColor("#FF5E00"));
                Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_me_select);
                // 这一步必须要做,否则不会显示.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_type_goods.setCompoundDrawables(drawable1, null, null, null);

                tv_use_range.setText("请选择关联商品");
                tv_use_range.setTextColor(Color.parseColor("#E6E6E6"));
                tv_use_range.setEnabled(true);
                iv_left_one.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initSelect() {
        tv_use_range.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Request code 1000 is the one onActivityResult checks, and storeId goes along
                // with it.
                startActivityForResult(new Intent(AddTicketActivity.this,RelationGoodsActivity.class)
                        .putExtra("storeId",storeId),1000);
            }
        });

        rl_start_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                hideInput();
                TimePickerView pvTime = new TimePickerBuilder(AddTicketActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // The picker hides seconds, so the time is formatted to the minute and
                        // ":00" is added. For example, 09:30 becomes "09:30:00", both on screen
                        // and in the string that is parsed back into sTime.
                        String mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                        tv_start_time.setText(mTime+":00");
                        tv_start_time.setTextColor(Color.parseColor("#1A1A1A"));
                        sTime = String.valueOf(DateUtils.date2TimeStamp(mTime+":00", "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                        .setTitleText("请选择上架时间")
                        .setTitleColor(Color.parseColor("#1A1A1A"))
                        .setTitleSize(17)
                        .setCancelColor(Color.parseColor("#1A1A1A"))
                        .setSubmitColor(Color.parseColor("#FF5E00"))
                        .build();
                pvTime.show();
            }
        });

        rl_end_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                hideInput();
                TimePickerView pvTime = new TimePickerBuilder(AddTicketActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // Same minute-to-seconds handling as the start picker, stored in eTime.
                        String mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                        tv_end_time.setText(mTime+":00");
                        tv_end_time.setTextColor(Color.parseColor("#1A1A1A"));
                        eTime = String.valueOf(DateUtils.date2TimeStamp(mTime+":00", "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                        .setTitleText("请选择到期时间")
                        .setTitleColor(Color.parseColor("#1A1A1A"))
                        .setTitleSize(17)
                        .setCancelColor(Color.parseColor("#1A1A1A"))
                        .setSubmitColor(Color.parseColor("#FF5E00"))
                        .build();
                pvTime.show();
            }
        });
    }

    private void initBtn() {
        tv_release.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checks run in a fixed order, and the first one that fails shows its toast and
                // stops the release. The order is name, discount, minimum spend, amount
                // comparison, linked product, quantity, then end time.
                if (et_name.getText().toString().trim().equals("")){
                    T.showToast(AddTicketActivity.this,"请输入好券名称");
                    return;
                }
                if (et_discount_money.getText().toString().trim().equals("")){
                    T.showToast(AddTicketActivity.this,"请输入优惠金额");
                    return;
                }
                if (et_full_money.getText().toString().trim().equals("")){
                    T.showToast(AddTicketActivity.this,"请输入满减条件");
                    return;
                }
                try {
                    // The discount may equal the minimum spend but not exceed it. A discount of 10
                    // with a spend of 10 passes, while 20 against 10 is rejected.
                    if (Double.parseDouble(et_discount_money.getText().toString().trim()) > Double.parseDouble(et_full_money.getText().toString().trim())){
                        T.showToast(AddTicketActivity.this,"购物金额不可小于优惠金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    T.showToast(AddTicketActivity.this,"请输入大于0的数值");
                    return;
                }
                // The linked-product rule applies only to type 2, so a whole-store coupon passes
                // with goodsId 0.
                if (type == 2 && goodsId == 0){
                    T.showToast(AddTicketActivity.this,"请选择关联商品");
                    return;
                }
                if (et_ticket_num.getText().toString().trim().equals("")){
                    T.showToast(AddTicketActivity.this,"请输入发放数量");
                    return;
                }
                // If no start time was picked, the current time is used, cut to the minute. It is
                // formatted without seconds and parsed back with ":00", the same as the picker's
                // result.
                if (sTime.equals("")){
                    String str = DateUtils.timeStamp2Date(DateUtils.getTimeStamp(), "yyyy-MM-dd HH:mm");
                    sTime = String.valueOf(DateUtils.date2TimeStamp(str+":00", "yyyy-MM-dd HH:mm:ss"));
                }
                // Unlike the start time, the end time has no default and must be picked.
                if (eTime.equals("")){
                    T.showToast(AddTicketActivity.this,"请选择到期时间");
                    return;
                }

                // The loading state started here is dismissed in addGoodTicketSuccess.
                showLoading("");
                presenter.addGoodTicket(storeId,et_name.getText().toString().trim(),
                        et_discount_money.getText().toString().trim(),et_full_money.getText().toString().trim(),
                        type,goodsId,et_ticket_num.getText().toString().trim(),sTime,eTime);

                // Logs the same values that were just passed to the presenter.
                L.e("storeId = "+storeId+" name = "+et_name.getText().toString().trim()+" discount = "+et_discount_money.getText().toString()
                        +" full = "+et_full_money.getText().toString().trim()+" type = "+type+" goodsId = "+goodsId
                        +" num = "+ et_ticket_num.getText().toString().trim()+" sTime = "+sTime+" eTime = "+eTime);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the product screen can return no intent, so the method returns early and the
        // earlier selection stays.
        if (data == null){
            return;
        }
        if (requestCode == 1000){
            // An empty goods name puts the prompt back but leaves goodsId as it was. Only a
            // non-empty name stores a new id, with 0 if the extra is absent.
            if (data.getStringExtra("goodsName").equals("")){
                tv_use_range.setText("请选择关联商品");
                tv_use_range.setTextColor(Color.parseColor("#E6E6E6"));
            }else {
                goodsId = data.getIntExtra("goodsId",0);
                tv_use_range.setText(data.getStringExtra("goodsName"));
                tv_use_range.setTextColor(Color.parseColor("#1A1A1A"));
            }
        }
    }

    /**
     * Ends the release flow: clears the loading state, shows the message from the result bean, and
     * closes the form.
     */
    public void addGoodTicketSuccess(AddGoodThingBean bean){
        dismissLoading();
        T.showToast(this,bean.getMsg());
        finish();
    }
}
