package com.evdatia.module_base.utils;

import android.content.Context;

/**
 * 应用前后台状态。
 */
public class AppUtils {

    /**
     * True when none of this app's screens is in front (the user is in another app or on the
     * home screen); the same foreground check the app's start uses (blankj's AppUtils).
     */
    public static boolean isBackground(Context context) {
        return !com.blankj.utilcode.util.AppUtils.isAppForeground();
    }
}
