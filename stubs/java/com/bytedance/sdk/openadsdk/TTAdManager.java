/*
 * Stand-in for Pangle's TTAdManager (com.pangle.cn:ads-sdk-pro, not served here).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
