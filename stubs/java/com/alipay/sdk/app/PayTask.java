/*
 * Stand-in for the Alipay SDK's PayTask (alipaysdk-android, not served here). Billing is not
 * rebuilt: every payment ends unpaid, as if the user left the Alipay page.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's status for a payment the user cancelled; "9000" (paid) is never answered. */
    private static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Called on a worker thread by the app. Answers at once with the cancelled status, the order
     * left unpaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
