/*
 * Stand-in for Pangle's TTAdLoadType (com.pangle.cn:ads-sdk-pro, not served here): an ad loaded
 * ahead of time, or to be shown now.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN,
    LOAD
}
