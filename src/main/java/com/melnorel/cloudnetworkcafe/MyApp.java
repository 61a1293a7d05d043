/*
 * Application subclass that runs before any screen. It keeps itself as a static Context returned
 * by getContext. It then initializes, in order, the settings store, blankj utilities, ARouter and
 * the crash handler.
 */
package com.melnorel.cloudnetworkcafe;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.evdatia.module_base.utils.SharedPreferencesClient;
import com.melnorel.cloudnetworkcafe.main.utils.MyUncaughtExceptionHandler;

/**
 * 应用入口：保存应用 Context，初始化设置存储、工具库和路由（ARouter），崩溃日志写入文件。
 */
public class MyApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        SharedPreferencesClient.init(this);
        // Must run before MyToast or PermissionUtil are used, since both rely on blankj utilities.
        Utils.init(this);
        ARouter.init(this);
        MyUncaughtExceptionHandler.getInstance(this).init();
    }

    public static Context getContext() {
        return sContext;
    }
}
