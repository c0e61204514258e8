/*
 * Lets the user pick their area from a province list fetched by SwitchCurrentAreaPresenter. The
 * list is shown through ProvincesDetailsAdapter, which also receives the presenter. The Intent
 * extra "type" sets the mode: when it is -1, leaving by the back button or back key is blocked
 * with a toast, and the area label is filled from a location lookup instead of the saved area. Any
 * other value shows the area saved in SPHelper and allows leaving freely. The presenter calls back
 * showSuccess with the list and switchSuccess after a choice.
 */
package com.vf.streetstore.home.v.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.utils.T;
import com.vf.commonlib.utils.ThreadUtils;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.ProvincesDetailsAdapter;
import com.vf.streetstore.home.m.SwitchCurrentAreaBean;
import com.vf.streetstore.home.p.SwitchCurrentAreaPresenter;
import com.vf.streetstore.home.utils.BaiDuPoiUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchCityActivity extends BaseActivity {
    private SwitchCityActivity context;
    private RelativeLayout rl_go_back;
    private TextView tv_address_tag;
    private RecyclerView recyclerView;
    private SwitchCurrentAreaPresenter presenter;
    private List<SwitchCurrentAreaBean.DataDTO> dataDTOS;
    /**
     * Mode read from the Intent extra in onResume. A value of -1 keeps the user on this screen
     * until an area is chosen.
     */
    private int type = 0;

    @Override
    protected int getRootID() {
        return R.layout.activity_switch_city;
    }

    @Override
    protected void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;
        rl_go_back = findViewById(R.id.rl_go_back);
        tv_address_tag = findViewById(R.id.tv_address_tag);
        recyclerView = findViewById(R.id.recyclerView);
        rl_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == -1) {
                    T.showToast(context, "请重新选择所在地区");
                } else finish();
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new SwitchCurrentAreaPresenter(this);
        showLoading("加载中，请稍等");
        presenter.getProvinceInfo();
    }

    public void lookingForAddress() {
        new BaiDuPoiUtils(context, 1, new BaiDuPoiUtils.addressDetails() {
            @Override
            public void areaInfo(String country, String province, String city, String district) {
                // The label is set through ThreadUtils.runUIThread so the view is touched on the
                // UI thread, whichever thread delivers the callback. It is shown as
                // "city-district".
                ThreadUtils.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_address_tag.setText(city + "-" + district);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume. A missing extra gives 0, which is the free-to-leave mode.
        type = getIntent().getIntExtra("type", 0);
        if (type != -1) {
            tv_address_tag.setText(SPHelper.getInstance().getUserCurrentArea(context));
        } else {
            tv_address_tag.setText("");
            // The permission request and lookup run 100 ms after resume, posted on the R.id.ll
            // view.
            findViewById(R.id.ll).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Whether permission is granted or denied, lookingForAddress runs.
                    PermissionUtils.permission("LOCATION", "LOCATION")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    lookingForAddress();
                                }

                                @Override
                                public void onDenied() {
                                    lookingForAddress();
                                }
                            }).request();
                }
            }, 100);
        }
    }

    private void initProvinces(List<SwitchCurrentAreaBean.DataDTO> dataDTOList) {
        dataDTOS = new ArrayList<>();
        dataDTOS.clear();
        dataDTOS.addAll(dataDTOList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the presenter so item choices can go through it.
        ProvincesDetailsAdapter provincesDetailsAdapter = new ProvincesDetailsAdapter(context, dataDTOS, presenter);
        recyclerView.setAdapter(provincesDetailsAdapter);
    }

    public void showSuccess(List<SwitchCurrentAreaBean.DataDTO> dataDTOList) {
        dismissLoading();
        initProvinces(dataDTOList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK is consumed, and only in mode -1. All other keys, and back in other
        // modes, go to the default handling.
        if (type == -1) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    T.showToast(context, "请重新选择所在地区");
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void switchSuccess() {
        T.showToast(context, "地区选择成功");
    }
}
