/*
 * Wraps a native video player that plays a URL-selected stream onto a Surface, forwards keyboard,
 * mouse, text and game-controller input to it, and exposes view controls such as scale type, crop,
 * zoom and pan. A start request is held in a queue until the surface exists. After the surface is
 * created and changed, the latest queued request is handed to the native start. A shared
 * main-thread Handler periodically runs this object to detect idle periods and report them through
 * the user-operation listener. Each native call takes the handle in mNativePtr.
 */
package com.calnelor.yokaplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.calnelor.yokaplayer.input.GameControllerType;
import com.calnelor.yokaplayer.utils.LogUtils;
import com.calnelor.yokaplayer.video.VideoStats;
import com.calnelor.yokaplayer.view.IRenderViewEventListener;
import com.calnelor.yokaplayer.view.MouseMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YokaCapturePlayer implements Runnable {
    // 默认 5min
    private final static int DEFAULT_USER_OPERATION_TIMEOUT = 300000;

    /**
     * Shared by every instance and bound to the main looper. The posted Runnable is the player
     * itself, so removeCallbacks(this) only cancels this instance's pending check.
     */
    private final static Handler mCheckHandler = new Handler(Looper.getMainLooper());

    private final static String TAG = YokaCapturePlayer.class.getSimpleName();
    private final static String sdkVersion = "1.2.0";

    static {
        // Runs once when the class is first initialized, so both libraries are loaded before the
        // constructor calls _init. A failure is only logged.
        try {
            System.loadLibrary("ijkffmpeg");
            System.loadLibrary("yoka_player");
        } catch (Exception e) {
            Log.e(TAG, "loadLibrary: " + e.getMessage());
        }
    }

    /**
     * Counts input events sent since the last idle check. run() and resetUserOperationCheck() zero
     * it.
     */
    private long mOperationCnt = 0;
    /**
     * Counts consecutive idle intervals. It is passed to the listener, so the first timeout
     * reports 1, the second 2, and so on.
     */
    private long mNoUserOperationCnt = 0;
    private int mUserOperationTimeOutInMills = DEFAULT_USER_OPERATION_TIMEOUT;
    private IYokaPlayerListener mListener;
    private IYokaUserOperationListener mUserOperationListener;

    private IRenderViewEventListener mRenderViewListener;
    private MouseMode mMouseMode = MouseMode.RELATIVE;
    /**
     * Start requests made before the surface exists. Access is guarded by this object's monitor,
     * shared with the surface callbacks.
     */
    private final List<PlayRequest> mPlayRequests = new ArrayList<>();
    private Surface mSurface;
    private boolean mSurfaceCreated = false;
    /**
     * Passed to every native call. No Java statement in this class assigns it. Guarded methods
     * treat 0 as "no native player" and return early.
     */
    protected  long mNativePtr;


    /**
     * Receives left, top, right and bottom crop ratios, in that order. The same array is reused on
     * every getRenderCropInfo call.
     */
    private final float [] mCacheRenderCropInfos = new float[4];

    /**
     * Only these two scale types have native codes, 0 and 1. Any other ScaleType is ignored by
     * setScaleType.
     */
    private final Map<ImageView.ScaleType, Integer> mScaleTypeMap = new HashMap<ImageView.ScaleType, Integer>() {
        {
            put(ImageView.ScaleType.CENTER_INSIDE, 0);
            put(ImageView.ScaleType.FIT_XY, 1);
        }
    };

    private Boolean mEnableStats;

    public YokaCapturePlayer() {
        _init();
    }

    public void setYokaPlayerListener(final IYokaPlayerListener listener) {
        this.mListener = listener;
    }

    public void setRenderViewEventListener(IRenderViewEventListener listener) {
        this.mRenderViewListener = listener;
    }

    public void setMouseMode(MouseMode mode) {
        this.mMouseMode = mode;
    }

    public void setSurface(Surface surface) {
        this.mSurface = surface;
    }

    /**
     * A null URL is ignored. In RELATIVE mouse mode, a "cursor" query parameter is removed before
     * the URL is started or queued.
     */
    public void start(String playUrl, PlayOption[] options) {
        LogUtils.error("gl start url,"+playUrl);
        if (playUrl == null) {
            return;
        }

        Uri originUri = Uri.parse(playUrl);
        Map<String, String> queryMaps = new HashMap<>();
        Set<String> queryKeys = originUri.getQueryParameterNames();
        for (String key : queryKeys) {
            queryMaps.put(key, originUri.getQueryParameter(key));
            LogUtils.error("key:"+key+",value:"+originUri.getQueryParameter(key));
        }
        boolean isContainsCursor = queryKeys.contains("cursor");
        Uri.Builder builder = originUri.buildUpon();

        // 绝对模式下不区分 cursor 信息
        if (isContainsCursor) {
            if (mMouseMode == MouseMode.RELATIVE)  {
                // 相对模式下，去除 cursor 信息
                builder.clearQuery();
                for (String key : queryKeys) {
                    if ("cursor".equals(key)) {
                        continue;
                    }
                    builder.appendQueryParameter(key, queryMaps.get(key));
                }
            }
        }

        final String newPlayUrl = builder.build().toString();
        LogUtils.error("gl new start url,"+newPlayUrl + ",surface:"+(mSurface == null));
        // Locked together with the surface callbacks, so a request cannot slip between the created
        // flag being set and the queue being drained. If the surface exists but no render-view
        // listener is set, nothing is started.
        synchronized (this) {
            if (mSurfaceCreated) {
                if (mRenderViewListener != null) {
                    mRenderViewListener.onRenderViewRequestQueueEvent(new Runnable() {
                        @Override
                        public void run() {
                            startImpl(newPlayUrl, options);
                        }
                    });
                }
            } else {
                // Queued until onSurfaceChanged. Only the last queued request is played there.
                PlayRequest request = new PlayRequest();
                request.url = newPlayUrl;
                request.options = options;
                mPlayRequests.add(request);
            }
        }
    }

    public void stop() {
        stopImpl();
    }

    /**
     * Cancels any pending idle check before starting. It resets the idle counter and schedules a
     * new check only when a user-operation listener is set.
     */
    private void startImpl(String playUrl, PlayOption[] options) {
        mCheckHandler.removeCallbacks(this);
        _start(mNativePtr, mSurface, playUrl, options);
        mNoUserOperationCnt = 0;
        if (null != mUserOperationListener)
            mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    private void stopImpl() {
        _stop(mNativePtr);
        mCheckHandler.removeCallbacks(this);
    }

    /**
     * Restarts the idle timer from zero. It posts a check even without a listener; run() then does
     * nothing and stops rescheduling.
     */
    public void resetUserOperationCheck() {
        mOperationCnt = 0;
        mNoUserOperationCnt = 0;
        mCheckHandler.removeCallbacks(this);
        mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    /**
     * Called by the Handler every interval. If no input arrived since the last run, the idle count
     * is reported, incremented first. Otherwise both counters reset. Example: no input for 10
     * minutes at the default interval gives callbacks with 1 and then 2.
     */
    public void run() {
        if (0 == mOperationCnt) {
            if (null != mUserOperationListener)
                mUserOperationListener.onUserNoInteractionTimeOut(++mNoUserOperationCnt);
        } else {
            mOperationCnt = 0;
            mNoUserOperationCnt = 0;
        }
        if (null != mUserOperationListener)
            mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (mNativePtr == 0) {
            return;
        }

        // Unmapped scale types are dropped without any native call.
        if (!mScaleTypeMap.containsKey(scaleType)) {
            return;
        }

        try {
            final int scaleTypeVal = mScaleTypeMap.get(scaleType);
            _setScaleType(mNativePtr, scaleTypeVal);
        } catch (NullPointerException e) {
            LogUtils.error("setScaleType: "+e.toString());
        }
    }

    public ImageView.ScaleType getScaleType() {
        if (mNativePtr == 0) {
            return ImageView.ScaleType.CENTER_INSIDE;
        }

        // Reverse lookup from the native code to a ScaleType. An unknown code, or no native
        // player, falls back to CENTER_INSIDE.
        int val = _getScaleType(mNativePtr);

        if (!mScaleTypeMap.containsValue(val)) {
            return ImageView.ScaleType.CENTER_INSIDE;
        }

        Set<ImageView.ScaleType> scaleTypeKeys = mScaleTypeMap.keySet();
        for (ImageView.ScaleType key : scaleTypeKeys) {
            if (mScaleTypeMap.get(key) == val) {
                return key;
            }
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    public void setEnabledStats(Boolean isEnabled) {
        mEnableStats = isEnabled;
        _setEnableStats(mNativePtr, mEnableStats);
    }

    public void updateCrop(float left, float top, float right, float bottom) {
        _updateCrop(mNativePtr, left, top, right, bottom);
    }

    public void scaleByPoint(float scale, float x, float y) {
        _scaleByPoint(mNativePtr, scale, x ,y);
    }

    public void translate(float x, float y) {
        _translate(mNativePtr, x ,y);
    }

    public RenderData getRenderData() {
        RenderData data = new RenderData();
        _getRenderData(mNativePtr, data);
        return data;
    }

    public MouseMode getMouseMode() {
        return mMouseMode;
    }

    /**
     * Copies the native crop ratios into the caller's object through the shared four-element
     * buffer.
     */
    public void getRenderCropInfo(RenderCropInfo cropInfo) {
        _getRenderCropInfo(mNativePtr, mCacheRenderCropInfos);
        cropInfo.leftCropRatio = mCacheRenderCropInfos[0];
        cropInfo.topCropRatio = mCacheRenderCropInfos[1];
        cropInfo.rightCropRatio = mCacheRenderCropInfos[2];
        cropInfo.bottomCropRatio = mCacheRenderCropInfos[3];
    }

    public void setRenderData(RenderData data) {
        if (data == null) {
            return;
        }
        _setRenderData(mNativePtr, data);
    }

    /**
     * The new interval and listener are first used at the next startImpl, run or
     * resetUserOperationCheck.
     */
    public void setUserOperationListener(int timeOutInMills, IYokaUserOperationListener listener) {
        mUserOperationTimeOutInMills = timeOutInMills;
        mUserOperationListener = listener;
    }

    public void sendUpdateVideoProp(float ar, int rotation, int viewWidth, int viewHeight) {
        if (mNativePtr == 0) {
            return;
        }
        _sendUpdateVideoProp(mNativePtr, ar, rotation, viewWidth, viewHeight, 1);
    }

    public void sendKeyboardEvent(final int keyCode, boolean isPressed) {
        // Each input sender below bumps mOperationCnt, so the next idle check counts the interval
        // as active. sendText does not.
        _sendKeyboardInput(mNativePtr, (short)keyCode, isPressed ? (byte) 3 : (byte) 4, (byte) 0);
        mOperationCnt++;
    }

    public void sendMouseMoveEvent(short x, short y) {
        _sendMouseMove(mNativePtr, x, y);
        mOperationCnt++;
    }

    public void sendMouseAbsMoveEvent(float x, float y) {
        if (mNativePtr == 0) {
            return;
        }

        _sendMouseAbsMove(mNativePtr, x, y);
        mOperationCnt++;
    }

    public void sendMouseButton(boolean isPressed, byte keyCode) {
        _sendMouseButton(mNativePtr, isPressed ? (byte) 0x07 : (byte) 0x08, keyCode);
        mOperationCnt++;
    }

    public void sendMouseScroll(char mouseValues) {
        _sendMouseScroll(mNativePtr, mouseValues);
        mOperationCnt++;
    }

    public void sendControllerInput(boolean isActive, short controllerNumber, short activeGamepadMask,
        short buttonFlags, byte leftTrigger, byte rightTrigger,
        short leftStickX, short leftStickY, short rightStickX,
        short rightStickY, GameControllerType type) {
        if (mNativePtr == 0) {
            return;
        }
        _sendControllerInput(mNativePtr, isActive, controllerNumber, activeGamepadMask,
                buttonFlags, leftTrigger, rightTrigger,
                leftStickX, leftStickY, rightStickX,
                rightStickY, type.getTypeValue());
        mOperationCnt++;
    }

    public void sendText(String text) {
        _sendText(mNativePtr, text);
    }

    public void onSurfaceCreated(SurfaceHolder holder) {
        synchronized (this) {
            mSurfaceCreated = true;
        }
        // The flag is set under the lock, but the native callback runs outside it.
        _onSurfaceCreated(mNativePtr);
    }

    /**
     * Plays only the most recent queued request, on the calling thread, then clears the queue.
     * Earlier requests are discarded. If the queue is empty, it returns without starting anything.
     */
    public void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
        _onSurfaceChanged(mNativePtr, width, height);

        synchronized (this) {
            int size = mPlayRequests.size();
            if (size > 0) {
                PlayRequest request = mPlayRequests.get(size - 1);
                startImpl(request.url, request.options);
            } else {
                return;
            }

            mPlayRequests.clear();
        }
    }

    public void onDrawFrame(SurfaceHolder holder) {
        _onDrawFrame(mNativePtr);
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // Stops idle checks first. Inside the lock, the created flag, the native surface and the
        // queue are reset together, so a later start() queues again.
        mCheckHandler.removeCallbacks(this);
        synchronized (this) {
            mSurfaceCreated = false;
            _onSurfaceDestroyed(mNativePtr);
            mPlayRequests.clear();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        _destroy(mNativePtr);
        Log.e(TAG, "yoka player finalize, destroy native!");
        super.finalize();
    }

    /**
     * Static and tied to no instance. It passes the given string to the native global init.
     */
    public static void init(String sn) {
        _globalInit(sn);
    }

    public void destroy() {
        _destroy(mNativePtr);
    }

    private void notifyCapturePlayerStatusChanged(final int statusCode, final PlayerUserInfo info) {
        // Maps the native status code to a PlayerStatus before notifying the listener. Nothing is
        // delivered when no listener is set.
        PlayerStatus status = PlayerStatus.getStatusByCode(statusCode);
        if (mListener != null) {
            mListener.onYokaPlayerStatusChanged(status, info);
        }
    }

    private void notifyCapturePlayerNetworkDelay(final int delay) {
        if (mListener != null) {
            mListener.onYokaPlayerNetworkDelay(delay);
        }
    }

    private void notifyCapturePlayerKeyboardEvent(final int keyboardType, final boolean isLogin) {
        if (mListener != null) {
            // Code 0 maps to COMMON. Any other value maps to NUMBER.
            mListener.onYokaPlayerKeyboardEvent(keyboardType == 0 ? CaptorKeyBoardType.COMMON : CaptorKeyBoardType.NUMBER, isLogin);
        }
    }

    private void notifyCapturePlayerStats(final VideoStats stats) {
        if (mListener != null) {
            mListener.onYokaPlayerStats(stats);
        }
    }

    private native void _sendUpdateVideoProp(long nativePrt, float ar, int rotation, int viewWidth, int viewHeight, int crop);

    private native void _sendKeyboardInput(long nativePrt, short keyCode, byte isPressed, byte modifier);

    private native void _init();

    private static native void _globalInit(String info);

    private native void _destroy(long nativePtr);

    private native int _start(long nativePtr, Surface surface, String url, PlayOption[] options);

    private native void _stop(long nativePtr);

    private native void _sendMouseMove(long nativePtr, short x, short y);

    private native void _sendMouseAbsMove(long nativePtr, float x, float y);

    private native void _sendMouseButton(long nativePtr, byte isPressed, byte keyCode);

    private native void _sendMouseScroll(long nativePtr, char mouseValues);

    private native void _sendControllerInput(long nativePrt, boolean isActive, short controllerNumber, short activeGamepadMask,
                                   short buttonFlags, byte leftTrigger, byte rightTrigger,
                                   short leftStickX, short leftStickY, short rightStickX,
                                   short rightStickY, int type);

    private native void _sendText(long nativePtr, String text);

    private native void _onSurfaceCreated(long nativePtr);

    private native void _onSurfaceChanged(long nativePtr, int width, int height);

    private native void _onDrawFrame(long nativePtr);

    private native void _onSurfaceDestroyed(long nativePtr);

    private native void _setScaleType(long nativePrt, int type);

    private native int  _getScaleType(long nativePrt);

    private native void _setEnableStats(long nativePrt, boolean enable);

    private native void _updateCrop(long nativePrt, float left, float top, float right, float bottom);

    private native void _scaleByPoint(long nativePrt, float scale, float x, float y);

    private native void _translate(long nativePrt, float x, float y);

    private native void _setRenderData(long nativePrt, RenderData data);

    private native void _getRenderData(long nativePrt, RenderData data);

    private native void _getRenderCropInfo(long nativePtr, float [] crop);

    /**
     * A deferred start: the already rewritten URL and its options, kept until the surface is
     * ready.
     */
    private static class PlayRequest {
        public String url;
        public PlayOption[] options;
    }


    public String getSDKVersion() {
        return sdkVersion;
    }
}
