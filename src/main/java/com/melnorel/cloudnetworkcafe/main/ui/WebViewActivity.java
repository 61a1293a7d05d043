/*
 * Shows the page named by extra Url in a WebView with JavaScript and DOM storage on, keeping link
 * navigation inside the view. The help centre (ttpy 108) gets a fixed toolbar title, and every
 * other page shows its own document title as it arrives. When the cafe.web.url setting is present,
 * an https page is loaded from that address instead, keeping the original path and query. Back
 * steps through the page history before leaving the screen.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdatia.module_base.base.BaseActivity;
import com.melnorel.cloudnetworkcafe.R;

/**
 * 网页：协议、会员权益、活动、帮助中心。Extras: "Url" (the page), "ttpy" (108: the help centre).
 */
public class WebViewActivity extends BaseActivity {

    private static final int TYPE_HELP_CENTER = 108;
    /** 设置 cafe.web.url（只读一次）：代码所给外部网页改由这个地址提供；未设时照所给地址加载。 */
    private static final String WEB_URL = System.getProperty("cafe.web.url");

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        boolean helpCenter = getIntent().getIntExtra("ttpy", 0) == TYPE_HELP_CENTER;
        setToolbar(helpCenter ? "帮助中心" : "");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view rather than handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        if (!helpCenter) {
            // 其他页面用网页自己的标题
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    setToolbar(title);
                }
            });
        }
        webView.loadUrl(address(getIntent().getStringExtra("Url")));
    }

    /** https 网页的主机换成设置 cafe.web.url 的地址，路径和参数不变。 */
    private static String address(String url) {
        // Null or non-https urls, and any url when the setting is absent, pass through unchanged.
        if (WEB_URL == null || url == null || !url.startsWith("https://")) {
            return url;
        }
        int path = url.indexOf('/', "https://".length());
        // Everything after the first slash following the host (path and query) is appended to the
        // setting as is, so the setting must itself end in a slash; a url with no slash after the
        // host gets the bare setting.
        return path < 0 ? WEB_URL : WEB_URL + url.substring(path + 1);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
