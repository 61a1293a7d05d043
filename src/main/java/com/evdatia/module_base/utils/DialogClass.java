/*
 * Inflates base_dialog_update into a plain Dialog, sets its title and content text views, shows it
 * and returns the shown Dialog so the caller can wire its buttons or dismiss it.
 */
package com.evdatia.module_base.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.evdatia.module_base.R;

/**
 * 弹框。
 */
public class DialogClass {

    /**
     * 版本更新弹框：标题、更新内容，"立即更新"（id versionchecklib_version_dialog_commit）和
     * "以后再说"（id versionchecklib_version_dialog_cancel）两个按钮，由版本检查库接管点击。
     */
    public static Dialog showDialogUpdate(Context context, String content, String title, String downloadUrl) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.base_dialog_update);
        // The window is null-checked before use; a transparent window background leaves only the
        // layout's own drawing visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.tv_update_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_update_content)).setText(content);
        // Taps outside do not close the dialog, but the back key still can, because setCancelable
        // keeps its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
