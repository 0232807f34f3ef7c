/*
 * Turns a download started in the page into a VIEW intent for its url, so another app handles it.
 */
package com.zj.zjsdk.js;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 页面中的下载交给系统打开
 */
public class ZjJsDownloadListener implements DownloadListener {
    private final ZjJsWebBridge bridge;

    public ZjJsDownloadListener(ZjJsWebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // bridge.activity must be set. If no app can handle the url, the error is printed and
            // the download is dropped.
            bridge.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
