/*
 * Bridge object exposed to page script that returns the host app's label, version name and package
 * name, plus the SDK version. Each is read through AppUtils from the activity given to
 * setJSSDKCallBack.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.core.AppUtils;

/**
 * 页面调用（window.ZjJSAppSdk）：宿主应用的信息
 */
public class ZjJSAppSdk {
    Activity activity;

    public ZjJSAppSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        return this;
    }

    /**
     * Returned synchronously to the calling script; activity must be set first.
     */
    @JavascriptInterface
    public String getAppLabel() {
        return AppUtils.getAppLabel(activity);
    }

    @JavascriptInterface
    public String getVersionName() {
        return AppUtils.getVersionName(activity);
    }

    @JavascriptInterface
    public String getPackageName() {
        return AppUtils.getPackageName(activity);
    }

    @JavascriptInterface
    public String getSdkVersion() {
        return AppUtils.getSdkVersion();
    }
}
