/*
 * Lets the user pick one of a store's goods and hands the choice back to the screen that started
 * it as an activity result. initData reads storeId from the launching intent, asks the presenter
 * for the first page, and wires the refresh, list and button listeners. storeGoodsListSuccess
 * replaces the list on page 1 and appends later pages, while showError undoes the page step of a
 * failed load. A tapped row stores its id and name in goodsId and goodsName, and the confirm
 * button writes them into the same intent and finishes.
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.me.adapter.RelationGoodsAdapter;
import com.vf.streetstore.me.p.RelationGoodsPresenter;

import java.util.ArrayList;
import java.util.List;

public class RelationGoodsActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title, tv_determine;
    private TwinklingRefreshLayout tw_refresh;
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data;
    /**
     * Backing rows for the adapter built in initData; every change to it is followed by
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<StoreGoodsListBean.DataDTO.DatalistDTO> list = new ArrayList<>();
    private RelationGoodsAdapter relationGoodsAdapter;

    private RelationGoodsPresenter presenter;
    /**
     * curPage starts at 1 and listNum fixes the page size at 10. goodsId stays -1 and goodsName
     * stays empty until a row is tapped, so confirming without a choice returns those values.
     */
    private int storeId, curPage = 1, listNum = 10, goodsId = -1;
    private String goodsName = "";
    /**
     * Set true by the first load-more and never set back; it gates the no-more-goods toast.
     */
    private boolean isLoadMore;
    /**
     * Kept from getIntent so the confirm handler can reuse it as the result intent, which
     * therefore still carries storeId.
     */
    private Intent intent;

    @Override
    protected int getRootID() {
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
        // Falls back to -1 when the caller passes no storeId.
        storeId = intent.getIntExtra("storeId", -1);

        presenter = new RelationGoodsPresenter(this);
        showLoading("");
        presenter.storeGoodsList(storeId, 2, curPage, listNum);

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("关联商品");

        tw_refresh.setHeaderView(new ProgressLayout(this));
        tw_refresh.setBottomView(new LoadingView(this));
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes the success handler clear the list, so a refresh
                // replaces rows instead of appending duplicates.
                curPage = 1;
                presenter.storeGoodsList(storeId, 2, curPage, listNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances before the request so the success handler sees curPage above 1 and
                // appends. For example, after pages 1 and 2 the next pull asks for page 3.
                curPage++;
                isLoadMore = true;
                presenter.storeGoodsList(storeId, 2, curPage, listNum);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        relationGoodsAdapter = new RelationGoodsAdapter(list);
        recyclerView.setAdapter(relationGoodsAdapter);

        relationGoodsAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Hands the tapped position to the adapter and redraws all rows, then records that
                // row's id and name for the confirm button.
                relationGoodsAdapter.setIndex(position);
                relationGoodsAdapter.notifyDataSetChanged();
                goodsId = list.get(position).getId();
                goodsName = list.get(position).getName();
            }
        });

        tv_determine.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("goodsName", goodsName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * A failed request ends the pull that sent it. A failed load-more steps curPage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        if (curPage > 1) {
            curPage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

    public void storeGoodsListSuccess(StoreGoodsListBean data) {
        dismissLoading();
        if (curPage == 1) {
            list.clear();
            tw_refresh.finishRefreshing();
        } else {
            // An empty page past the first adds nothing and only shows the toast; the rows already
            // loaded stay.
            if (data.getData().getDatalist().size() == 0 && isLoadMore) {
                T.showToast(this, "没有更多商品...");
            }
            tw_refresh.finishLoadmore();
        }
        list.addAll(data.getData().getDatalist());
        relationGoodsAdapter.notifyDataSetChanged();

        // An empty list swaps the RecyclerView for the no-data placeholder, and any rows bring the
        // list back.
        if (list.size() == 0){
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
