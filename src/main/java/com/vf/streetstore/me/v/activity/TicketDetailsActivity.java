/*
 * Shows one coupon's details from intent extras and draws its code as a QR image. initData reads
 * every value from the intent and writes it straight into the views. The QR bitmap is encoded on a
 * background thread and handed to the UI thread for display. The amount and threshold texts are
 * built first and then recoloured in part. type picks the coupon-type label, and the product row
 * appears only when a shop name is given.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.ThreadUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

/**
 * 优惠券详情
 */
public class TicketDetailsActivity extends BaseActivity {

    private RelativeLayout rl_bg;
    private ImageView iv_back;
    private TextView tv_title;

    private ImageView iv_code_pic;
    //金额number
    private TextView tv_amount;
    //满xx元可用
    private TextView tv_full_money;
    //优惠券领取时间
    private TextView tv_receive_time;
    //截止日期
    private TextView tv_end_time;
    //优惠券类型
    private TextView tv_ticket_type;
    //适用范围
    private TextView tv_use_range;
    //店铺信息
    private TextView tv_store_name;
    //商品专属券商品名称
    private LinearLayout ll_shop;
    private TextView tv_shop_name;
    //定位
    private TextView tv_position;

    /**
     * Text encoded into the QR image.
     */
    private String code;
    private String name;
    private String amount;
    private String fullMinus;
    private String receiveTime;
    private String eTime;
    /**
     * 1 labels a store-exclusive coupon and 2 a product-exclusive one. Any other value, including
     * the default -1, leaves the label unset.
     */
    private int type;
    private String range;
    private String store;
    /**
     * Shown in the product row when not empty; an empty value hides the row.
     */
    private String shop = "";
    private String position;

    @Override
    protected int getRootID() {
        return R.layout.activity_ticket_details;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        rl_bg = findViewById(R.id.rl_bg);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_code_pic = findViewById(R.id.iv_code_pic);
        tv_amount = findViewById(R.id.tv_amount);
        tv_full_money = findViewById(R.id.tv_full_money);
        tv_receive_time = findViewById(R.id.tv_receive_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_ticket_type = findViewById(R.id.tv_ticket_type);
        tv_use_range = findViewById(R.id.tv_use_range);
        tv_store_name = findViewById(R.id.tv_store_name);
        ll_shop = findViewById(R.id.ll_shop);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_position = findViewById(R.id.tv_position);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        amount = intent.getStringExtra("amount");
        fullMinus = intent.getStringExtra("fullMinus");
        receiveTime = intent.getStringExtra("receiveTime");
        eTime = intent.getStringExtra("eTime");
        type = intent.getIntExtra("type", -1);
        range = intent.getStringExtra("range");
        store = intent.getStringExtra("store");
        shop = intent.getStringExtra("shop");
        position = intent.getStringExtra("position");

        rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        iv_back.setColorFilter(Color.parseColor("#000000"));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Names longer than 10 characters are cut to the first 10 plus an ellipsis. For example, a
        // 12-character name shows 10 characters followed by ···.
        if (name.length() > 10) {
            tv_title.setText(name.substring(0, 10) + "···");
        } else {
            tv_title.setText(name);
        }
        tv_title.setTextColor(Color.parseColor("#000000"));
        //开启一个子线程来生成二维码
        Thread qrcode = new Thread(new Runnable() {
            @Override
            public void run() {
                // Encoding runs off the main thread with 300 as the image size. The bitmap is then
                // loaded into the view through Glide on the UI thread, since views may only be
                // touched there.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(code, 300);
                ThreadUtils.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(TicketDetailsActivity.this).load(bitmap).into(iv_code_pic);
                    }
                });
            }
        });
        qrcode.start();

        // The text is set first so the whole string can be read back and passed to setSpanColorStr
        // along with the amount part to colour. For example, an amount of 20 gives 20元 with 20 as
        // the coloured part.
        tv_amount.setText(amount + "元");
        tv_amount.setText(PartTextChangeColorUtils.setSpanColorStr(
                tv_amount.getText().toString(), amount, Color.parseColor("#FF5E00")));
        // Same two-step pattern: a fullMinus of 100 gives 满100元, with 100 passed as the part to
        // colour.
        tv_full_money.setText("满" + fullMinus + "元");
        tv_full_money.setText(PartTextChangeColorUtils.setSpanColorStr(
                tv_full_money.getText().toString(), fullMinus, Color.parseColor("#FF5E00")));
        tv_receive_time.setText(receiveTime);
        tv_end_time.setText(eTime);
        switch (type) {
            case 1:
                tv_ticket_type.setText("店铺专属券");
                break;
            case 2:
                tv_ticket_type.setText("商品专属券");
                break;
        }
        tv_use_range.setText(range);
        tv_store_name.setText(store);
        // An empty shop name hides the product row; any other value is shown in it.
        if (shop.equals("")) {
            ll_shop.setVisibility(View.GONE);
        } else {
            ll_shop.setVisibility(View.VISIBLE);
            tv_shop_name.setText(shop);
        }
        tv_position.setText(position);
    }
}
