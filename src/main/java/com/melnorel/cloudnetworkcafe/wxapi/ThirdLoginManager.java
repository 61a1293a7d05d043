/*
 * Runs WeChat login in two halves: sendWechatReq asks the installed WeChat app for user-info
 * authorization, and once WXEntryActivity relays the authorization, the caller trades its code for
 * a token with getAccessToken and then the token for nickname and avatar with getUserInfo. Both
 * HTTP steps go through get, which sends the request on OkHttp's background threads. get then
 * posts either the parsed-JSON handler or the failure Runnable to the main looper, so callers only
 * ever see results on the UI thread.
 */
package com.melnorel.cloudnetworkcafe.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.evdatia.module_base.bean.WxTokenBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorel.cloudnetworkcafe.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 微信登录：向微信请求授权（微信回调 WXEntryActivity），再用授权码到微信 OAuth 接口换取
 * access_token 和用户信息。结果和失败都在主线程回调。
 * The OAuth host is the setting cafe.wechat.url (a Java system property, read once), by default
 * WeChat's own.
 */
public class ThirdLoginManager {

    /**
     * Package-visible so the WeChat entry activities create their API objects with the same app
     * id.
     */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * The relative paths below are resolved against this base with OkHttp's rules, so it must end
     * in a slash; without one, its last path segment would be replaced.
     */
    private static final String WECHAT_URL = System.getProperty("cafe.wechat.url", "https://api.weixin.qq.com/");

    private static final OkHttpClient sClient = new OkHttpClient();

    public static void sendWechatReq() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApp.getContext(), WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * 用授权码换取 access_token；失败时运行 onFailure。
     */
    public static void getAccessToken(String code, Runnable onFailure, final AccessTokenCallback callback) {
        // The JSON answer is turned into a WxTokenBean with Gson on the main thread and then
        // passed to the callback.
        HttpUrl url = HttpUrl.get(WECHAT_URL).newBuilder("sns/oauth2/access_token")
                .addQueryParameter("appid", WECHAT_APP_ID)
                .addQueryParameter("secret", WECHAT_APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        get(url, onFailure, new JsonCallback() {
            @Override
            public void onJson(JsonObject json) {
                callback.onAccessTokenCallback(new Gson().fromJson(json, WxTokenBean.class));
            }
        });
    }

    /**
     * 获取微信昵称和头像；失败时运行 onFailure。
     */
    public static void getUserInfo(WxTokenBean wxTokenBean, Runnable onFailure, final WxUserInfoCallback callback) {
        // Needs the access_token and openid from getAccessToken's result, so the two calls must
        // run in that order.
        HttpUrl url = HttpUrl.get(WECHAT_URL).newBuilder("sns/userinfo")
                .addQueryParameter("access_token", wxTokenBean.access_token)
                .addQueryParameter("openid", wxTokenBean.openid)
                .build();
        get(url, onFailure, new JsonCallback() {
            @Override
            public void onJson(JsonObject json) {
                callback.onWxUserInfoCallback(json.get("nickname").getAsString(), json.get("headimgurl").getAsString());
            }
        });
    }

    /**
     * An answer that is not JSON, or carries a non-zero errcode (WeChat's error form), is a
     * failure.
     */
    private static void get(HttpUrl url, final Runnable onFailure, final JsonCallback onJson) {
        // Main-looper handler so every outcome runs on the UI thread, whatever thread OkHttp calls
        // back on.
        final Handler main = new Handler(Looper.getMainLooper());
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path; a null body, non-JSON text or
                // JSON that is not an object all throw into the catch and become failures.
                try (ResponseBody body = response.body()) {
                    final JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                    // An HTTP error status fails even with a JSON body; e.g. an answer whose
                    // errcode is 0 passes, and any other errcode fails.
                    if (!response.isSuccessful() || (json.has("errcode") && json.get("errcode").getAsInt() != 0)) {
                        main.post(onFailure);
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onJson.onJson(json);
                        }
                    });
                } catch (Exception e) {
                    main.post(onFailure);
                }
            }
        });
    }

    /**
     * Receives the parsed answer on the main thread once get has ruled out the failure cases.
     */
    private interface JsonCallback {
        void onJson(JsonObject json);
    }

    public interface AccessTokenCallback {
        void onAccessTokenCallback(WxTokenBean wxTokenBean);
    }

    public interface WxUserInfoCallback {
        void onWxUserInfoCallback(String nickname, String headimgurl);
    }
}
