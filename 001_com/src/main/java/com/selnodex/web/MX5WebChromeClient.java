package com.selnodex.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
     * Held weakly so this client does not keep the Handler, or whatever owns it, alive. Once it is
     * collected, updates are dropped.
     */
    WeakReference<Handler> mWeakReference;
    public MX5WebChromeClient(Handler handler) {
        mWeakReference = new WeakReference<Handler>(handler);
    }

    @Override
    public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3)
    {
        return super.onJsAlert(arg0, arg1, arg2, arg3);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // If the Handler has been collected, this progress update is silently lost.
        Handler webHandler = mWeakReference.get();
        if (webHandler == null){
            return;
        }
        Message message = new Message();
        // The receiver tells events apart by what: 1002 carries the int "newProgress", and 1007
        // carries the string "title".
        message.what=1002;
        Bundle bundle = new Bundle();
        bundle.putInt("newProgress",newProgress);
        message.setData(bundle);
        webHandler.sendMessage(message);
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // If the Handler has been collected, this title is silently lost.
        Handler webHandler = mWeakReference.get();
        if (webHandler == null){
            return;
        }
        Message message = new Message();
        message.what=1007;
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        message.setData(bundle);
        webHandler.sendMessage(message);
    }
}
