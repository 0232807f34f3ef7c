/*
 * Plain holder with public fields that the caller fills; both clients start as the platform's
 * default instances.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 游戏页的WebView与其所在的Activity，以及页内跳转留在本WebView的客户端
 */
public class ZjJsWebBridge {
    public Activity activity;
    public WebView webView;
    public WebChromeClient webChromeClient = new WebChromeClient();
    public WebViewClient webViewClient = new WebViewClient();
}
