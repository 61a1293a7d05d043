/*
 * Stand-in for Pangle's TTAdConstant (com.pangle.cn:ads-sdk-pro, not served here).
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    /** Where in the app an ad is shown. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
