/*
 * Shows the floors of one shop and a paged list of the stores on the selected floor. initData
 * requests the shop's details with the stored location, and getFloorShopInfo builds the floor list
 * from the reply and requests the first floor's stores. Selecting a floor rebinds the floor list;
 * the binding callback for the highlighted row then requests page 1 of that floor. Store pages
 * arrive through showInfo and are merged into datalistDTOS, which the details adapter shares.
 * Pull-down reloads page 1 of floorId and pull-up fetches its next page.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.FloorDetailsAdapter;
import com.vf.streetstore.home.adapter.FloorSizeAdapter;
import com.vf.streetstore.home.m.FloorShopInfoBean;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.p.FloorNavigationPresenter;

import java.util.ArrayList;
import java.util.List;

public class FloorNavigationActivity extends BaseActivity {
    private FloorNavigationActivity context;
    private int shopId;
    private RelativeLayout rl_go_back;
    private TwinklingRefreshLayout tw_refresh;
    private LinearLayout ll_item;//楼层内容
    private RelativeLayout rl_no_data;//无信息
    private RecyclerView recyclerView_floor;//楼层列表
    private RecyclerView recyclerView_details;//楼层信息列表

    private FloorNavigationPresenter presenter;
    /**
     * Floor that refresh and load-more ask for; set only when the highlighted row is bound, and 0
     * before that.
     */
    private int floorId;
    private FloorSizeAdapter floorSizeAdapter;
    private FloorDetailsAdapter floorDetailsAdapter;
    /**
     * Index of the highlighted floor row; starts at 0, so the first floor is selected when the
     * list is first drawn.
     */
    private int currentPosition = 0;
    private TextView tv_floor;

    private String point = ""; //经纬度
    /**
     * 1-based page of the store list last requested; listnum is the page size.
     */
    private int curpage = 1;
    private int listnum = 10;
    /**
     * Backing list of FloorDetailsAdapter; it is cleared and filled in place so the same adapter
     * keeps showing it.
     */
    private List<FloorShopInfoBean.DataDTO.DatalistDTO> datalistDTOS = new ArrayList<>();

    @Override
    protected int getRootID() {
        return R.layout.activity_floor_navigation;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;
        
        rl_go_back = findViewById(R.id.rl_go_back);
        tw_refresh = findViewById(R.id.tw_refresh);//刷新
        ll_item = findViewById(R.id.ll_item);//楼层内容
        rl_no_data = findViewById(R.id.rl_no_data);//无信息
        recyclerView_details = findViewById(R.id.recyclerView_details);

        rl_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showLoading("请稍等");
        // -1 when the intent carries no "shopId".
        shopId = getIntent().getIntExtra("shopId", -1);
        presenter = new FloorNavigationPresenter(this);

        point = SPHelper.getInstance().getJwInformation(context);
        presenter.getShopDetails(shopId, point);

        //楼层信息标记
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_details.setLayoutManager(manager);
        floorDetailsAdapter = new FloorDetailsAdapter(datalistDTOS);
        recyclerView_details.setAdapter(floorDetailsAdapter);

        initFY();
    }

    /*楼层列表*/
    private void initFloorRecycler(List<ShopDetailsBean.DataDTO.FloorListDTO> list) {
        // Found here rather than in initUI, so this field stays null until a non-empty floor list
        // has arrived.
        recyclerView_floor = findViewById(R.id.recyclerView_floor);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_floor.setLayoutManager(manager);
        floorSizeAdapter = new FloorSizeAdapter(list);
        recyclerView_floor.setAdapter(floorSizeAdapter);

        floorSizeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A click only records the position and rebinds; the request for the new floor is
                // sent from the binding callback below.
                currentPosition = position;
                floorSizeAdapter.notifyDataSetChanged();
            }
        });
        floorSizeAdapter.setItemSelectedCallBack(new FloorSizeAdapter.ItemSelectedCallBack() {
            @Override
            public void convert(@NonNull BaseViewHolder viewHolder, final int position, final ShopDetailsBean.DataDTO.FloorListDTO item) {
                tv_floor = viewHolder.findView(R.id.tv_floor);
                // Runs on every bind of the selected row, so any rebind, such as the one after a
                // click, resets to page 1, shows loading and requests that floor's stores again.
                if (position == currentPosition) {
                    presenter.onDestroy();
                    tv_floor.setTextSize(25);
                    tv_floor.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_floor.setBackgroundColor(Color.parseColor("#FF5E00"));
                    showLoading("");
                    // Stored so later refresh and load-more requests go to this floor.
                    floorId = item.getId();
                    curpage = 1;
                    presenter.getFloorShopInfo(item.getId(), curpage, listnum);

                } else {
                    tv_floor.setTextSize(15);
                    tv_floor.setTextColor(Color.parseColor("#7B7B7B"));
                    tv_floor.setBackgroundColor(Color.parseColor("#F6F6F6"));
                }
            }
        });
    }

    /*楼层信息列表*/
    private void initFloorDetails(List<FloorShopInfoBean.DataDTO.DatalistDTO> list) {
        // Page 1 replaces the list and ends a pull-down; any later page appends and ends a
        // pull-up. Example: 20 rows shown and page 3 returns 10, giving 30 rows.
        if (curpage == 1) {
            datalistDTOS.clear();
            tw_refresh.finishRefreshing();
        } else {
            tw_refresh.finishLoadmore();
        }
        datalistDTOS.addAll(list);
        floorDetailsAdapter.notifyDataSetChanged();
        recyclerView_details.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);
        // The listener is set again on each page; position indexes datalistDTOS, the merged list
        // the adapter shows, so the tapped store's id is sent as "storeId".
        floorDetailsAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                /*店铺id*/
                startActivity(new Intent(context, StoreDetailsActivity.class).putExtra("storeId", datalistDTOS.get(position).getId()));
            }
        });
    }

    /*上拉 下拉*/
    private void initFY() {
        //上下拉刷新
        tw_refresh.setHeaderView(new ProgressLayout(this)); // 设置头部动画
        tw_refresh.setBottomView(new LoadingView(this));// 底部加载 动画
        // 设置刷新
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down always restarts from page 1 of the current floor.
                curpage = 1;
                presenter.getFloorShopInfo(floorId, curpage, listnum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: after page 1, a pull-up makes curpage 2 and asks floorId for page 2 of
                // 10 items; if that fails, showError sets it back to 1.
                curpage++;
                presenter.getFloorShopInfo(floorId, curpage, listnum);
            }
        });
    }

    /**
     * A failed request ends the pull that sent it. A failed load-more steps curpage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        if (curpage > 1) {
            curpage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

    /**
     * Receives each page of stores; whether it replaces or appends depends on curpage at the time
     * it arrives.
     */
    public void showInfo(List<FloorShopInfoBean.DataDTO.DatalistDTO> datalist) {
        dismissLoading();
        //显示数据
        initFloorDetails(datalist);

    }

    public void showNullInfo(String msg) {
        dismissLoading();
        recyclerView_details.setVisibility(View.GONE);
        rl_no_data.setVisibility(View.VISIBLE);
        // The start margin is set to the floor list's width so the empty view sits beside the
        // floors. It reads recyclerView_floor, which is assigned only in initFloorRecycler.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_no_data.getLayoutParams();
        int width = recyclerView_floor.getWidth();
        lp.setMarginStart(width);
        rl_no_data.setLayoutParams(lp);

    }

    public void getFloorShopInfo(List<ShopDetailsBean.DataDTO.FloorListDTO> list) {
        // An empty floor list hides the whole floor area and shows the empty view instead.
        if (list.size() != 0) {
            dismissLoading();
            /*楼层列表*/
            initFloorRecycler(list);
            //显示信息详情列表
            presenter.getFloorShopInfo(list.get(0).getId(), curpage, listnum);

            ll_item.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        } else {
            dismissLoading();
            ll_item.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }


}
