/*
 * Shares a web page to QQ chat or to Qzone through the Tencent SDK. Each call creates a new
 * Tencent instance and stops with a toast if QQ is not installed. It then fills a Bundle with the
 * title, summary, target and image URLs and the app's package name. type 3 sends to QQ, 4 sends to
 * Qzone, and any other value shares nothing. The outcome is reported to a static ShareQQListener.
 */
package com.melnorel.cloudnetworkcafe.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ工具类
 */
public class QqShareUtils {

    private static Tencent mTencent;

    /**
     * Replaced on every shareWeb call that finds QQ installed.
     */
    public static ShareQQListener mShareListener = null;

    //qq分享网页
    public static void shareWeb(Context context, String webUrl, String desc, String from, String imagePath, int type) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        if (!mTencent.isQQInstalled(context)) {
            ToastUtils.showShort("您还没有安装QQ");
            return;
        }
        // Gives the listener the application context rather than the passed context.
        mShareListener = new ShareQQListener(context.getApplicationContext());
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", desc);
        params.putString("summary", from);
        params.putString("targetUrl", webUrl);
        params.putString("imageUrl", imagePath); // 图片地址
        params.putString("appName", context.getPackageName());  // 应用名称
        // For types 3 and 4, context must be an Activity, or the cast throws ClassCastException.
        if (type == 3) {
            mTencent.shareToQQ((Activity) context, params, mShareListener);  // 分享到QQ
        } else if (type == 4) {
            mTencent.shareToQzone((Activity) context, params, mShareListener);  // 空间
        }
    }


    /**
     * Receives the result of a share; each callback takes no action.
     */
    private static class ShareQQListener implements IUiListener {
        private Context context;

        public ShareQQListener(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    }
}
