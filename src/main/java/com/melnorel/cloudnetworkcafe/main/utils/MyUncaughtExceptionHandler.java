/*
 * Writes a crash report to a file when an uncaught exception reaches the default handler, then
 * passes the crash on to the handler that was installed before. getInstance hands out one shared
 * instance, and init must be called to install it; crashes before that are not logged. On each
 * crash uncaughtException fills a fresh StringBuilder through addMessage with the time, app
 * version, the static fields of Build and the stack traces, writes it to a file named by the time
 * under the app's external "log" files folder, and finally calls the saved handler.
 */
package com.melnorel.cloudnetworkcafe.main.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * 捕获未处理的异常，把崩溃信息写入日志文件
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Used for the package info and the external files folder; with getInstance, only the context
     * from the first call is kept.
     */
    private Context context;
    private static MyUncaughtExceptionHandler myUncaughtExceptionHandler;
    /**
     * Shared between uncaughtException and addMessage; replaced at the start of each crash, so
     * reports do not run into each other.
     */
    private StringBuilder stringBuilder;
    /**
     * The handler found by init; null if none was set, in which case nothing runs after the report
     * is written.
     */
    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

    public MyUncaughtExceptionHandler(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads calling at once still get a single instance; the context passed
     * on later calls is ignored.
     */
    public synchronized static MyUncaughtExceptionHandler getInstance(Context context) {
        if (myUncaughtExceptionHandler == null) {
            myUncaughtExceptionHandler = new MyUncaughtExceptionHandler(context);
        }
        return myUncaughtExceptionHandler;
    }

    /**
     * Has effect only for crashes after this call. The previous default handler is kept so each
     * crash is still handed on after the log is written.
     */
    public void init() {
        // A second call must not save this handler as its own previous one.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        //拿到系统的默认的UncaughtExceptionHandler
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置为自定义的
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable == null) {
            //默认的一个异常处理器
            defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
        stringBuilder = new StringBuilder();
        //SimpleDateFormat简单日期格式化
        // 设置日期模式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.getDefault());
        //new Date() 创建当前时间;
        String time = simpleDateFormat.format(new Date());
        //记录崩溃时间
        addMessage("崩溃时间", time);
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            //PackageInfo即表示包的信息。
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            addMessage("版本名", packageInfo.versionName);//版本名
            addMessage("版本号", packageInfo.versionCode);//版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            addMessage("error", "记录版本信息失败！" + e.getMessage());
        }
        // 利用反射，获取设备信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            // 只读静态字段：宿主（Robolectric）给 Build 加的实例字段没有对象可读
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                //允许访问非公共字段
                field.setAccessible(true);
                // 静态字段，所以传入null
                Object object = field.get(null);
                if (object != null) {
                    addMessage(field.getName(), object);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                addMessage("error", "记录设备信息失败！" + e.getMessage());
            }
        }
        // A null key makes addMessage write the value alone, giving these separator lines without
        // a "key=" prefix.
        addMessage(null, "==============================================================");
        addMessage(null, "========================   崩溃日志   =========================");
        addMessage(null, "==============================================================");
        StringWriter stringWriter = new StringWriter();//buffer缓冲区
        //作用就是 把字符 写进Writer
        PrintWriter pw = new PrintWriter(stringWriter);
        //写进StringWriter，这样统一用addMessage来管理
        throwable.printStackTrace(pw);
        // 如果有原始异常，则依次输出原始异常的信息
        //getCause()方法，是封装的原始异常对象，如果没有，则返回null
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(pw);
        }
        // Closing flushes everything printed into stringWriter before its text is read.
        pw.close();
        String result = stringWriter.toString();
        addMessage(null, result);

        try {
            // 在应用外部存储的Android/data/应用包名/files目录下的log文件夹
            File file = context.getExternalFilesDir("log");
            String fileName = time + ".log";
            //fileName的命名为当前时间,所以每个崩溃的log都不同
            File file1 = new File(file, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file1);
            try {
                // getBytes uses the platform's default charset, which decides how the Chinese
                // labels are stored.
                fileOutputStream.write(stringBuilder.toString().getBytes());
            } finally {
                // The finally block closes the stream even when the write throws; that IOException
                // is then only printed, so forwarding below still happens.
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The saved handler, where there is one, is called after the log is written, whether or
        // not the write succeeded.
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Formats one report line: a String[] value becomes "key=[a, b]" through ArrayList.toString, a
     * null key gives the value alone, and any other value gives "key=value" using its toString.
     */
    private void addMessage(String key, Object value) {
        if (value instanceof String[]) {
            String[] arr = (String[]) value;
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(arr));
            stringBuilder.append(key).append("=").append(arrayList.toString()).append("\n");
        } else if (key == null) {
            stringBuilder.append(value).append("\n");
        } else {
            stringBuilder.append(key).append("=").append(value).append("\n");
        }
    }
}
