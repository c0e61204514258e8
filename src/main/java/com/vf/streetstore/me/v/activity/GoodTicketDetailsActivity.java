/*
 * Shows one coupon's details and its lists of receive or use records. The upper card comes
 * entirely from intent extras read in initData and is drawn once by initTitle and initTicket; only
 * the record list is fetched. Each click in initRecord installs a fresh adapter over one of two
 * lists and asks the presenter for that kind of record. The presenter answers through
 * goodTicketReceiveSuccess or goodTicketUseSuccess, which refill the matching list. The receive
 * view is the default and is set up and requested at start.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.DateUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.ReceiveTicketDetailsAdapter;
import com.vf.streetstore.me.adapter.UseTicketDetailsAdapter;
import com.vf.streetstore.me.m.GoodTicketReceiveDetailsBean;
import com.vf.streetstore.me.m.GoodTicketUseDetailsBean;
import com.vf.streetstore.me.p.GoodTicketDetailsPresenter;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:好券详情
 */
public class GoodTicketDetailsActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_ticket_name;
    private TextView tv_discount_money;
    private TextView tv_full_money;
    private TextView tv_ticket_type;
    private TextView tv_use_range;
    private TextView tv_receive_time;
    private TextView tv_expire_time;
    private TextView tv_grant_num;
    private TextView tv_use_num;
    private TextView tv_receive_num;
    private TextView tv_no_use_num;
    private TextView tv_receive_record;
    private TextView tv_use_record;
    private TextView tv_type;
    private RecyclerView recyclerView;
    private ReceiveTicketDetailsAdapter receiveAdapter;
    private UseTicketDetailsAdapter useAdapter;

    /**
     * These ints default to -1 when their extra is missing, so a missing count shows as -1 in the
     * card.
     */
    private int id, type, quantity, receive, use, noUse;
    private String name, amount, fullMoney, range;
    /**
     * Both default to 0 when absent. They feed the date labels and the publish check in
     * initTicket.
     */
    private Long sTime, eTime;
    private GoodTicketDetailsPresenter presenter;
    /**
     * These lists live for the whole activity and are handed to each new adapter, so a list's old
     * rows stay until the next response refills it.
     */
    private List<GoodTicketReceiveDetailsBean.DataDTO.DatalistDTO> receiveList = new ArrayList<>();
    private List<GoodTicketUseDetailsBean.DataDTO.DatalistDTO> useList = new ArrayList<>();

    @Override
    protected int getRootID() {
        return R.layout.activity_release_ticket_details;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_ticket_name = findViewById(R.id.tv_ticket_name);
        tv_discount_money = findViewById(R.id.tv_discount_money);
        tv_full_money = findViewById(R.id.tv_full_money);
        tv_ticket_type = findViewById(R.id.tv_ticket_type);
        tv_use_range = findViewById(R.id.tv_use_range);
        tv_receive_time = findViewById(R.id.tv_receive_time);
        tv_expire_time = findViewById(R.id.tv_expire_time);
        tv_grant_num = findViewById(R.id.tv_grant_num);
        tv_use_num = findViewById(R.id.tv_use_num);
        tv_receive_num = findViewById(R.id.tv_receive_num);
        tv_no_use_num = findViewById(R.id.tv_no_use_num);
        tv_receive_record = findViewById(R.id.tv_receive_record);
        tv_use_record = findViewById(R.id.tv_use_record);
        tv_type = findViewById(R.id.tv_type);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new GoodTicketDetailsPresenter(this);
        Intent intent = getIntent();
        // id keys both record requests.
        id = intent.getIntExtra("id", -1);
        // name must be present, because initTitle and initTicket call length on it.
        name = intent.getStringExtra("name");
        amount = intent.getStringExtra("amount");
        fullMoney = intent.getStringExtra("fullMoney");
        type = intent.getIntExtra("type", -1);
        range = intent.getStringExtra("range");
        sTime = intent.getLongExtra("sTime", 0);
        eTime = intent.getLongExtra("eTime", 0);
        quantity = intent.getIntExtra("quantity", -1);
        receive = intent.getIntExtra("receive", -1);
        use = intent.getIntExtra("use", -1);
        noUse = intent.getIntExtra("noUse", -1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The receive adapter is created up front because goodTicketReceiveSuccess notifies it
        // when the request below returns.
        receiveAdapter = new ReceiveTicketDetailsAdapter(receiveList);
        recyclerView.setAdapter(receiveAdapter);
        showLoading("");
        presenter.goodTicketReceive(id);
        // These calls only draw intent data and do not wait for the request.
        initTitle();
        initTicket();
        initRecord();
    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // A title longer than 10 characters keeps its first 10 plus an ellipsis, so a 12-character
        // name loses its last 2.
        if (name.length() > 10) {
            tv_title.setText(name.substring(0, 10) + "···");
        } else {
            tv_title.setText(name);
        }
    }

    private void initTicket() {
        // The current timestamp minus sTime, cast to int; it is positive only when the current
        // timestamp is past sTime.
        int days = (int) (DateUtils.getTimeStamp() - sTime);
        if (days > 0) {
            tv_ticket_name.setText(name);
        } else {
            if (name.length() > 10) {
                tv_ticket_name.setText(name.substring(0, 10) + "···（等待上架中）");
                tv_ticket_name.setText(PartTextChangeColorUtils.setSpanColorStr(tv_ticket_name.getText().toString(), "（等待上架中）", Color.parseColor("#FF213E")));
            } else {
                tv_ticket_name.setText(name);
            }
        }
        // Each field is set twice: first the plain text, then a spanned copy in which
        // setSpanColorStr colors the given part (here the amount) orange.
        tv_discount_money.setText("优惠金额：" + amount + "元");
        tv_discount_money.setText(PartTextChangeColorUtils.setSpanColorStr(tv_discount_money.getText().toString(), amount, Color.parseColor("#FF5E00")));
        tv_full_money.setText("满减条件：满" + fullMoney + "元");
        tv_full_money.setText(PartTextChangeColorUtils.setSpanColorStr(tv_full_money.getText().toString(), fullMoney, Color.parseColor("#FF5E00")));
        // Type 1 gets the store coupon label; every other value, including the -1 default, gets
        // the goods coupon label.
        if (type == 1) {
            tv_ticket_type.setText("好券类型：店铺专属券");
        } else {
            tv_ticket_type.setText("好券类型：商品专属券");
        }
        tv_use_range.setText("使用范围：" + range);
        // Publish time is shown to the second, expiry only as a date.
        tv_receive_time.setText("发布时间：" + DateUtils.timeStamp2Date(sTime, "yyyy-MM-dd HH:mm:ss"));
        tv_expire_time.setText("到期时间：" + DateUtils.timeStamp2Date(eTime, "yyyy-MM-dd"));
        tv_grant_num.setText("发放数量：" + quantity);
        tv_grant_num.setText(PartTextChangeColorUtils.setSpanColorStr(tv_grant_num.getText().toString(), quantity + "", Color.parseColor("#FF5E00")));
        // tv_use_num shows the received count and tv_receive_num shows the used count, matching
        // their labels rather than their ids.
        tv_use_num.setText("已领取：" + receive);
        tv_use_num.setText(PartTextChangeColorUtils.setSpanColorStr(tv_use_num.getText().toString(), receive + "", Color.parseColor("#FF5E00")));
        tv_receive_num.setText("已使用：" + use);
        tv_receive_num.setText(PartTextChangeColorUtils.setSpanColorStr(tv_receive_num.getText().toString(), use + "", Color.parseColor("#FF5E00")));
        tv_no_use_num.setText("未使用：" + noUse);
        tv_no_use_num.setText(PartTextChangeColorUtils.setSpanColorStr(tv_no_use_num.getText().toString(), noUse + "", Color.parseColor("#FF5E00")));
    }

    private void initRecord() {
        tv_receive_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The receive tab switches the header text, the highlight and the adapter to
                // receive records before fetching them.
                tv_type.setText("领取时间");
                tv_receive_record.setTextColor(Color.parseColor("#FF5E00"));
                tv_receive_record.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_use_record.setTextColor(Color.parseColor("#1A1A1A"));
                tv_use_record.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The new adapter is set before the request, so the success callback notifies the
                // adapter that is on screen.
                receiveAdapter = new ReceiveTicketDetailsAdapter(receiveList);
                recyclerView.setAdapter(receiveAdapter);
                showLoading("");
                presenter.goodTicketReceive(id);
            }
        });

        tv_use_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                tv_type.setText("使用时间");
                tv_receive_record.setTextColor(Color.parseColor("#1A1A1A"));
                tv_receive_record.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_use_record.setTextColor(Color.parseColor("#FF5E00"));
                tv_use_record.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // useAdapter is created only here, and goodTicketUse is requested only here, so
                // the use callback finds it set.
                useAdapter = new UseTicketDetailsAdapter(useList);
                recyclerView.setAdapter(useAdapter);
                showLoading("");
                presenter.goodTicketUse(id);
            }
        });
    }

    /**
     * Clears the list handed to the receive adapter, refills it from the response's datalist, then
     * redraws; an empty datalist leaves the list empty.
     */
    public void goodTicketReceiveSuccess(GoodTicketReceiveDetailsBean model) {
        dismissLoading();
        receiveList.clear();
        receiveList.addAll(model.getData().getDatalist());
        receiveAdapter.notifyDataSetChanged();
    }

    /**
     * Does the same refill for use records and notifies the useAdapter created by the use tab
     * click.
     */
    public void goodTicketUseSuccess(GoodTicketUseDetailsBean model) {
        dismissLoading();
        useList.clear();
        useList.addAll(model.getData().getDatalist());
        useAdapter.notifyDataSetChanged();
    }

}
