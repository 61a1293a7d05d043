/*
 * Keeps one WebSocket connection to the server and sends it the user's token joined to a bill
 * number with "_". init opens the socket asynchronously, and WsListener's callbacks then drive
 * everything else through shared fields. On connect, mStatus becomes CONNECT_SUCCESS,
 * HeartbeatService starts, a wake lock is taken and the retry count is reset. On a connect error
 * or a disconnect, reconnect schedules a fresh socket on mHandler every 10 seconds, giving up
 * after 10 attempts. disconnect closes the socket, stops the service and clears ws.
 */
package com.melnorel.cloudnetworkcafe.ws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.PowerManager;

import com.melnorel.cloudnetworkcafe.MyApp;
import com.melnorel.cloudnetworkcafe.service.HeartbeatService;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.evdatia.module_base.utils.LogUtils;
import com.evdatia.module_base.utils.PreferenceUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 长连接管理
 *
 */
public class WsManager {

    private final String TAG = getClass().getSimpleName();
    private static WsManager mInstance;
    /**
     * Replaced by init and by every reconnect attempt. After disconnect sets it to null, send and
     * reconnect do nothing until init runs again.
     */
    private WebSocket ws;

    private WsListener mListener;

    private String mBillNo;

    /**
     * Used to start and stop HeartbeatService; while it is null, no service is started or stopped
     * and no wake lock is taken.
     */
    private Activity mActivity;

    private String mTime;

    // 缓存队列大小
    private static final int FRAME_QUEUE_SIZE = 5;
    // 连接超时时长
    private static final int CONNECT_TIMEOUT = 5000;
    // 发送心跳包时长
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;
    // 服务器地址：设置 cafe.ws.url（Java 系统属性，只读一次），默认为给定地址
    private static final String WS_URL = System.getProperty("cafe.ws.url", "wss://android.cafe.example/websocket");

    /**
     * Stays null until init or reconnect first sets it.
     */
    public WsStatus mStatus;

    // 连续心跳包丢失次数
    private int heartbeatFailCount = 0;

