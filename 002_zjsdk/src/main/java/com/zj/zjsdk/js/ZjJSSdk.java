/*
 * Bridge object exposed to page script that turns points, exit and behavior calls into
 * ZJSDK_Message broadcasts from the activity set in setJSSDKCallBack.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

/**
 * 页面调用（window.ZjJSSdk）：积分消耗、积分不足、退出游戏、用户行为，以广播ZJSDK_Message发给宿主
 */
public class ZjJSSdk {
    Activity activity;

    public ZjJSSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        return this;
    }

    /**
     * All bridge broadcasts share one action and are told apart by the event extra; ZjJSAdSdk
     * builds its messages here too.
     */
    static Intent message(String event) {
        Intent intent = new Intent("ZJSDK_Message");
        intent.putExtra("event", event);
        return intent;
    }

    @JavascriptInterface
    public void integralExpend(int integral) {
        activity.sendBroadcast(message("integralExpend").putExtra("integralExpend", integral));
    }

    @JavascriptInterface
    public void integralNotEnough(int needIntegral) {
        activity.sendBroadcast(message("integralNotEnough").putExtra("needIntegral", needIntegral));
    }

    @JavascriptInterface
    public void gameExit() {
        activity.sendBroadcast(message("gameExit"));
        // The host is told of the exit before the activity closes.
        activity.finish();
    }

    @JavascriptInterface
    public void userBehavior(String behavior) {
        activity.sendBroadcast(message("onZjUserBehavior").putExtra("behavior", behavior));
    }
}
