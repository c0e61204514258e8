/*
 * Shows the owner's own store screen: header, category tips, counts of goods, coupons and "thing"
 * posts, plus shortcut rows that open management, add, edit and service screens for that store.
 * initUI binds the views, and initData creates the presenter, reads the starting storeId from the
 * intent and attaches every click listener. Each onResume shows a loading indicator and asks the
 * presenter for store details; getStoreDetailsInfoSuccess then fills the views and caches the
 * store id, approval flag, type and location strings. The click handlers read those cached fields
 * when they run, so what they send depends on the latest details response. The static instance
 * lets other code reach the live screen.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.RoundImageView;
import com.vf.streetstore.home.m.StoreDetailsBean;
import com.vf.streetstore.home.v.activity.StoreDetailsActivity;
import com.vf.streetstore.me.adapter.StoreTipsAdapter;
import com.vf.streetstore.me.m.ApplyRecommendBean;
import com.vf.streetstore.me.p.MyStorePresenter;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的店铺
 */
public class MyStoreActivity extends BaseActivity {
    /**
     * Assigned in initData to the most recently created instance of this screen, and cleared
     * when that instance is destroyed.
     */
    public static MyStoreActivity instance;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_edit;
    private RoundImageView iv_store_head;
    private TextView tv_tore_name;
    private RecyclerView rv_tips;
    private TextView tv_store_position;
    private LinearLayout ll_already_shelves;
    private TextView tv_already_shelves;
    private LinearLayout ll_add_goods;
    private LinearLayout ll_to_audit;
    private TextView tv_to_audit;
    private LinearLayout ll_no_pass;
    private TextView tv_no_pass;
    private LinearLayout ll_already_release;
    private LinearLayout ll_add_ticket;
    private TextView tv_already_release;
    private MyStorePresenter presenter;
    private LinearLayout ll_apply_recommend;
    private LinearLayout ll_add_ad;
    private LinearLayout ll_already_release_thing;
    private TextView tv_already_release_thing;
    private LinearLayout ll_to_audit_thing;
    private TextView tv_to_audit_thing;
    private LinearLayout ll_no_pass_thing;
    private TextView tv_no_pass_thing;
    private LinearLayout ll_add_thing;
    private StoreTipsAdapter adapter;
    /**
     * Backing list for the horizontal tips RecyclerView; getStoreDetailsInfoSuccess refills it in
     * place and then notifies the adapter.
     */
    private List<StoreDetailsBean.DataDTO.ClassifyListDTO> tipsList = new ArrayList<>();
    private LinearLayout ll_store_decorate;
    private LinearLayout ll_agent_operation;

    private int alreadyShelvesNum = 0;
    private int toAuditNum = 0;
    private int noPassNum = 0;
    private int alreadyReleaseNum = 0;
    private String storeName;
    /**
     * Store type from the details response: 1 selects the market, floor and house-number fields,
     * and any other value selects the region and address fields.
     */
    private int type;
    private String shopName;
    private String storePosition;
    private String storeLocation;
    private String storeSpecificLocation;
    /**
     * Starts as the "storeId" intent extra (-1 when absent) and is overwritten by the id in each
     * details response.
     */
    private int storeId;
    /**
     * Approval flag from the details response; 1 blocks almost every action with a toast saying
     * the store information is under review. It stays 0 until the first response arrives, so early
     * taps are not blocked.
     */
    private int isApproval;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_edit = findViewById(R.id.iv_edit);
        iv_store_head = findViewById(R.id.iv_store_head);
        tv_tore_name = findViewById(R.id.tv_tore_name);
        rv_tips = findViewById(R.id.rv_tips);
        tv_store_position = findViewById(R.id.tv_store_position);
        ll_already_shelves = findViewById(R.id.ll_already_shelves);
        tv_already_shelves = findViewById(R.id.tv_already_shelves);
        ll_add_goods = findViewById(R.id.ll_add_goods);
        ll_to_audit = findViewById(R.id.ll_to_audit);
        tv_to_audit = findViewById(R.id.tv_to_audit);
        ll_no_pass = findViewById(R.id.ll_no_pass);
        tv_no_pass = findViewById(R.id.tv_no_pass);
        ll_already_release = findViewById(R.id.ll_already_release);
        tv_already_release = findViewById(R.id.tv_already_release);
        ll_add_ticket = findViewById(R.id.ll_add_ticket);

