/*
 * Stand-in for CheckVersionLib v2's RequestVersionListener (com.allenliu.versionchecklib, not
 * served here): the version request's answer, on the main thread.
 */
package com.allenliu.versionchecklib.v2.callback;

import androidx.annotation.Nullable;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    /** result is the response body; a non-null UIData offers that version, null offers none. */
    @Nullable
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
