/*
 * Opens the store-setup flow by listing existing shop stores in a grid next to a separate
 * rl_person_store entry. initData publishes the running instance, asks the presenter for the
 * stores and wires the back button and the rl_person_store row, which opens AddStoreActivity with
 * type 2. getShopStoreSuccess fills storeList and shows the grid only when it has entries. Tapping
 * a grid cell opens AddStoreActivity with type 1 and that store's details as extras.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemGridClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.StoreAdapter;
import com.vf.streetstore.me.m.ShopStoreBean;
import com.vf.streetstore.me.p.SelectStoreTypePresenter;
import com.vf.streetstore.me.ui.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectStoreTypeActivity extends BaseActivity {

    /**
     * Set in initData so other screens can reach the running instance. This static field keeps a
     * reference to the activity until it is destroyed.
     */
    public static SelectStoreTypeActivity instance = null;

    private ImageView iv_back;
    private TextView tv_title, tv_type_one;
    private MyGridView gridView;
    private RelativeLayout rl_person_store;
    /**
     * Backing list for the grid adapter; it is only appended to and never cleared.
     */
    private List<ShopStoreBean.DataDTO> storeList = new ArrayList<>();
    private StoreAdapter adapter;

    private SelectStoreTypePresenter presenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_select_store_type;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_type_one = (TextView) findViewById(R.id.tv_type_one);
        gridView = (MyGridView) findViewById(R.id.gridView);
        rl_person_store = (RelativeLayout) findViewById(R.id.rl_person_store);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        instance = this;
        presenter = new SelectStoreTypePresenter(this);
        showLoading("");
        presenter.getShopStore();

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("完善店铺信息");

        rl_person_store.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends type 2 and no store fields, unlike a grid tap, which sends type 1 plus the
                // chosen store's data.
                startActivity(new Intent(SelectStoreTypeActivity.this, AddStoreActivity.class)
                        .putExtra("type", 2));
            }
        });
    }

    public void getShopStoreSuccess(ShopStoreBean data) {
        dismissLoading();
        storeList.addAll(data.getData());

        // With no stores, the heading tv_type_one and the grid are both hidden, and no adapter or
        // click listener is ever set on the grid.
        if (storeList.size() == 0){
            tv_type_one.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }else {
            tv_type_one.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);

            adapter = new StoreAdapter(this, storeList, data);
            // A transparent selector removes the grid's default press highlight.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new NoDoubleItemGridClickListener() {
                @Override
                public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SelectStoreTypeActivity.this, AddStoreActivity.class);
                    intent.putExtra("type", 1);
                    // Each value is read from the response at the tapped position, which lines up
                    // with storeList when this is the first load.
                    intent.putExtra("shopId", data.getData().get(position).getId());
                    // Concatenating with an empty string turns each region value into a String
                    // extra; a null region becomes the text "null".
                    intent.putExtra("province", "" + data.getData().get(position).getRegion1());
                    intent.putExtra("city", "" + data.getData().get(position).getRegion2());
                    intent.putExtra("area", "" + data.getData().get(position).getRegion3());
                    intent.putExtra("shopName", data.getData().get(position).getName());
                    intent.putExtra("shopAddress", data.getData().get(position).getAddress());
                    intent.putExtra("openDay", data.getData().get(position).getDay());
                    intent.putExtra("openTime", data.getData().get(position).getOpen_time());
                    intent.putExtra("closeTime", data.getData().get(position).getClose_time());
                    intent.putExtra("longitude", data.getData().get(position).getJingdu());
                    intent.putExtra("latitude", data.getData().get(position).getWeidu());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this activity, so a newer
        // instance stored by a later launch is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
