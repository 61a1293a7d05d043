/*
 * Holds the key names for the cloud-PC session data and one static writer that stores the
 * connection details; the class cannot be instantiated.
 */
package com.melnorel.cloudnetworkcafe.yuncomputer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session data handed to the cloud-PC screen. Each name is both a SharedPreferences file and a
 * key in it.
 */
public final class SaveAPPData {

    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String PORT = "PORT";
    public static final String SERVICE_PORT = "SERVICE_PORT";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String BILL_INFO = "BILL_INFO";
    public static final String BILL_NO = "BILL_NO";
    public static final String ONLINE_TIME = "ONLINE_TIME";
    public static final String GIVE_TIME = "GIVE_TIME";

    private SaveAPPData() {
    }

    /**
     * 保存云电脑的地址：串流端口、控制服务端口和串流令牌
     */
    public static void SaveIpAddress(Context context, String ipAddress, int port, int servicePort, String authToken) {
        // All four values go into the one file named IP_ADDRESS, so a reader must open that file
        // for PORT, SERVICE_PORT and AUTH_TOKEN as well.
        SharedPreferences.Editor editor = context.getSharedPreferences(IP_ADDRESS, Context.MODE_PRIVATE).edit();
        editor.putString(IP_ADDRESS, ipAddress);
        editor.putInt(PORT, port);
        editor.putInt(SERVICE_PORT, servicePort);
        editor.putString(AUTH_TOKEN, authToken);
        // commit writes the values to disk before it returns, so they are in place when the next
        // screen reads them.
        editor.commit();
    }
}
