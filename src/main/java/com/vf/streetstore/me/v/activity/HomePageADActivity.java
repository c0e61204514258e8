/*
 * Lists a store's home-page ads and lets the owner open, add, edit or delete them. Every onResume
 * shows loading and asks HomePageADPresenter for the list, so returning from the add or edit
 * screen refreshes it. homePageADSuccess then refills the list and switches between the list and
 * the empty placeholder. A delete goes through a popup menu and a confirm dialog and remembers the
 * row in deleteIndex. deleteADSuccess then removes that row locally instead of reloading.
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.home.v.activity.AdDetailsWebActivity;
import com.vf.streetstore.me.adapter.HomePageADAdapter;
import com.vf.streetstore.me.m.DeleteADBean;
import com.vf.streetstore.me.m.HomePageADBean;
import com.vf.streetstore.me.p.HomePageADPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页广告
 */
public class HomePageADActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_add_ad;
    private LinearLayout ll_no_data;
    //----------------------------------------------分割区域----------------------------------------------
    private int storeId;
    //----------------------------------------------分割区域----------------------------------------------
    private RecyclerView recyclerView;
    /**
     * Backing rows for the adapter. The list is refilled in place rather than reassigned, so it
     * stays the object passed to HomePageADAdapter.
     */
    private List<HomePageADBean.DataDTO.DatalistDTO> list = new ArrayList<>();
    private HomePageADAdapter homePageADAdapter;
    //----------------------------------------------分割区域----------------------------------------------
    private HomePageADPresenter homePageADPresenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_home_page_ad;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_add_ad = (TextView) findViewById(R.id.tv_add_ad);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();

        // -1 is used when the extra is missing and is then sent unchanged in the list and delete
        // requests.
        storeId = intent.getIntExtra("storeId", -1);

        homePageADPresenter = new HomePageADPresenter(this);

        initTitle();

    }

    /**
     * Besides the title bar, this sets up the RecyclerView and its click handlers. Data arrives
     * later, from onResume.
     */
    private void initTitle() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("主页广告");
        tv_add_ad.setVisibility(View.VISIBLE);
        tv_add_ad.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // type 1 with storeId opens ADWebActivity for a new ad. Editing uses type 2 with
                // adId instead.
                startActivity(new Intent(HomePageADActivity.this, ADWebActivity.class).putExtra("type", 1).putExtra("storeId", storeId));
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        homePageADAdapter = new HomePageADAdapter(list);
        recyclerView.setAdapter(homePageADAdapter);
        homePageADAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows flagged isdel == 1 stay in the list but only show a toast instead of
                // opening.
                if (list.get(position).getIsdel() == 1) {
                    T.showToast(HomePageADActivity.this, "该广告已删除");
                } else {
                    // type -1 plus the ad id, turned into a String by concatenation, opens the ad
                    // detail page.
                    startActivity(new Intent(HomePageADActivity.this, AdDetailsWebActivity.class).putExtra("type", -1).putExtra("id", "" + list.get(position).getId()));
                }
            }
        });
        homePageADAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, final int pos) {
                // Only the more icon is handled. Clicks on other child views fall through the
                // switch and do nothing.
                switch (view.getId()) {
                    case R.id.iv_more:
                        new XPopup.Builder(HomePageADActivity.this).atView(view)
                                .asBottomList("", new String[]{"编辑广告", "删除广告"}
                                        , new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                // Position 0 is the first menu entry, edit; any
                                                // other position is delete.
                                                if (position == 0) {
                                                    startActivity(new Intent(HomePageADActivity.this, ADWebActivity.class).putExtra("type", 2).putExtra("adId", list.get(pos).getId()));
                                                } else {
                                                    //提示
                                                    new XPopup.Builder(HomePageADActivity.this).atView(view)
                                                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                                            .hasShadowBg(true)
                                                            .asConfirm("是否删除改广告？",
                                                                    list.get(pos).getName(), "取消", "删除",
                                                                    new OnConfirmListener() {
                                                                        @Override
                                                                        public void onConfirm() {
                                                                            //显示Loading并删除广告
                                                                            deleteIndex = pos;
                                                                            // The row index was stored just above in deleteIndex
                                                                            // so that deleteADSuccess can remove it. The loading
                                                                            // overlay is dismissed in that callback.
                                                                            showLoading("");
                                                                            homePageADPresenter.deleteAD(storeId, list.get(pos).getId());
                                                                        }
                                                                    }, new OnCancelListener() {
                                                                        // Cancelling only closes the dialog.
                                                                        @Override
                                                                        public void onCancel() {

                                                                        }
                                                                    }, false, R.layout.xpopup_is_delete_ad)
                                                            .show();
                                                }

                                            }
                                        })
                                .show();
                        break;
                }
            }
        });


    }

    /**
     * 主页-查询商家广告列表展示
     */
    public void homePageADSuccess(HomePageADBean homePageADBean) {
        //隐藏Loading
        dismissLoading();
        // Clear then addAll replaces the previous results entirely, so rows from an earlier load
        // never linger.
        list.clear();
        list.addAll(homePageADBean.getData().getDatalist());
        homePageADAdapter.notifyDataSetChanged();
        // On an empty result the placeholder replaces the list. Otherwise the list is shown and
        // the placeholder hidden, so a later non-empty load undoes an earlier empty state.
        if (list.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    //----------------------------------------------分割区域----------------------------------------------
    private int deleteIndex;

    /**
     * 主页-删除广告
     */
    public void deleteADSuccess(DeleteADBean deleteADBean) {
        //隐藏Loading
        dismissLoading();
        // Removes the row saved at confirm time, so the list must still be in the order it had
        // then.
        list.remove(deleteIndex);
        homePageADAdapter.notifyDataSetChanged();
        T.showToast(this, deleteADBean.getMsg());
        // Only the change to empty needs handling here. A delete that leaves rows keeps the list
        // visible as before.
        if (list != null) {
            if (list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onResume() {
        // Reloading on every resume also covers the first display, since initData sends no request
        // of its own.
        super.onResume();
        //显示Loading
        showLoading("");
        //获取主页广告
        homePageADPresenter.homePageAD(storeId);
    }
}
