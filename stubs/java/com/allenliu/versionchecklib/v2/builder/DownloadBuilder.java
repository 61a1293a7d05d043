/*
 * Stand-in for CheckVersionLib v2's DownloadBuilder (com.allenliu.versionchecklib, not served
 * here). executeMission GETs the request URL with its parameters; the body goes to the
 * RequestVersionListener. A version it offers is shown in the app's custom dialog, whose download
 * button (id versionchecklib_version_dialog_commit) downloads the APK over HTTP into the app's
 * files, with progress; its cancel button (id versionchecklib_version_dialog_cancel) or backing
 * out calls the ForceUpdateListener. Network work runs on OkHttp's threads, every callback on
 * the main thread.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final RequestVersionBuilder requestVersionBuilder;
    private final RequestVersionListener requestVersionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private APKDownloadListener apkDownloadListener;
    private boolean showDownloadingDialog = true;
    private String apkName = "update";

    DownloadBuilder(RequestVersionBuilder requestVersionBuilder, RequestVersionListener requestVersionListener) {
        this.requestVersionBuilder = requestVersionBuilder;
        this.requestVersionListener = requestVersionListener;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener customVersionDialogListener) {
        this.customVersionDialogListener = customVersionDialogListener;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    /** context shows the dialogs, so it is an Activity. */
    public void executeMission(final Context context) {
        HttpUrl url = HttpUrl.parse(String.valueOf(requestVersionBuilder.requestUrl));
        if (url == null) {
            requestVersionListener.onRequestVersionFailure("bad request url: " + requestVersionBuilder.requestUrl);
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (requestVersionBuilder.requestParams != null) {
            for (Map.Entry<String, Object> param : requestVersionBuilder.requestParams.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        CLIENT.newCall(new Request.Builder().url(urlBuilder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                versionFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                } catch (IOException e) {
                    versionFailure(String.valueOf(e.getMessage()));
                    return;
                }
                if (!response.isSuccessful()) {
                    versionFailure("HTTP " + response.code());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The UIData is shown only through the custom dialog listener, so with
                        // none set no dialog appears. CheckVersionLib instead falls back to its
                        // own version dialog.
                        UIData uiData = requestVersionListener.onRequestVersionSuccess(body);
                        if (uiData != null && customVersionDialogListener != null) {
                            showVersionDialog(context, uiData);
                        }
                    }
                });
            }
        });
    }

    private void versionFailure(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestVersionListener.onRequestVersionFailure(message);
            }
        });
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        if (dialog == null) {
            return;
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
        View commit = dialog.findViewById(idOf(context, "versionchecklib_version_dialog_commit"));
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    downloadApk(context, uiData.getDownloadUrl());
                }
            });
        }
        View cancel = dialog.findViewById(idOf(context, "versionchecklib_version_dialog_cancel"));
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
    }

    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * A finished download is only reported to the APKDownloadListener. No notification is shown
     * and no install screen is opened, whereas CheckVersionLib by default shows download progress
     * in a notification and opens the installer once the APK is saved.
     */
    private void downloadApk(Context context, String downloadUrl) {
        final ProgressDialog progressDialog;
        if (showDownloadingDialog) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("正在下载");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog = null;
        }
        File dir = context.getExternalFilesDir(null);
        final File apk = new File(dir != null ? dir : context.getFilesDir(), apkName + ".apk");
        HttpUrl url = downloadUrl == null ? null : HttpUrl.parse(downloadUrl);
        if (url == null) {
            downloadEnded(progressDialog, null);
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadEnded(progressDialog, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int shown = -2;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : -1;
                            if (progress != shown) {
                                shown = progress;
                                downloading(progressDialog, progress);
                            }
                        }
                    }
                    downloadEnded(progressDialog, apk);
                } catch (IOException e) {
                    apk.delete();
                    downloadEnded(progressDialog, null);
                }
            }
        });
    }

    private void downloading(final ProgressDialog progressDialog, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progress >= 0) {
                    progressDialog.setProgress(progress);
                }
                if (apkDownloadListener != null) {
                    apkDownloadListener.onDownloading(progress);
                }
            }
        });
    }

    /** apk is the downloaded file, or null when the download failed. */
    private void downloadEnded(final ProgressDialog progressDialog, final File apk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (apkDownloadListener == null) {
                    return;
                }
                if (apk != null) {
                    apkDownloadListener.onDownloadSuccess(apk);
                } else {
                    apkDownloadListener.onDownloadFail();
                }
            }
        });
    }
}
