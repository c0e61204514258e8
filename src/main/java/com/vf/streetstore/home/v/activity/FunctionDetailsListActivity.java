/*
 * Shows the goods of one category, taken from the intent's classifyId, with two sort toggles, a
 * filter popup, a keyword search in another activity, paging through a pull-to-refresh layout and
 * a subscribe toggle. Every query goes through presenter.goodsByClassify and is built from the
 * activity's filter and paging fields, which all handlers share and change before calling it. The
 * presenter answers through showListInfo, showNull or showError, and fills the popup's tag list
 * through showTipsInfo after goodsTips. curpage decides whether a reply replaces the list or is
 * appended to it. initData relies on the views that initUI has already found.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.home.adapter.GoodsListAdapter;
import com.vf.streetstore.home.adapter.TipsAdapter;
import com.vf.streetstore.home.customview.PopupVIewFour;
import com.vf.streetstore.home.m.GoodsByClassifyBean;
import com.vf.streetstore.home.p.FunctionDetailsPresenter;
import com.vf.streetstore.me.m.GoodsTipsBean;

import java.util.ArrayList;
import java.util.List;

public class FunctionDetailsListActivity extends BaseActivity {

    private RelativeLayout title_bar;
    private TextView tv_title_name;
    private TwinklingRefreshLayout tw_refresh;
    private TextView tv_subscribe;
    private RelativeLayout rl_go_search;
    private RelativeLayout rl_back_btn;
    private RecyclerView recyclerView;
    private RelativeLayout rl_xp;
    private RelativeLayout rl_jg;
    private RelativeLayout rl_sx;
    /**
     * Holds the activity itself, so that anonymous listeners and the popup can pass it where a
     * Context is needed instead of their own instance.
     */
    private FunctionDetailsListActivity context;
    /**
     * Read from the intent, with -1 when the extra is missing; it is sent with every goods query
     * and subscribe call and is passed on to the search screen.
     */
    private int classifyId;
    private List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO> datalistDTOS = new ArrayList<>();
    private GoodsListAdapter goodsListAdapter;
    /**
     * Set to 1 while the new-arrivals toggle is selected and to 2 when it is unselected; choosing
     * the price sort forces it to 0, so only one sort is active at a time.
     */
    private int order_by_time = 2; //上新时间排序,不按此排序时为0,默认为2
    private int order_by_price = 2;//价钱排序,不按此排序时为0,默认为2
    private int use_coupon = 0;//是否使用优惠券,默认不使用0 使用1
    /**
     * Updated on every edit of the minimum field; emptying the field skips parsing, so the last
     * parsed value stays until Reset or a search result sets it to 0.
     */
    private double price1 = 0;    //最低价,默认为0
    private double price2 = 0;    //最高价,默认为0
    /**
     * Holds the id of the tag picked in the popup; it is only sent once the filter is confirmed or
     * the list is refreshed or paged.
     */
    private int labelId = 0;    //热词标签id,默认为0
    private RelativeLayout rl_null_bg;
    /**
     * Filled only by the search result; pull-to-refresh and Reset set it back to an empty string.
     */
    private String keywords = "";  //关键字,默认为空字符串
    private TextView tv_xp;
    private TextView tv_jg;
    /**
     * A value of 1 means the next reply replaces the list; a higher value means the reply is
     * appended as a further page.
     */
    private int curpage = 1;    //当前页页数，默认为1
    /**
     * Starts at 10, and returning from search sets it to 100; nothing else in this activity sets
     * it back.
     */
    private int listnum = 10; //每页条数
    private String classiName;
    private FunctionDetailsPresenter presenter;
    /**
     * 1 while subscribed, 0 otherwise; the subscribe button reads it to choose between cancelling
     * and subscribing.
     */
    private int suStatus;
    /**
     * Found only inside the filter popup's onCreate, so showTipsInfo can only fill it after a
     * popup has been opened.
     */
    private RecyclerView tipsView;
    private List<GoodsTipsBean.DataDTO.DatalistDTO> tipsList = new ArrayList<>();
    private TipsAdapter tipsAdapter;
    /**
     * width is the screen width in pixels, used as the filter popup's width.
     */
    private int width, height;
    /**
     * Remembers the coupon choice across popups: -1 selects the first tag (no coupon filter), 1
     * the second (coupon filter), and 0 also shows the second tag as selected.
     */
    private int sxType = -1;

    @Override
    protected int getRootID() {
        return R.layout.activity_function_list;
    }

    @Override
    protected void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;
        title_bar = findViewById(R.id.title_bar);
        tv_title_name = findViewById(R.id.tv_title_name);
        tw_refresh = findViewById(R.id.tw_refresh);
        tv_subscribe = findViewById(R.id.tv_subscribe);
        rl_go_search = findViewById(R.id.rl_go_search);
        rl_back_btn = findViewById(R.id.rl_back_btn);
        recyclerView = findViewById(R.id.recyclerView);
        rl_xp = findViewById(R.id.rl_xp);
        rl_jg = findViewById(R.id.rl_jg);
        rl_sx = findViewById(R.id.rl_sx);
        tv_xp = findViewById(R.id.tv_xp);
        tv_jg = findViewById(R.id.tv_jg);
        rl_null_bg = findViewById(R.id.rl_null_bg);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra gives -1, and that value is then sent as the category in every request.
        classifyId = getIntent().getIntExtra("classifyId", -1);
        classiName = getIntent().getStringExtra("classiName");
        tv_title_name.setText(classiName);
        presenter = new FunctionDetailsPresenter(this);
        // Each request's loading indicator is closed by whichever presenter callback answers:
        // showListInfo, showNull, showError or showTipsInfo.
        showLoading("");
        // The first page is requested with the default sort, filter and paging values.
        presenter.goodsByClassify(classifyId, order_by_time, order_by_price, use_coupon, labelId,
                price1, price2, curpage, listnum, keywords);
        // The adapter wraps this same list instance, so later clear and addAll calls followed by
        // notifyDataSetChanged update the view without creating a new adapter.
        goodsListAdapter = new GoodsListAdapter(datalistDTOS);
        recyclerView.setAdapter(goodsListAdapter);

        // Reads the screen size first, because the filter popup uses width as its width.
        initWm();
        initTitleBar();
        initFY();
        initRecycler();
        initOnclick();
    }

    private void initOnclick() {
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_go_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The chosen keywords come back to onActivityResult under request code 300; the
                // category id goes along so the search stays within this category.
                startActivityForResult(new Intent(context, SearchResultActivity.class)
                        .putExtra("classifyId", classifyId).putExtra("searchCode", 10002), 300);
            }
        });
        // The new-arrivals toggle clears the price sort and restarts at page 1. For example, the
        // first tap selects it and queries with order_by_time 1 and order_by_price 0, and a second
        // tap unselects it and queries with 2 and 0.
        rl_xp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                order_by_price = 0;
                tv_jg.setSelected(false);
                curpage = 1;
                if (tv_xp.isSelected()) {
                    tv_xp.setSelected(false);
                    order_by_time = 2;
                    showLoading("");
                    presenter.goodsByClassify(classifyId, order_by_time, order_by_price, use_coupon, labelId,
                            price1, price2, curpage, listnum, keywords);

                } else {
                    tv_xp.setSelected(true);
                    order_by_time = 1;
                    showLoading("");
                    presenter.goodsByClassify(classifyId, order_by_time, order_by_price, use_coupon, labelId,
                            price1, price2, curpage, listnum, keywords);
                }
            }
        });
        // The price toggle mirrors the new-arrivals toggle: it forces order_by_time to 0, then
        // asks for order_by_price 1 when newly selected and 2 when unselected.
        rl_jg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                order_by_time = 0;
                tv_xp.setSelected(false);
                curpage = 1;
                if (tv_jg.isSelected()) {
                    tv_jg.setSelected(false);
                    order_by_price = 2;
                    showLoading("");
                    presenter.goodsByClassify(classifyId, order_by_time, order_by_price, use_coupon, labelId,
                            price1, price2, curpage, listnum, keywords);
                } else {
                    tv_jg.setSelected(true);
                    order_by_price = 1;
                    showLoading("");
                    presenter.goodsByClassify(classifyId, order_by_time, order_by_price, use_coupon, labelId,
                            price1, price2, curpage, listnum, keywords);
                }
            }
        });
        rl_sx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new popup instance is built on each tap and placed below rl_xp at full screen
                // width, so its onCreate runs again each time, fetches the tags again and restores
                // the selection from sxType.
                new XPopup.Builder(context).atView(rl_xp)
                        .isDestroyOnDismiss(true).popupWidth(width).hasShadowBg(false).autoFocusEditText(false)
                        .popupPosition(PopupPosition.Bottom)
                        .dismissOnTouchOutside(true)
                        .asCustom(new PopupVIewFour(context) {
                            private TextView tv_store_tag1;
                            private TextView tv_store_tag2;
                            private EditText ed_min_jg;
                            private EditText ed_max_jg;
                            private TextView tv_reset;
                            private TextView tv_screening;

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                showLoading("");
                                // Asks for the tag list; the reply arrives in showTipsInfo, which
                                // fills tipsView once that view has been found below.
                                presenter.goodsTips();
                                tv_store_tag1 = findViewById(R.id.tv_store_tag1);
                                tv_store_tag2 = findViewById(R.id.tv_store_tag2);
                                ed_min_jg = findViewById(R.id.ed_min_jg);
                                ed_max_jg = findViewById(R.id.ed_max_jg);
                                tv_reset = findViewById(R.id.tv_reset);
                                tv_screening = findViewById(R.id.tv_screening);
                                tipsView = findViewById(R.id.tipsView);
                                // Restores the coupon tags from sxType, because the popup's views
                                // are new on every opening.
                                if (sxType == -1) {
                                    tv_store_tag1.setSelected(true);
                                    tv_store_tag2.setSelected(false);
                                } else if (sxType == 0) {
                                    tv_store_tag1.setSelected(false);
                                    tv_store_tag2.setSelected(true);
                                } else if (sxType == 1) {
                                    tv_store_tag1.setSelected(false);
                                    tv_store_tag2.setSelected(true);
                                }

                                // The first tag drops the coupon filter and the second turns it
                                // on; neither tap sends a request, and the choice applies when the
                                // filter is confirmed.
                                tv_store_tag1.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        tv_store_tag1.setSelected(true);
                                        tv_store_tag2.setSelected(false);
                                        use_coupon = 0;
                                        sxType = -1;
                                    }
                                });
                                tv_store_tag2.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        tv_store_tag1.setSelected(false);
                                        tv_store_tag2.setSelected(true);
                                        use_coupon = 1;
                                        sxType = 1;
                                    }
                                });
                                ed_min_jg.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // Parses the minimum price on each edit; text that is not
                                        // a number, such as a lone ".", is ignored and leaves the
                                        // previous value in price1.
                                        if (!TextUtils.isEmpty(s)) {
                                            try {
                                                price1 = Double.parseDouble(ed_min_jg.getText().toString());
                                            } catch (NumberFormatException e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                ed_max_jg.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // Same as the minimum field, for the maximum price in
                                        // price2.
                                        if (!TextUtils.isEmpty(s)) {
                                            try {
                                                price2 = Double.parseDouble(ed_max_jg.getText().toString());
                                            } catch (NumberFormatException e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                tv_reset.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        showLoading("");
                                        // Reset clears every filter field, sends the request at
                                        // once and closes the popup. The sort fields keep their
                                        // values.
                                        tv_store_tag1.setSelected(false);
                                        tv_store_tag2.setSelected(false);
                                        use_coupon = 0;
                                        sxType = -1;
                                        labelId = 0;
                                        // setText("") fires onTextChanged with empty text, which
                                        // skips parsing, so price1 and price2 must be set to 0
                                        // explicitly below.
                                        ed_min_jg.setText("");
                                        ed_max_jg.setText("");
                                        price1 = 0;
                                        price2 = 0;
                                        keywords = "";
                                        // Unchecks every tag and redraws the list, so no tag
                                        // appears selected after labelId is reset to 0.
                                        for (int i = 0; i < tipsList.size(); i++) {
                                            tipsList.get(i).setCheck(false);
                                        }
                                        tipsAdapter.notifyDataSetChanged();
                                        curpage = 1;
                                        presenter.goodsByClassify(classifyId, order_by_time, order_by_price, use_coupon, labelId,
                                                price1, price2, curpage, listnum, keywords);
                                        dismiss();
                                    }
                                });
                                tv_screening.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        // Maps the price comparison to a case: equal gives -1, a
                                        // minimum below the maximum gives -3, and a minimum above
                                        // it gives -2. For example, min 50 and max 20 give a
                                        // difference of 30, so case -2 shows the toast and the
                                        // popup stays open; min 30 with an empty max of 0 is also
                                        // rejected, while both at 0 pass.
                                        double difference = price1 - price2;
                                        int compareResult = 0;
                                        if (difference == 0) {
                                            compareResult = -1;
                                        } else if (difference > 0) {
                                            compareResult = -2;
                                        } else if (difference < 0) {
                                            compareResult = -3;
                                        }
                                        switch (compareResult) {
                                            case -1:
                                            case -3:
                                                showLoading("");
                                                curpage = 1;
                                                presenter.goodsByClassify(classifyId, order_by_time, order_by_price,
                                                        use_coupon, labelId,
                                                        price1, price2, curpage, listnum, keywords);
                                                dismiss();
                                                break;
                                            case -2:
                                                T.showToast(context, "最低价不可高于最高价！");
                                                break;
                                        }
                                    }
                                });

                            }
                        }).show();
            }
        });
        // Sends 0 to cancel when subscribed and 1 to subscribe otherwise; the label and suStatus
        // change only when showStatus reports success.
        tv_subscribe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //0=取消，1=确认
                if (suStatus == 1) {
                    presenter.subOrCancel(classifyId, 0);
                } else {
                    presenter.subOrCancel(classifyId, 1);
                }
            }
        });
    }

    private void initRecycler() {
        // A vertical linear list for the goods; the adapter was already attached in initData.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    private void initFY() {
        tw_refresh.setHeaderView(new ProgressLayout(this));
        tw_refresh.setBottomView(new LoadingView(this));
        // A pull-down returns to page 1 and drops the search keywords but keeps the sort and
        // filter fields; a pull-up asks for the next page with the same query.
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                curpage = 1;
                keywords = "";
                presenter.goodsByClassify(classifyId, order_by_time, order_by_price,
                        use_coupon, labelId, price1, price2, curpage, listnum, keywords);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // curpage is increased before the request; showError steps it back if that page
                // fails, and showListInfo appends the reply because curpage is now above 1.
                curpage = curpage + 1;
                presenter.goodsByClassify(classifyId, order_by_time, order_by_price,
                        use_coupon, labelId, price1, price2, curpage, listnum, keywords);
            }
        });

    }

    private void initTitleBar() {
        // Sets the title bar's top margin to the status bar height, so the bar sits below the
        // status bar instead of under it.
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title_bar.getLayoutParams();
        params.topMargin = statusbarHeight;
        title_bar.setLayoutParams(params);
    }

    private void initWm() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from search without a result Intent leaves the current list and filters
        // unchanged.
        if (data == null) {
            return;
        }
        // A search result resets every sort and filter field to its default and queries page 1
        // with the returned keywords and a page size of 100.
        if (requestCode == 300) {
            keywords = data.getStringExtra("keywords");
            order_by_time = 2;
            order_by_price = 2;
            use_coupon = 0;
            labelId = 0;
            price1 = 0;
            price2 = 0;
            curpage = 1;
            listnum = 100;
            presenter.goodsByClassify(classifyId, order_by_time, order_by_price, use_coupon, labelId,
                    price1, price2, curpage, listnum, keywords);
        }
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

    public void showListInfo(GoodsByClassifyBean.DataDTO data) {
        dismissLoading();
        // suStatus takes the server's order_status even outside 0 and 1; in that case the switch
        // below leaves the button label unchanged.
        suStatus = data.getOrder_status();
        recyclerView.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        switch (data.getOrder_status()) {
            case 0:
                tv_subscribe.setText("订阅");
                suStatus = 0;
                break;
            case 1:
                tv_subscribe.setText("已订阅");
                suStatus = 1;
                break;
        }
        // Page 1 replaces the list and ends the pull-down animation; a later page is appended and
        // ends the pull-up. For example, after two load-mores curpage is 3 and the reply is added
        // after the first 20 items.
        if (curpage == 1) {
            datalistDTOS.clear();
            tw_refresh.finishRefreshing();
        } else {
            tw_refresh.finishLoadmore();
        }
        datalistDTOS.addAll(data.getGoods_list().getDatalist());
        goodsListAdapter.notifyDataSetChanged();

        // The click listeners are registered again on each reply; position indexes datalistDTOS,
        // the same list the adapter shows.
        goodsListAdapter.addChildClickViewIds(R.id.tv_coupon_title);
        goodsListAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The detail screen receives the goods id as a string under the "classifyId" key.
                startActivity(new Intent(context, ShopDetailsWebActivity.class)
                        .putExtra("classifyId", String.valueOf(datalistDTOS.get(position).getId())));
            }
        });
        goodsListAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_coupon_title) {
                    // Only a tap on the coupon title opens the coupon list, passing type 3 and the
                    // goods id.
                    startActivity(new Intent(context, AllGoodTicketActivity.class)
                            .putExtra("type", 3)
                            .putExtra("goodId", datalistDTOS.get(position).getId()));
                }
            }
        });
    }

    /**
     * An empty result hides the list and shows the empty background; datalistDTOS itself is left
     * as it was.
     */
    public void showNull(GoodsByClassifyBean.DataDTO data) {
        dismissLoading();
        suStatus = data.getOrder_status();
        recyclerView.setVisibility(View.GONE);
        rl_null_bg.setVisibility(View.VISIBLE);
        switch (data.getOrder_status()) {
            case 0:
                tv_subscribe.setText("订阅");
                suStatus = 0;
                break;
            case 1:
                tv_subscribe.setText("已订阅");
                suStatus = 1;
                break;
        }
    }

    //订阅或取消订阅的结果
    public void showStatus(String status) {
        // Only these two exact status strings change the state; any other string leaves suStatus
        // and the label as they are.
        switch (status) {
            case "取消成功":
                suStatus = 0;
                T.showToast(context, "取消成功");
                tv_subscribe.setText("订阅");
                break;
            case "订阅成功":
                suStatus = 1;
                T.showToast(context, "订阅成功");
                tv_subscribe.setText("已订阅");
                break;
        }
    }

    public void showTipsInfo(List<GoodsTipsBean.DataDTO.DatalistDTO> data) {
        // The tag data is copied into tipsList, so Reset and tag clicks work on this activity's
        // own list.
        tipsList.clear();
        tipsList.addAll(data);
        dismissLoading();
        // A new layout manager and adapter are attached each time, because every popup opening has
        // a new tipsView.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(App.getContext())
                .setOrientation(1)
                .build();
        tipsView.setLayoutManager(chipsLayoutManager);
        tipsAdapter = new TipsAdapter(tipsList);
        tipsView.setAdapter(tipsAdapter);
        tipsAdapter.notifyDataSetChanged();

        tipsAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single choice: only the tapped tag is checked, and its id becomes labelId for
                // the next query; tapping another tag replaces it.
                for (int i = 0; i < tipsList.size(); i++) {
                    if (position == i) {
                        tipsList.get(i).setCheck(true);
                        labelId = tipsList.get(i).getId();
                    } else {
                        tipsList.get(i).setCheck(false);
                    }
                }
                tipsAdapter.notifyDataSetChanged();
            }
        });

    }

}
