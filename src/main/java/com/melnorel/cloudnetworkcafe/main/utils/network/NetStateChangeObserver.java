package com.melnorel.cloudnetworkcafe.main.utils.network;

/**
 * 网络状态变化 Observer 观察者
 */

public interface NetStateChangeObserver {
    /**
     * 网络连接 连接回调
     */
    void onNetConnected(NetworkType networkType);

    /**
     * 没有网络 断开连接进行回调
     */
    void onNetDisconnected();
}
