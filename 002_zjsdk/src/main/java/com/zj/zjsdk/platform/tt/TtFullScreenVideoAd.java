/*
 * Loads and shows a TT full-screen video through the loader that TtSdkInitializer holds, keeping
 * the loaded ad in videoAd between loadAd and showAd. Each loadAd drops any earlier ad first, so
 * showAd reports not-loaded until the new ad arrives. The interaction listener is attached only at
 * show time. TT's show, bar click, completion and close callbacks become the base class's events.
 */
package com.zj.zjsdk.platform.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.base.FullScreenVideoAdBase;

/**
 * @Describe 头条全屏视频广告
 */
public final class TtFullScreenVideoAd extends FullScreenVideoAdBase implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private TTFullScreenVideoAd videoAd;

    public TtFullScreenVideoAd(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd() {
        // Cleared before the SDK check, so a failed load also leaves nothing to show.
        videoAd = null;
        TtSdkInitializer sdk = TtSdkInitializer.getInstance(activity);
        // If the SDK is not initialized, error 999985 is reported and no request is sent.
        if (!sdk.isInitialized(activity)) {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        sdk.adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(posId).build(), this);
    }

    @Override
    public void showAd() {
        if (videoAd == null) {
            zjAdNotLoaded();
            return;
        }
        // The listener is attached here rather than on load.
        videoAd.setFullScreenVideoAdInteractionListener(this);
        videoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        videoAd = ad;
        onZjAdLoaded();
    }

    @Override
    public void onFullScreenVideoCached() {
        // Caching is reported as a separate event from loading.
        onZjAdVideoCached();
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    /**
     * The video bar click is the only click that is forwarded.
     */
    @Override
    public void onAdVideoBarClick() {
        onZjAdClicked();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public void onAdClose() {
        onZjAdClosed();
    }
}
