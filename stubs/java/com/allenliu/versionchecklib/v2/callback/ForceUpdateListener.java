/*
 * Stand-in for CheckVersionLib v2's ForceUpdateListener (com.allenliu.versionchecklib, not served
 * here): the user turned the offered update down.
 */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