    /**
     * Sends the same token_billNo text as send, then posts itself again after HEARTBEAT_INTERVAL
     * (30000 ms), so once posted it repeats until removed from mHandler.
     */
    private Runnable heartbeatTask = new Runnable() {
        public void run() {
            ws.sendText(PreferenceUtils.getToken() + "_" + mBillNo);
            LogUtils.d(TAG, "***_" + mBillNo);
            // 延时发送 形成轮询 间隔时长为心跳包 定义
            mHandler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    private WsManager() {
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static WsManager getInstance() {
        if (mInstance == null) {
            synchronized (WsManager.class) {
                if (mInstance == null) {
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }

    // 初始化
    public void init(String billNo, String time, Activity activity) {
        // Resets the bill number, activity and time on each call; connecting is asynchronous, so
        // the outcome arrives through WsListener, not as a return value.
        mBillNo = billNo;
        mActivity = activity;
        mTime = time;
        try {
            // 连接到服务器地址
            ws = new WebSocketFactory()
                    .createSocket(WS_URL, CONNECT_TIMEOUT);
            ws.setFrameQueueSize(FRAME_QUEUE_SIZE)// 设置帧队列最大值为5
                    .setMissingCloseFrameAllowed(false)// 设置不允许服务端关闭连接却未发送关闭帧
                    .addListener(mListener = new WsListener())// 添加回调监听
                    .connectAsynchronously();// 异步连接
            setStatus(WsStatus.CONNECTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 发送text消息
    public void send() {
        if (ws != null) {
            LogUtils.d(TAG, "***_" + mBillNo);
            ws.sendText(PreferenceUtils.getToken() + "_" + mBillNo);
        }
    }

    // 开始心跳包
    private void startHeartbeat() {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, HeartbeatService.class);
            intent.setAction("HeartbeatService");
            mActivity.startService(intent);
            acquireWakeLock();
        }
    }

    // 取消心跳包
    private void cancelHeartbeat() {
        // Also resets the missed-heartbeat counter, so each new connection counts from zero.
        heartbeatFailCount = 0;
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, HeartbeatService.class);
            intent.setAction("HeartbeatService");
            mActivity.stopService(intent);
            releaseWakeLock();
        }
    }

    // 当前连接状态
    private void setStatus(WsStatus status) {
        this.mStatus = status;
    }

    private WsStatus getStatus() {
        return this.mStatus;
    }

    // 关闭链接
    public void disconnect() {
        if (ws != null) {
            ws.disconnect();
        }
        cancelHeartbeat();// 取消发送心跳包
        // With ws null, the guard in reconnect fails, so no further attempt is scheduled after
        // this.
        ws = null;
    }

    /**
     * 重连
     */
    private int reconnectCount = 0;
    /**
     * Every attempt waits this fixed 10000 ms; the delay does not grow with reconnectCount.
     */
    private long minInterval = 10000; // 最小重连间隔
    private long maxInterval = 60000;// 最大重连间隔

    public void reconnect() {
        // With no network, the count is reset and no retry is scheduled, so a later callback or
        // call has to trigger reconnect again.
        if (!isNetConnect()) {
            reconnectCount = 0;
            // 取消心跳包
            cancelHeartbeat();
            LogUtils.d(TAG, "重连失败网络不可用");
            return;
        }
        // Setting CONNECTING before posting makes repeated failure callbacks skip while a retry is
        // pending. For example, failures 1 to 10 each schedule a retry, and failure 11 raises the
        // count to 11, sets CONNECT_FAIL and resets the count to 0, so a later call starts again
        // from 1.
        if (ws != null && !ws.isOpen() && getStatus() != WsStatus.CONNECTING) {
            reconnectCount++;
            setStatus(WsStatus.CONNECTING);
            // 取消心跳包
            cancelHeartbeat();
            long reconnectTime = minInterval;
            if (reconnectCount > 10) {
                // 超过最大重连次数
                setStatus(WsStatus.CONNECT_FAIL);
                cancelReconnect();
                return;
            }
            LogUtils.d(TAG, "准备开始第" + reconnectCount + "次重连,重连间隔" + reconnectTime);
            mHandler.postDelayed(mReconnectTask, reconnectTime);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates WsManager, so both
     * tasks run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Builds a new socket and listener instead of reusing ws, and leaves mStatus at CONNECTING
     * until a listener callback changes it.
     */
    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                // 连接到服务器地址
                ws = new WebSocketFactory()
                        .createSocket(WS_URL, CONNECT_TIMEOUT);
                ws.setFrameQueueSize(FRAME_QUEUE_SIZE)// 设置帧队列最大值为5
                        .setMissingCloseFrameAllowed(false)// 设置不允许服务端关闭连接却未发送关闭帧
                        .addListener(mListener = new WsListener())// 添加回调监听
                        .connectAsynchronously();// 异步连接
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Runs on success and on giving up; it clears the count and drops any retry still waiting on
     * mHandler.
     */
    private void cancelReconnect() {
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private boolean isNetConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Returns true only when an active network exists and reports itself connected.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }


    /**
     * 监听
     */
    class WsListener extends WebSocketAdapter {

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            // 收到文字信息
            super.onTextMessage(websocket, text);
            // Incoming text is only logged.
            LogUtils.d(TAG, text);
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            LogUtils.d(TAG, "连接成功");
            setStatus(WsStatus.CONNECT_SUCCESS);
            // Releasing first sets wakeLock to null, so startHeartbeat's acquireWakeLock creates a
            // new lock; without it, the null check would skip acquiring.
            cancelHeartbeat();
            // 建立连接时加入心跳包，跟踪连接状态
            startHeartbeat();
            // 重置重连次数
            cancelReconnect();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException cause) throws Exception {
            super.onConnectError(websocket, cause);
            LogUtils.d(TAG, "连接错误" + cause);
            // Setting CONNECT_FAIL before reconnect lets reconnect pass its not-CONNECTING check
            // and schedule the next attempt.
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            LogUtils.d(TAG, "断开连接");
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }

    }

    //get WakeLock 保持cpu运行
    PowerManager.WakeLock wakeLock = null;

    @SuppressWarnings("deprecation")
    private synchronized void acquireWakeLock() {
        // Acquired without a timeout, the partial lock keeps the CPU running with the screen off
        // until releaseWakeLock; null means no lock is held.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) MyApp.getContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "HeartbeatService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    // 释放锁
    private synchronized void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

}
