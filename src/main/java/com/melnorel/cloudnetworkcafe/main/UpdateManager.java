/*
 * Asks a version endpoint whether a newer app build exists and, if so, lets the version-check
 * library show a custom update dialog and download the APK. The request callback parses the JSON
 * reply, reports the outcome through the Updata interface, and returns the dialog data. It also
 * stores the forced flag in static state, which the force-update listener reads later. A separate
 * static isUpdata flag is only read and written through getUpdate and setUpdate.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.Nullable;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdatia.module_base.bean.UpdateResult;
import com.evdatia.module_base.utils.DialogClass;
import com.evdatia.module_base.utils.MyToast;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.lang.reflect.Type;

public class UpdateManager {//App升级管理类
    private static Dialog dialog;
    private static DownloadBuilder mBuilder;
    /**
     * Written by the success callback and read by the force-update listener, so it holds the value
     * from the most recent parsed reply.
     */
    private static boolean mForced;
    private static boolean isUpdata = false;

    public static boolean getUpdate(){
        return isUpdata;
    }
    /**
     * The version check's address, a setting (system property "cafe.update.url") read once.
     */
    private static final String UPDATE_URL = System.getProperty("cafe.update.url", "https://update.example/cloud/android/index/version");

    public static void setUpdate(boolean isUpdata){
        UpdateManager.isUpdata = isUpdata;
    }

    /**
     * updata may be null. A reply without a newer version calls no() and yields no UIData, so the
     * library gets nothing to show.
     */
    public static void update(Activity activity, Updata updata) {
        HttpParams params = new HttpParams();//请求参数
        params.put("type", 4);
        mBuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestParams(params)
                .setRequestUrl(UPDATE_URL)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        // A reply containing "html" is treated as a non-JSON page and yields null
                        // before any parsing.
                        if (result.contains("html")){
                            return null;
                        }
                        Gson gson = new Gson();
                        Type parameterizedType = new TypeToken<UpdateResult>() {}.getType();
                        UpdateResult updateResult = gson.fromJson(result, parameterizedType);
                        if (updateResult == null) return null;
                        UpdateResult.DataBean dataBean = updateResult.data;
                        if (dataBean == null) return null;
                        mForced = dataBean.forced;
                        // The fixed build number 228 is compared with the reply's versionNum. For
                        // example, 229 calls yes() and builds the dialog data from the download
                        // URL, version name and update text, while 228 or lower calls no().
                        if (dataBean.versionNum > 228) {
                            if (updata!=null){
                                updata.yes();
                            }

                            return UIData.create().setDownloadUrl(dataBean.downloadUrl).setTitle(dataBean.versionName).setContent(dataBean.updateContent);
                        }else {
                            if (updata!=null){
                                updata.no();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {//获取版本信息失败
                        MyToast.show(message);
                    }
                });
        // The activity is finished only when the last parsed reply had forced set.
        mBuilder.setForceUpdateListener(() -> {
            if (mForced) {
                activity.finish();
            }
        })
                .setCustomVersionDialogListener(createCustomDialogOne())
                .setApkDownloadListener(new APKDownloadListener() {//APK下载监听
                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                    }

                    @Override
                    public void onDownloadFail() {
                    }
                })
                .setShowDownloadingDialog(true)
                .setApkName(AppUtils.getAppName() + "_" + System.currentTimeMillis())//APK名字
                .executeMission(activity);
    }
    /**
     * 自定义App有更新的弹出框
     *
     * @return 弹出框监听
     */
    @NotNull
    private static CustomVersionDialogListener createCustomDialogOne() {
        // The title, content and download URL come from the UIData built in
        // onRequestVersionSuccess.
        return (context, versionBundle) -> {
            // The dialog is returned to the library only.
            Dialog shownDialog = DialogClass.showDialogUpdate(context, versionBundle.getContent(), versionBundle.getTitle(), versionBundle.getDownloadUrl());
            return shownDialog;
        };
    }
    /**
     * 版本监听
     */
    public interface Updata {
        void yes();

        void no();
    }
}
