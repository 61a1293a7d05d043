package com.melnorel.cloudnetworkcafe.yuncomputer;

/**
 * Told when an input device (an OTG mouse, keyboard or game controller) is plugged in or out.
 */
public interface IOtgDeviceManagerListener {

    void onOtgDeviceAdded(int deviceId);

    void onOtgDeviceRemoved(int deviceId);
}
