/*
 * Kind of connection an observer is told about: Wi-Fi, mobile, or any other connected type.
 */
package com.melnorel.cloudnetworkcafe.main.utils.network;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_OTHER
}
