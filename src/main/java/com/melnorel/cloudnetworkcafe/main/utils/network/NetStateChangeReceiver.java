/*
 * Keeps one static receiver instance for connectivity-change broadcasts, plus a list of observers;
 * the static methods attach that instance to a Context or add and remove observers. Each broadcast
 * reads the active network and tells every observer either that it is disconnected or which kind
 * of network is connected. registerReceiver and unRegisterReceiver work on the same single
 * instance, so they must be paired on the same Context.
 */
package com.melnorel.cloudnetworkcafe.main.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播：网络连上或断开时通知已注册的 NetStateChangeObserver。
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();

    public static void registerReceiver(Context context) {
        context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Adding an observer already present does nothing, so each observer is told once per
        // broadcast.
        if (!INSTANCE.mObservers.contains(observer)) {
            INSTANCE.mObservers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        INSTANCE.mObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Iterates over a copy, so an observer may register or unregister during its callback
        // without breaking the loop.
        for (NetStateChangeObserver observer : new ArrayList<>(mObservers)) {
            if (info == null || !info.isConnected()) {
                observer.onNetDisconnected();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                observer.onNetConnected(NetworkType.NETWORK_WIFI);
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                observer.onNetConnected(NetworkType.NETWORK_MOBILE);
            } else {
                // Any connected network that is neither Wi-Fi nor mobile is reported as
                // NETWORK_OTHER.
                observer.onNetConnected(NetworkType.NETWORK_OTHER);
            }
        }
    }
}
