/*
 * The Handler is held only weakly, so a destroyed screen's handler can be collected, and later
 * progress or title events are then dropped. Progress is sent as Code_PageProgress with the int
 * "newProgress", and titles as Code_PAGE_Title with the string "title", both in the message
 * Bundle. New-window requests are served only when an Activity was supplied: a fresh platform
 * WebView with an FWebViewClient is added full size to the current view's parent.
 */
package com.selnodex.web;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selnodex.utils.InConstant;
import com.selnodex.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 把加载进度和网页标题转发给Handler，并处理新窗口的打开
 */
public class MWebChromeClient extends WebChromeClient {

    WeakReference<Handler> mWeakReference;
    Activity activity;

    /**
     * Without an activity, onCreateWindow falls back to the superclass, which declines new windows
     * by default.
     */
    public MWebChromeClient(Handler handler) {
        mWeakReference = new WeakReference<>(handler);
    }
    public MWebChromeClient(Handler handler, Activity activity) {
        mWeakReference = new WeakReference<>(handler);
        this.activity=activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        LogUtil.dd("MWebChromeClient",".........");
        if(activity!=null){
            WebView newWebView = new WebView(view.getContext());
            // The child view reports page events to the same handler, so its start, finish and
            // error messages look like those of the main page.
            newWebView.setWebViewClient(new FWebViewClient(mWeakReference.get(),activity));
            ((ViewGroup) view.getParent()).addView(newWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The new view has to be handed back through the transport carried by resultMsg, and
            // the message sent, or the page's window.open gets no window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The handler may already have been collected; in that case the update is skipped.
        Handler handler = mWeakReference.get();
        if (handler != null) {
            Message message = new Message();
            message.what = InConstant.Code_PageProgress;
            Bundle bundle = new Bundle();
            bundle.putInt("newProgress", newProgress);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Handler handler = mWeakReference.get();
        if (handler != null) {
            Message message = new Message();
            message.what = InConstant.Code_PAGE_Title;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}
