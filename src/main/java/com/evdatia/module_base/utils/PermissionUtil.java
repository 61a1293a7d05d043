/*
 * Wraps blankj's permission request for the storage group in one call that takes an action to run
 * on success and a message to show on denial.
 */
package com.evdatia.module_base.utils;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * 运行时权限申请（blankj PermissionUtils，需要 Utils.init(app)）。
 */
public class PermissionUtil {

    /**
     * Asks for the storage group; runs onGranted when given, else shows deniedMsg.
     */
    public static void requestStorage(Runnable onGranted, String deniedMsg) {
        PermissionUtils.permissionGroup(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // onGranted is run without a null check, so callers must pass an action.
                        onGranted.run();
                    }

                    @Override
                    public void onDenied() {
                        // The denial text goes through MyToast, so a null or empty deniedMsg shows
                        // nothing.
                        MyToast.show(deniedMsg);
                    }
                })
                .request();
    }
}
