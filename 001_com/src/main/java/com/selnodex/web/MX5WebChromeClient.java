/*
 * Relays page-load progress and title changes from a Tencent X5 WebView to an Android Handler as
 * Messages, and holds that Handler only weakly. Each of the two relaying callbacks builds a
 * Message with a Bundle and sends it. If the Handler has already been collected, the event is
 * dropped. The alert and console callbacks just defer to the base class.
 */
package com.selnodex.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selnodex.utils.InConstant;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/**
 * Forwards page progress and title changes to the given Handler.
 */
public class MX5WebChromeClient extends WebChromeClient
{
    /**
     * Weak, so this client, which the WebView keeps, does not by itself keep the Handler
     * reachable; once the Handler is collected, both relaying callbacks do nothing.
     */
    WeakReference<Handler> mWeakReference;
    public MX5WebChromeClient(Handler handler) {
        mWeakReference = new WeakReference<Handler>(handler);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // get() yields null after the Handler is collected; the early return below skips building
        // and sending the Message in that case.
        Handler webHandler = mWeakReference.get();
        if (webHandler == null){
            return;
        }
        Message message = new Message();
        // The receiver tells events apart by what: Code_PageProgress carries the int "newProgress",
        // and Code_PAGE_Title carries the string "title".
        message.what=InConstant.Code_PageProgress;
        Bundle bundle = new Bundle();
        bundle.putInt("newProgress",newProgress);
        message.setData(bundle);
        webHandler.sendMessage(message);
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Same lookup and null guard as in onProgressChanged, so a collected Handler drops the
        // title silently.
        Handler webHandler = mWeakReference.get();
        if (webHandler == null){
            return;
        }
        Message message = new Message();
        message.what=InConstant.Code_PAGE_Title;
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        message.setData(bundle);
        webHandler.sendMessage(message);
    }
}
