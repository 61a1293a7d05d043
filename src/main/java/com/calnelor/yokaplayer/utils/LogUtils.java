/*
 * Writes error messages to the Android log under the fixed tag YokaPlayer.
 */
package com.calnelor.yokaplayer.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "YokaPlayer";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
