/*
 * Turns each broadcast it receives into a NetworkChangeEvent on the default EventBus, carrying the
 * connectivity state NetUtils reports at that moment.
 */
package com.vf.commonlib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vf.commonlib.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;

/** 网络状态变化广播接收器
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored and the state is re-read, so every broadcast posts an
        // event, whatever its action.
        boolean connected = NetUtils.isConnected(context.getApplicationContext());
        // EventBus通知
        EventBus.getDefault().post(new NetworkChangeEvent(connected));
    }
}
