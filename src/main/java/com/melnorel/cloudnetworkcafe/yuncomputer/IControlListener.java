package com.melnorel.cloudnetworkcafe.yuncomputer;

/**
 * Receives the on-screen keys: a press or release of a USB HID key code.
 */
public interface IControlListener {

    void onKeyboardEvent(boolean isDown, int hidCode);
}
