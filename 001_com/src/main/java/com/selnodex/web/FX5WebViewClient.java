/*
 * Same handler reporting as FWebViewClient, but built on the X5 WebView classes and with different
 * link routing. When the hit test shows a tapped link or image link, the URL opens in a new
 * WebActivity instead of this view. tel, .mp3 and .mp4/.3gp URLs go to other apps through
 * ACTION_VIEW. Returning false lets the view load everything else itself, including .xls/.doc/.zip
 * links, which skip every branch.
 */
package com.selnodex.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.selnodex.ui.WebActivity;
import com.selnodex.utils.InConstant;
import com.selnodex.utils.LogUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯WebViewClient
 */
public class FX5WebViewClient extends WebViewClient {
    private static final String TAG = "FWebViewClient";
    private Handler handler;
    private static final String PARAM_DIRECT = "direct=";
    private static final String PARAM_TITLE = "title=";
    private static final String PARAM_CONTENT = "content=";
    private Activity activity;

    public FX5WebViewClient(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity=activity;

    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        // Logs each subresource URL after the superclass has handled it.
        LogUtil.e("FWebViewClient", "onLoadResource >> " + url);

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (handler != null) {
            handler.sendEmptyMessage(InConstant.Code_PageFinished);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (handler != null) {
            handler.sendEmptyMessage(InConstant.Code_PageStarted);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Passes straight to the superclass; the placeholder page and Code_PAGE_ERR come only from
        // the int-code overload below.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.e("FWebViewClient", "onReceivedError failingUrl >> " + failingUrl);
        LogUtil.e("FWebViewClient", "onReceivedError description >> " + description);
        LogUtil.e("FWebViewClient", "onReceivedError errorCode >> " + errorCode);
        // Only timeouts and host lookup failures blank the page and notify the handler; other
        // codes are just logged.
        if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
            view.loadData(" <div style=\"text-align: center;font-size: 16px;color: #ccc;position: fixed;width: 100%;height: 100%; top:48%; \"> </div>",
                    "text/html; charset=UTF-8", "UTF-8");
            view.clearMatches();
            if (handler != null) {
                handler.sendEmptyMessage(InConstant.Code_PAGE_ERR);
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.clearMatches();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Context context = webView.getContext();
        LogUtil.i("FWebViewClient", "Url :" + url);
        try {
            // 附件链接不做处理
            if (!url.endsWith(".xls") && !url.endsWith(".doc") && !url.endsWith(".zip")) {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result != null) {
                    int hitType = result.getType();
                    LogUtil.i("FWebViewClient", "Url vaule is :" + hitType);
                    // 点击的是链接或图片链接
                    if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // The tapped URL opens in a separate WebActivity, so this view stays on
                        // its current page.
                        Intent intent = new Intent(context, WebActivity.class);
                        // One fixed page URL is swapped for a bundled asset page; any other URL is
                        // passed unchanged under the "web_url" extra.
                        String url2=url.equals("http://portal.example/bz/index.html")?"file:///android_asset/ewm.html":url;
                        intent.putExtra("web_url", url2);
                        context.startActivity(intent);
                        return true;
                    }
                }
                // 1.拨打电话
                if (url.startsWith("tel")) {
                    // Untapped tel links, such as ones set by script, still go to the dialer
                    // through ACTION_VIEW.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                    return true;
                }
                // 2.播放音乐，指定mp3的类型
                else if (url.endsWith(".mp3")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, "audio/*");
                    webView.getContext().startActivity(intent);
                    return true;
                } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, "video/*");
                    webView.getContext().startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure to start an intent, for example when no app handles a tel or media link,
            // is swallowed and the URL is treated as handled.
            return true;
        }
        // false lets the X5 view load the URL itself; this covers links whose hit test is not an
        // anchor, and the attachment suffixes.
        return false;
    }
}
