/*
 * Adapts a GDT splash ad to the SDK's splash base class. Each fetch method builds a fresh SplashAD
 * with this object as its listener, and GDT's callbacks are turned one for one into the base
 * class's onZjAd* events. The fetch methods and showAd share the splashAD field, so showAd has
 * something to show only after a fetch has run; before that it reports error 999001.
 */
package com.zj.zjsdk.platform.gdt;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.base.SplashAdBase;

/**
 * @Describe 广点通开屏广告：倒计时结束为 tick-over，跳过为 dismissed
 */
public final class GdtSplashAd extends SplashAdBase implements SplashAD.SplashADListener {
    /**
     * Replaced on every fetch call and null until the first one, which is the case showAd checks
     * for.
     */
    private SplashAD splashAD;

    public GdtSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int timeoutMillis) {
        super(activity, adListener, posId, timeoutMillis);
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        // A new SplashAD is built on each call, so a second fetch drops the earlier ad object. The
        // timeout passed is the base class's fetchTimeOut field.
        splashAD = new SplashAD(activity, posId, this, fetchTimeOut);
        splashAD.fetchAdOnly();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        splashAD = new SplashAD(activity, posId, this, fetchTimeOut);
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Shows an ad fetched by fetchAdOnly.
     */
    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        if (splashAD != null) {
            splashAD.showAd(container);
        } else {
            onZjAdError(new ZjAdError(999001, "广告尚未加载成功！"));
        }
    }

    /**
     * Returns true only when every result is granted, so an empty array also gives true.
     * requestCode is not consulted.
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

    @Override
    public void onADLoaded(long expireTimestamp) {
        onZjAdLoaded();
    }

    @Override
    public void onADPresent() {
        onZjAdShow();
    }

    /**
     * Exposure is not forwarded; the show event comes from onADPresent.
     */
    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
        onZjAdClicked();
    }

    /**
     * Only a tick with 0 or less remaining counts as the end of the countdown. For example, ticks
     * of 3000, 2000, 1000 and 0 fire onZjAdTickOver on the 0 tick only.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        if (millisUntilFinished <= 0) {
            onZjAdTickOver();
        }
    }

    @Override
    public void onADDismissed() {
        onZjAdDismissed();
    }

    @Override
    public void onNoAD(AdError error) {
        // GDT's error code and message pass through unchanged.
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }
}
