/*
 * Lets the user pick one of a store's coupons and returns it to the caller as an activity result.
 * initData reads storeId from the launching intent and fetches the whole list once through the
 * presenter. It turns off both pull-to-refresh and load-more, so there is no paging.
 * storeTicketListSuccess fills the list, a tapped row sets ticketId and ticketName, and the
 * confirm button puts them into the launching intent and finishes.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.RelationTicketAdapter;
import com.vf.streetstore.me.m.RelationTicketBean;
import com.vf.streetstore.me.p.RelationTicketPresenter;

import java.util.ArrayList;
import java.util.List;

public class RelationTicketActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title, tv_determine;
    private TwinklingRefreshLayout tw_refresh;
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data;
    private List<RelationTicketBean.DataDTO> list = new ArrayList<>();
    private RelationTicketAdapter relationTicketAdapter;

    private RelationTicketPresenter presenter;
    /**
     * ticketId stays -1 and ticketName stays empty until a row is tapped, so confirming first
     * returns those defaults.
     */
    private int storeId, ticketId = -1;
    private String ticketName = "";
    private Intent intent;

    @Override
    protected int getRootID() {
        // Reuses the goods-selection layout, which is why initUI looks up the same view ids.
        return R.layout.activity_relation_goods;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tw_refresh = (TwinklingRefreshLayout) findViewById(R.id.tw_refresh);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_determine = (TextView) findViewById(R.id.tv_determine);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        intent = getIntent();
        storeId = intent.getIntExtra("storeId", -1);

        presenter = new RelationTicketPresenter(this);
        showLoading("");
        presenter.storeTicketList(storeId);

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("关联好券");

        // With both gestures off, the single request sent in initData is the only load this screen
        // makes.
        tw_refresh.setEnableRefresh(false);
        tw_refresh.setEnableLoadmore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        relationTicketAdapter = new RelationTicketAdapter(list);
        recyclerView.setAdapter(relationTicketAdapter);

        relationTicketAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the tapped position to the adapter, redraws every row and keeps that
                // row's id and name for the confirm button.
                relationTicketAdapter.setIndex(position);
                relationTicketAdapter.notifyDataSetChanged();
                ticketId = list.get(position).getId();
                ticketName = list.get(position).getName();
            }
        });

        tv_determine.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The result goes into the intent that started this screen, so storeId rides along
                // with the chosen ticket.
                intent.putExtra("ticketId", ticketId);
                intent.putExtra("ticketName", ticketName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void storeTicketListSuccess(RelationTicketBean data) {
        dismissLoading();
        // Appends without clearing; because only one request is sent, the list holds that one
        // response.
        list.addAll(data.getData());
        relationTicketAdapter.notifyDataSetChanged();

        // No entries show the no-data placeholder in place of the RecyclerView.
        if (list.size() == 0){
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
