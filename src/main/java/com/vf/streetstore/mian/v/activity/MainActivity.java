/*
 * Hosts MainFragment as the root screen and handles leaving the app. initUI opens
 * SwitchCityActivity with type -1 and adds no fragment when no area code is stored; otherwise it
 * loads MainFragment unless one is already there. Back goes to the Jzvd player first, then needs a
 * second press within two seconds to exit.
 */
package com.vf.streetstore.mian.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.utils.ActivityCollector;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.mian.v.fragment.MainFragment;

public class MainActivity extends BaseActivity {

    private long mExitTime;

    @Override
    protected int getRootID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI(@Nullable Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        String userCurrentAreaCode = SPHelper.getInstance().getUserCurrentAreaCode(this);
        if (userCurrentAreaCode == null || userCurrentAreaCode.equals("")) {//如果当前区域编码为空
            startActivity(new Intent(this, SwitchCityActivity.class).putExtra("type", -1));//没有定位区域不给进入APP
            return;
        }
        // The lookup stops a second MainFragment from being added when one is already attached.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Jzvd.backPress()) {
            return true;
        }
        if(keyCode== KeyEvent.KEYCODE_BACK ) {
            // Example: a press at 10000 ms shows the toast and records the time. A press at 11500
            // ms is within 2000 ms, so ActivityCollector.finish runs and the process exits.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                T.showToast(this, "再按一次退出");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
