/*
 * Keeps a foreground service alive that calls WsManager.getInstance().send() every 30 seconds.
 * onCreate schedules the first heartbeat one interval later and promotes the service to the
 * foreground with a notification. Each heartbeat run reschedules itself on the same Handler, which
 * forms the loop. onDestroy cancels the pending run and starts the service again, and START_STICKY
 * asks the system to recreate it after a kill.
 */
package com.melnorel.cloudnetworkcafe.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.ws.WsManager;

public class HeartbeatService extends Service {
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;     //心跳间隔
    /**
     * Created on the thread that constructs the service, which is the main thread, so heartbeats
     * run on its Looper.
     */
    private Handler mHandler = new Handler();                     //handler

    private Runnable heartbeatTask = new Runnable() {
        public void run() {
            sendHeartbeatPackage();
        }
    };

    /**
     * 发送心跳包
     */
    private void sendHeartbeatPackage() {
        WsManager.getInstance().send();
        // Rescheduling after each send keeps the loop going; without this line only one heartbeat
        // would happen.
        mHandler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
    }


    public HeartbeatService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
        // 开启前台服务   提示用户应用仍然运行
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored, and repeated start requests add no second heartbeat loop because
        // scheduling happens only in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(heartbeatTask);     //关闭service时, 同时结束定时器
        Intent intent = new Intent();                //再次启动service
        intent.setClass(this, HeartbeatService.class);
        // Android O and later need startForegroundService for this restart; the new instance then
        // calls startForeground in its onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private String notificationId = "serviceid";
    private String notificationName = "servicename";
    private NotificationManager notificationManager;

    // Service用来前台显示
    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On O and later a channel must exist before a notification can be posted to it, and
            // getNotification attaches it by the same id.
            NotificationChannel mChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        // 开启前台服务
        startForeground(1, getNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.pic_icon)
                .setContentTitle("电讯云网咖")
                .setContentText("正在运行");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

}
