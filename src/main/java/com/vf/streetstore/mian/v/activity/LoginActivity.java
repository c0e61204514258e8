/*
 * Offers three ways to sign in. Phone login opens its own screen, WeChat login is handed to
 * WXEntryActivity with the shared App.iwxapi, and guest login sends a new random UUID to
 * FreeManLoginPresenter while a loading indicator shows. loginSuccess stores the returned token,
 * marks the user as logged in and as a guest, and saves the current area and area code. It then
 * opens the main screen when an area is known, or the city picker when it is not.
 */
package com.vf.streetstore.mian.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.mian.m.FreeManLoginBean;
import com.vf.streetstore.mian.p.FreeManLoginPresenter;
import com.vf.streetstore.wxapi.WXEntryActivity;

import java.util.UUID;

public class LoginActivity extends BaseActivity {

    private TextView tv_phone_login;
    private TextView tv_wechat_login;
    private TextView tv_tourist_login;
    private FreeManLoginPresenter freeManLoginPresenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        tv_phone_login = findViewById(R.id.tv_phone_login);
        tv_wechat_login = findViewById(R.id.tv_wechat_login);
        tv_tourist_login = findViewById(R.id.tv_tourist_login);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        freeManLoginPresenter = new FreeManLoginPresenter(this);
        tv_phone_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
            }
        });

        tv_wechat_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                WXEntryActivity.loginWeixin(LoginActivity.this, App.iwxapi, 0);
            }
        });

        tv_tourist_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showLoading("");
                // A new UUID is made on each tap, so each guest login request carries a different
                // identifier.
                freeManLoginPresenter.freeManLogin(getUUID());
            }
        });
    }

    private String getUUID() {
        return UUID.randomUUID().toString();
    }

    public void loginSuccess(FreeManLoginBean.DataDTO t) {
        dismissLoading();
        SPHelper.getInstance().saveUserToken(LoginActivity.this, t.getToken());
        SPHelper.getInstance().saveLoginStatus(LoginActivity.this, true);//保存用户登录状态 已经登录
        SPHelper.getInstance().saveIsFreeLoginStatus(LoginActivity.this, true);
        // A null or empty area is stored as an empty string, so the saved value is never null.
        if (t.getUser().getCurrent_area() != null && !t.getUser().getCurrent_area().equals("")) {
            if (t.getUser().getCurrent_area().contains(",")) {
                // An area with a comma is shortened to its first two parts joined by a hyphen. For
                // example, "A,B,C" is stored as "A-B". An area with no comma is stored as it is.
                String[] split = t.getUser().getCurrent_area().split(",");
                SPHelper.getInstance().saveUserCurrentArea(this, split[0] + "-" + split[1]);
            } else {
                SPHelper.getInstance().saveUserCurrentArea(this, t.getUser().getCurrent_area());
            }
        } else {
            SPHelper.getInstance().saveUserCurrentArea(this, "");
        }
        SPHelper.getInstance().saveUserCurrentAreaCode(LoginActivity.this, t.getUser().getCurrent_area_code());
        // The same area test picks the next screen: with no area, the city picker opens instead of
        // the main screen.
        if (t.getUser().getCurrent_area() != null && !t.getUser().getCurrent_area().equals("")) {
            dismissLoading();
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        } else {
            dismissLoading();
            startActivity(new Intent(this, SwitchCityActivity.class));
        }
    }
}
