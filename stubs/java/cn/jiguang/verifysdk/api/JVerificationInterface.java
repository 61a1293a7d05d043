/*
 * Stand-in for Jiguang's JVerification SDK (cn.jiguang.sdk:jverification, not served here).
 * One-click sign-in is not rebuilt: there is no carrier gateway and no auth page. loginAuth
 * completes with a login token made from the device's line number ("jv:" + number), which the
 * backend turns into the user with that phone number.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public final class JVerificationInterface {
    private static final String TAG = "JVerificationInterface";
    /** Result codes the SDK reports: a login token got, and no token to be had. */
    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_LOGIN_FAILED = 6001;

    private static boolean sDebugMode;
    private static Context sContext;
    private static JVerifyUIConfig sPortraitConfig;
    private static JVerifyUIConfig sLandscapeConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** One-click sign-in works only where the SIM tells its own line number. */
    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(lineNumber(context));
    }

    /** Keeps the auth page's look; with no auth page to show, nothing else reads it. */
    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
        sPortraitConfig = portraitConfig;
        sLandscapeConfig = landscapeConfig;
    }

    /** Answers on the main thread, as the SDK does once its auth page closes. */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        String number = lineNumber(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String operator = tm == null ? "" : tm.getSimOperatorName();
        final int code = TextUtils.isEmpty(number) ? CODE_LOGIN_FAILED : CODE_LOGIN_SUCCESS;
        final String content = code == CODE_LOGIN_SUCCESS ? "jv:" + number : "fetch loginToken failed: no line number";
        if (sDebugMode) {
            Log.d(TAG, "loginAuth [" + code + "] operator=" + operator);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, content, operator);
            }
        });
    }

    private static String lineNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            return tm.getLine1Number();
        } catch (SecurityException e) {
            // no READ_PHONE_STATE: the number is not to be had
            return null;
        }
    }
}
