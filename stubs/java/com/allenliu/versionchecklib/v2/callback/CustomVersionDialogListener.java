/*
 * Stand-in for CheckVersionLib v2's CustomVersionDialogListener (com.allenliu.versionchecklib, not
 * served here): the app's own version dialog. Its download button has the id
 * versionchecklib_version_dialog_commit, its cancel button versionchecklib_version_dialog_cancel.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
