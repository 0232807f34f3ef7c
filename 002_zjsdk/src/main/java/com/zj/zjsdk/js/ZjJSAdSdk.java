/*
 * Bridge object exposed to page script that loads and shows a rewarded video for a position. Each
 * showRewardVideo call builds a RewardVideo listener that owns its own ZjRewardVideoAd, and a
 * successful load triggers an immediate show. The loaded, click and reward events become
 * ZJSDK_Message broadcasts built by ZjJSSdk.message. setJSSDKCallBack must run before the page
 * calls in.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

/**
 * 页面调用（window.ZjJSAdSdk）：为广告位加载并播放激励视频，加载、点击、奖励以广播ZJSDK_Message发给宿主
 */
public class ZjJSAdSdk {
    Activity activity;
    ZjUser user;

    public ZjJSAdSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.user = user;
        return this;
    }

    /**
     * 播放广告位adId的激励视频，获得奖励时宿主收到该广告位与奖励积分rewardIntegral
     */
    @JavascriptInterface
    public void showRewardVideo(final String adId, final int rewardIntegral) {
        // Script calls arrive off the main thread, so loading is moved to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RewardVideo(adId, rewardIntegral).ad.loadAd();
            }
        });
    }

    private class RewardVideo implements ZjRewardVideoAdListener {
        final String adId;
        final int rewardIntegral;
        final ZjRewardVideoAd ad;

        RewardVideo(String adId, int rewardIntegral) {
            this.adId = adId;
            this.rewardIntegral = rewardIntegral;
            this.ad = new ZjRewardVideoAd(activity, adId, this);
            // setJSSDKCallBack must have given a non-null user, as its userID is read here.
            ad.setUserId(user.userID);
        }

        @Override
        public void onZjAdLoaded(String id) {
            activity.sendBroadcast(ZjJSSdk.message("onZjAdLoaded1").putExtra("adId", adId));
            // The ad is shown as soon as it loads, without waiting for the video to cache.
            ad.showAD(activity);
        }

        @Override
        public void onZjAdClick() {
            activity.sendBroadcast(ZjJSSdk.message("onZjAdClick1"));
        }

        @Override
        public void onZjAdReward(String id) {
            // A reward sends two broadcasts: onZjAdReward1 with the position id, then onZjAdReward
            // with the integral passed from the page.
            activity.sendBroadcast(ZjJSSdk.message("onZjAdReward1").putExtra("adId", adId));
            activity.sendBroadcast(ZjJSSdk.message("onZjAdReward").putExtra("rewardIntegral", rewardIntegral));
        }

        /**
         * The remaining events send nothing to the host.
         */
        @Override
        public void onZjAdVideoCached() {
        }

        @Override
        public void onZjAdShow() {
        }

        @Override
        public void onZjAdShowError(ZjAdError error) {
        }

        @Override
        public void onZjAdVideoComplete() {
        }

        @Override
        public void onZjAdExpose() {
        }

        @Override
        public void onZjAdClose() {
        }

        @Override
        public void onZjAdError(ZjAdError error) {
        }

        @Override
        public void onZjAdTradeId(String tradeId, String extInfo, boolean checkResult) {
        }
    }
}
