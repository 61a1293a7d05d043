package com.melnorel.cloudnetworkcafe.main.utils;

/**
 * Guards a button against repeated taps.
 */
public class ButtonUtils {

    private static final long MIN_CLICK_DELAY = 1000;

    private static long lastClickTime;

    /**
     * True when the tap may go on: at least a second after the last one that went on.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
