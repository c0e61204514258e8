/*
 * Logs the user out by writing blank or -1 values over the session, area, search-record and
 * store-state entries in SPHelper, and by setting the error flag. It then starts LoginActivity
 * from the application context and calls ActivityCollector.finish. The caller's message is passed
 * on for display.
 */
package com.vf.streetstore.home.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.vf.commonlib.utils.ActivityCollector;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.mian.v.activity.LoginActivity;

public class GoSwitchAreaUtils {
    //清除登录信息，提示后返回登录页
    public static void goLogin(Context context, String message) {

        // The error flag is set to true and the login flag to false. The user id and both store
        // states are written as -1 rather than as an empty string, because they are saved as ints.
        SPHelper.getInstance().saveErrorStatus(App.getContext(), true);
        SPHelper.getInstance().saveLoginStatus(App.getContext(), false);
        SPHelper.getInstance().saveUserToken(App.getContext(), "");
        SPHelper.getInstance().saveUserName(App.getContext(), "");
        SPHelper.getInstance().saveUserHeadImg(App.getContext(), "");
        SPHelper.getInstance().saveUserId(App.getContext(), -1);
        SPHelper.getInstance().saveUserTel(App.getContext(), "");
        SPHelper.getInstance().saveUserCurrentArea(App.getContext(), "");
        SPHelper.getInstance().saveUserCurrentAreaCode(App.getContext(), "");
        // 清除搜索记录
        SPHelper.getInstance().saveSearchRecords_sc(App.getContext(), "");
        SPHelper.getInstance().saveSearchRecords_dp(App.getContext(), "");
        SPHelper.getInstance().saveSearchRecords_sp(App.getContext(), "");
        //清除店铺状态
        SPHelper.getInstance().saveStoreStates(App.getContext(), -1);
        SPHelper.getInstance().saveOpenStoreStatus(App.getContext(), -1);
        T.showToast(App.getContext(), message);
        ActivityUtils.startActivity(new Intent(App.getContext(), LoginActivity.class));
        ActivityCollector.finish();

    }
}
