/*
 * Drives a TT splash ad through the base splash flow. Both fetch methods start the same load, and
 * what happens when the ad arrives depends on the base class's isFetchAdOnly flag. In
 * fetch-and-show mode the ad's view goes straight into the container on load; in fetch-only mode
 * it waits in splashAd until showAd. showSplashAd reads the base class's container field and
 * places nothing when it is null. Timeouts, skips and the end of the countdown become separate
 * events.
 */
package com.zj.zjsdk.platform.tt;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.base.SplashAdBase;

/**
 * @Describe 头条开屏广告
 */
public final class TtSplashAd extends SplashAdBase implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    private TTSplashAd splashAd;

    public TtSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        super(activity, adListener, posId, fetchTimeOut);
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        loadSplashAd();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        loadSplashAd();
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        showSplashAd();
    }

    /**
     * Returns true only if every result is granted, so an empty array also gives true. requestCode
     * is not used.
     */
    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void loadSplashAd() {
        // Cleared first, so a failed or pending load leaves nothing for showAd to show.
        splashAd = null;
        TtSdkInitializer sdk = TtSdkInitializer.getInstance(activity);
        if (!sdk.isInitialized(activity)) {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        // fetchTimeOut limits the load; when it runs out, onTimeout is called.
        sdk.adNative.loadSplashAd(new AdSlot.Builder().setCodeId(posId).build(), this, fetchTimeOut);
    }

    private void showSplashAd() {
        if (splashAd == null) {
            onZjAdError(new ZjAdError(999001, "广告尚未加载成功！"));
        } else if (container != null) {
            // Clears the container so it shows only the splash view.
            container.removeAllViews();
            container.addView(splashAd.getSplashView());
        }
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onTimeout() {
        // A load timeout is its own event, separate from onError.
        onZjAdLoadTimeOut();
    }

    /**
     * A fetch-only request keeps the ad until showAd.
     */
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splashAd = ad;
        ad.setSplashInteractionListener(this);
        // In the fetch-and-show case, the load is reported before the ad is placed.
        onZjAdLoaded();
        if (!isFetchAdOnly) {
            showSplashAd();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    /**
     * A skip counts as a dismissal; the end of the countdown is reported as tick-over instead.
     */
    @Override
    public void onAdSkip() {
        onZjAdDismissed();
    }

    @Override
    public void onAdTimeOver() {
        onZjAdTickOver();
    }
}
