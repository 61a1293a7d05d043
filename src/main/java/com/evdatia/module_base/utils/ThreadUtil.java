package com.evdatia.module_base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行。
 */
public class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