        ll_already_release_thing = findViewById(R.id.ll_already_release_thing);
        tv_already_release_thing = findViewById(R.id.tv_already_release_thing);
        ll_to_audit_thing = findViewById(R.id.ll_to_audit_thing);
        tv_to_audit_thing = findViewById(R.id.tv_to_audit_thing);
        ll_no_pass_thing = findViewById(R.id.ll_no_pass_thing);
        tv_no_pass_thing = findViewById(R.id.tv_no_pass_thing);
        ll_add_thing = findViewById(R.id.ll_add_thing);

        ll_apply_recommend = findViewById(R.id.ll_apply_recommend);
        ll_add_ad = findViewById(R.id.ll_add_ad);
        ll_store_decorate = findViewById(R.id.ll_store_decorate);
        ll_agent_operation = findViewById(R.id.ll_agent_operation);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Assigns the static field through the instance reference; onDestroy clears it only if it
        // still points here.
        this.instance = this;
        // Must be created before onResume runs, since onResume calls presenter.storeDetailsInfo
        // without a null check.
        presenter = new MyStorePresenter(this);
        storeId = getIntent().getIntExtra("storeId", -1);

        // Only attaches listeners and static text here; the counts, name and position stay empty
        // until details are loaded in onResume.
        initTitle();
        initTips();
        initGoods();
        initTicket();
        initThing();
        initService();

    }

    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Title text means "My store".
        tv_title.setText("我的店铺");
        iv_edit.setVisibility(View.VISIBLE);
        iv_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same review gate used by the other action rows: isApproval == 1 shows the toast,
                // and any other value lets the action go ahead with the current storeId.
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    startActivity(new Intent(MyStoreActivity.this, EditStoreActivity.class).putExtra("storeId", storeId));
                }
            }
        });
    }

    private void initTips() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tips.setLayoutManager(layoutManager);
        adapter = new StoreTipsAdapter(tipsList);
        rv_tips.setAdapter(adapter);

        // Tapping the store name opens the public store details page and skips the review gate,
        // unlike the action rows.
        tv_tore_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(MyStoreActivity.this, StoreDetailsActivity.class).putExtra("storeId", storeId));
            }
        });
    }

    private void initGoods() {
        ll_already_shelves.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    // index 0 opens the goods manager on its first tab; the to-audit and no-pass
                    // rows below send 1 and 2. The name and type come from the last details
                    // response, so they are null and 0 before it arrives.
                    Intent intent = new Intent(MyStoreActivity.this, GoodsManageActivity.class).putExtra("index", 0).putExtra("storeId", storeId).putExtra("storeName", storeName).putExtra("type", type);
                    // Type 1 sends the market name and floor/house-number string, and type 2 sends
                    // the region string and street address. Any other type sends neither pair,
                    // even though getStoreDetailsInfoSuccess fills the region fields for every
                    // type other than 1.
                    if (type == 1) {
                        intent.putExtra("shopName", shopName).putExtra("storePosition", storePosition);
                    } else if (type == 2) {
                        intent.putExtra("storeLocation", storeLocation).putExtra("storeSpecificLocation", storeSpecificLocation);
                    }
                    startActivity(intent);
                }
            }
        });
        ll_add_goods.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    // Same extras as the shelved-goods row, minus "index", so the add-goods screen
                    // gets the store's identity and location.
                    Intent intent = new Intent(MyStoreActivity.this, AddGoodsActivity.class).putExtra("storeId", storeId).putExtra("storeName", storeName).putExtra("type", type);
                    if (type == 1) {
                        intent.putExtra("shopName", shopName).putExtra("storePosition", storePosition);
                    } else if (type == 2) {
                        intent.putExtra("storeLocation", storeLocation).putExtra("storeSpecificLocation", storeSpecificLocation);
                    }
                    startActivity(intent);
                }
            }
        });
        ll_to_audit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    Intent intent = new Intent(MyStoreActivity.this, GoodsManageActivity.class).putExtra("index", 1).putExtra("storeId", storeId).putExtra("storeName", storeName).putExtra("type", type);
                    if (type == 1) {
                        intent.putExtra("shopName", shopName).putExtra("storePosition", storePosition);
                    } else if (type == 2) {
                        intent.putExtra("storeLocation", storeLocation).putExtra("storeSpecificLocation", storeSpecificLocation);
                    }
                    startActivity(intent);
                }
            }
        });
        ll_no_pass.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    Intent intent = new Intent(MyStoreActivity.this, GoodsManageActivity.class).putExtra("index", 2).putExtra("storeId", storeId).putExtra("storeName", storeName).putExtra("type", type);
                    if (type == 1) {
                        intent.putExtra("shopName", shopName).putExtra("storePosition", storePosition);
                    } else if (type == 2) {
                        intent.putExtra("storeLocation", storeLocation).putExtra("storeSpecificLocation", storeSpecificLocation);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void initTicket() {
        ll_already_release.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    // Coupon rows pass only the store id, with no name or location.
                    startActivity(new Intent(MyStoreActivity.this, TicketManageActivity.class).putExtra("storeId", storeId));
                }
            }
        });
        ll_add_ticket.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    startActivity(new Intent(MyStoreActivity.this, AddTicketActivity.class).putExtra("storeId", storeId));
                }
            }
        });
    }

    private void initThing() {
        ll_already_release_thing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    // The "type" extra picks the list in the thing manager: 0 for released, 1 for
                    // pending review, 2 for not passed, as sent by the three rows in this method.
                    startActivity(new Intent(MyStoreActivity.this, GoodThingManageActivity.class).putExtra("type", 0).putExtra("storeId", storeId));
                }
            }
        });
        ll_add_thing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    // The add screen is sent type 1, the same value the pending-review row uses.
                    startActivity(new Intent(MyStoreActivity.this, AddGoodThingActivity.class).putExtra("type", 1).putExtra("storeId", storeId));
                }
            }
        });
        ll_to_audit_thing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    startActivity(new Intent(MyStoreActivity.this, GoodThingManageActivity.class).putExtra("type", 1).putExtra("storeId", storeId));
                }
            }
        });
        ll_no_pass_thing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    startActivity(new Intent(MyStoreActivity.this, GoodThingManageActivity.class).putExtra("type", 2).putExtra("storeId", storeId));
                }
            }
        });
    }

    private void initService() {
        ll_apply_recommend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    // Sends the recommendation request without leaving the screen; the reply
                    // message is shown by applyRecommendSuccess.
                    presenter.applyRecommend(storeId);
                }
            }
        });
        ll_add_ad.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(MyStoreActivity.this, "店铺信息正在审核中");
                } else {
                    startActivity(new Intent(MyStoreActivity.this, HomePageADActivity.class).putExtra("storeId", storeId));
                }
            }
        });


    }

    @Override
    protected int getRootID() {
        return R.layout.activity_my_store;
    }

    /**
     * Closes the loading indicator opened in onResume, then caches the fields the click handlers
     * read and renders every count. It reads data.getData() throughout with no null check, so it
     * assumes a complete response.
     */
    public void getStoreDetailsInfoSuccess(StoreDetailsBean data) {
        dismissLoading();

        // Later navigation uses the server's id rather than the intent extra.
        storeId = data.getData().getId();
        isApproval = data.getData().getIsapproval();

        // Falls back to the app start icon when the cover image fails to load.
        Glide.with(this).load(data.getData().getCover()).error(R.mipmap.icon_app_start).into(iv_store_head);
        this.storeName = data.getData().getName();
        tv_tore_name.setText(data.getData().getName());
        this.type = data.getData().getType();
        if (data.getData().getType() == 1) {
            this.shopName = data.getData().getMarket_name();
            // For a market store, storePosition holds only floor and house number, e.g. floor "2F"
            // and house "A12" give "2F A12", while the label shows the market name first, as in
            // "Central Mall 2F A12".
            this.storePosition = data.getData().getFloor_name() + " " + data.getData().getHouse_number_name();
            tv_store_position.setText(data.getData().getMarket_name() + " " + data.getData().getFloor_name() + " " + data.getData().getHouse_number_name());
        } else {
            // For other types, the three region names joined by spaces go to storeLocation, and
            // the label shows only the street address.
            this.storeLocation = data.getData().getRegion1Name() + " " + data.getData().getRegion2Name() + " " + data.getData().getRegion3Name();
            this.storeSpecificLocation = data.getData().getAddress();
            tv_store_position.setText(data.getData().getAddress());
        }

        // Clearing before addAll keeps repeated resumes from stacking duplicate tips.
        tipsList.clear();
        tipsList.addAll(data.getData().getClassifyList());
        adapter.notifyDataSetChanged();

        alreadyShelvesNum = data.getData().getReleaseNum();
        tv_already_shelves.setText("已上架商品（" + data.getData().getReleaseNum() + "）");
        // Each count label is set twice: first as plain text such as "已上架商品（5）" for 5 shelved
        // goods, then rebuilt from that text and the count "5" through
        // PartTextChangeColorUtils.setSpanColorStr with color #FF5E00.
        tv_already_shelves.setText(PartTextChangeColorUtils.setSpanColorStr(tv_already_shelves.getText().toString(), data.getData().getReleaseNum() + "", Color.parseColor("#FF5E00")));
        toAuditNum = data.getData().getApprovalNum();
        tv_to_audit.setText("待审核商品（" + data.getData().getApprovalNum() + "）");
        tv_to_audit.setText(PartTextChangeColorUtils.setSpanColorStr(tv_to_audit.getText().toString(), data.getData().getApprovalNum() + "", Color.parseColor("#FF5E00")));
        noPassNum = data.getData().getNoreleaseNum();
        tv_no_pass.setText("未通过商品（" + data.getData().getNoreleaseNum() + "）");
        tv_no_pass.setText(PartTextChangeColorUtils.setSpanColorStr(tv_no_pass.getText().toString(), data.getData().getNoreleaseNum() + "", Color.parseColor("#FF5E00")));

        // The coupon count fills the "released coupons" label; the three thing counts below use
        // the same text-then-recolor pattern.
        alreadyReleaseNum = data.getData().getCouponNum();
        tv_already_release.setText("已发布好券（" + data.getData().getCouponNum() + "）");
        tv_already_release.setText(PartTextChangeColorUtils.setSpanColorStr(tv_already_release.getText().toString(), data.getData().getCouponNum() + "", Color.parseColor("#FF5E00")));

        tv_already_release_thing.setText("已发布（" + data.getData().getHaowuReleaseNum() + "）");
        tv_already_release_thing.setText(PartTextChangeColorUtils.setSpanColorStr(tv_already_release_thing.getText().toString(), data.getData().getHaowuReleaseNum() + "", Color.parseColor("#FF5E00")));

        tv_to_audit_thing.setText("待审核（" + data.getData().getHaowuApprovalNum() + "）");
        tv_to_audit_thing.setText(PartTextChangeColorUtils.setSpanColorStr(tv_to_audit_thing.getText().toString(), data.getData().getHaowuApprovalNum() + "", Color.parseColor("#FF5E00")));

        tv_no_pass_thing.setText("未通过（" + data.getData().getHaowuNoreleaseNum() + "）");
        tv_no_pass_thing.setText(PartTextChangeColorUtils.setSpanColorStr(tv_no_pass_thing.getText().toString(), data.getData().getHaowuNoreleaseNum() + "", Color.parseColor("#FF5E00")));
    }

    public void applyRecommendSuccess(ApplyRecommendBean data) {
        // Shows the server's message as is, whether or not the recommendation was accepted.
        T.showToast(this, data.getMsg());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts after returning from an add, edit or
        // manage screen.
        showLoading("");
        // The second argument is always null here; the id used is whatever storeId holds at that
        // moment.
        presenter.storeDetailsInfo(storeId, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources when the screen goes away.
        presenter.onDestroy();
        // A newer MyStoreActivity may already have replaced instance in its initData, so only this
        // screen's own reference is cleared.
        if (instance == this) {
            instance = null;
        }
    }
}
