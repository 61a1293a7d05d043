/*
 * Stand-in for CheckVersionLib's APKDownloadListener (com.allenliu.versionchecklib, not served
 * here): the APK download's progress and end, on the main thread.
 */
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    /** progress in percent, or -1 while the size is unknown */
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
