/*
 * Drives a GDT InterstitialAD in its full-screen video mode. It forwards the ad's load, cache,
 * exposure, click, completion, close and error callbacks to FullScreenVideoAdBase.
 */
package com.zj.zjsdk.platform.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.base.FullScreenVideoAdBase;

/**
 * @Describe 广点通全屏视频广告
 */
public final class GdtFullScreenVideoAd extends FullScreenVideoAdBase implements InterstitialAD.InterstitialADListener {
    private final InterstitialAD fullScreenAD;

    public GdtFullScreenVideoAd(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        // One GDT ad object per wrapper, reused by every load and show.
        fullScreenAD = new InterstitialAD(activity, posId, this);
    }

    @Override
    public void loadAd() {
        // Uses the full-screen load call, unlike GdtInterstitialAd, which calls loadAD on the same
        // class.
        fullScreenAD.loadFullScreenAD();
    }

    @Override
    public void showAd() {
        // Shows in the activity given at construction.
        fullScreenAD.show(activity);
    }

    @Override
    public void onADReceive() {
        onZjAdLoaded();
    }

    @Override
    public void onVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public void onADExposure() {
        onZjAdShow();
    }

    @Override
    public void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public void onNoAD(AdError error) {
        // GDT's error code and message are copied into a ZjAdError.
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }
}
