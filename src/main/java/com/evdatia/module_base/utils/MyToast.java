/*
 * Shows short toasts from any thread: null or empty messages are dropped, and the others are built
 * on the main thread via ThreadUtil.
 */
package com.evdatia.module_base.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * 短提示，显示在主线程（应用的 Context 取自 blankj 的 Utils.getApp()）。
 */
public class MyToast {

    public static void show(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ThreadUtil.runOnUiThread(() -> Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
