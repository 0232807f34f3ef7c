/*
 * Drives a GDT InterstitialAD in its regular interstitial mode for InterstitialAdBase. It loads,
 * shows full-screen or as a popup, closes, and forwards the load, exposure, click, close and error
 * callbacks.
 */
package com.zj.zjsdk.platform.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.base.InterstitialAdBase;

/**
 * @Describe 广点通插屏广告
 */
public final class GdtInterstitialAd extends InterstitialAdBase implements InterstitialAD.InterstitialADListener {
    private final InterstitialAD interstitialAD;

    public GdtInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
        interstitialAD = new InterstitialAD(activity, posId, this);
    }

    @Override
    public void loadAd() {
        // Uses the regular load, not the full-screen one that GdtFullScreenVideoAd calls.
        interstitialAD.loadAD();
    }

    @Override
    public void showAd() {
        interstitialAD.show(activity);
    }

    @Override
    public void showAd(Activity activity) {
        // Shows in the given activity instead of the one from construction.
        interstitialAD.show(activity);
    }

    @Override
    public void showAsPopup() {
        // The popup form is anchored to the activity from construction.
        interstitialAD.showAsPopupWindow(activity);
    }

    @Override
    public void close() {
        interstitialAD.close();
    }

    @Override
    public void onADReceive() {
        onZjAdLoaded();
    }

    /**
     * Video cache and completion events are not forwarded for this ad kind.
     */
    @Override
    public void onVideoCached() {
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
    }

    @Override
    public void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public void onNoAD(AdError error) {
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }
}
