/*
 * Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served here). Push is not
 * rebuilt: it keeps what the app sets up (started, debug mode, alias) and receives nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean sDebugMode;
    private static Context sContext;
    private static String sAlias;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        if (sDebugMode) {
            Log.d(TAG, "init " + sContext.getPackageName());
        }
    }

    /** Keeps the alias the device is known by; sequence only tags the app's request. */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        if (sDebugMode) {
            Log.d(TAG, "setAlias [" + sequence + "] " + alias);
        }
    }
}
