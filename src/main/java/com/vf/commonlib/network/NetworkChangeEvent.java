/*
 * Carries one connectivity flag, posted on EventBus by NetworkConnectChangedReceiver.
 */
package com.vf.commonlib.network;

/**  网络状态变化通知事件
 *   NetworkChangeEvent
 */
public class NetworkChangeEvent {

    public boolean isConnected;


    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
