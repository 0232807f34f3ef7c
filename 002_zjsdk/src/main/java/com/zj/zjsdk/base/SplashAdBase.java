package com.zj.zjsdk.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;

/**
 * Holds splash-ad state. isFetchAdOnly records whether the last request was fetch-only or
 * fetch-and-show.
 */
public abstract class SplashAdBase {
    protected Activity activity;
    protected ZjSplashAdListener adListener;
    protected ViewGroup container;
    protected String posId;
    /**
     * The unit is not defined in this class.
     */
    public int fetchTimeOut;
    public boolean isFetchAdOnly;

    public SplashAdBase(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
        this.fetchTimeOut = fetchTimeOut;
    }

    @TargetApi(23)
    public boolean checkAndRequestPermission() {
        // By default no permission request happens and the check always succeeds.
        return true;
    }

    public void fetchAdOnly() {
        this.isFetchAdOnly = true;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // Clears the fetch-only flag, which fetchAdOnly may have set earlier.
        this.isFetchAdOnly = false;
        this.container = container;
    }

    public ZjSplashAdListener getAdListener() {
        return adListener;
    }

    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        // By default this always returns false, whatever the request code and results.
        return false;
    }

    protected void onZjAdClicked() {
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
    }

    protected void onZjAdDismissed() {
        if (adListener != null) {
            adListener.onZjAdDismissed();
        }
    }

    protected void onZjAdError(ZjAdError error) {
        if (adListener != null) {
            adListener.onZjAdError(error);
        }
    }

    protected void onZjAdLoadTimeOut() {
        if (adListener != null) {
            adListener.onZjAdLoadTimeOut();
        }
    }

    protected void onZjAdLoaded() {
        if (adListener != null) {
            adListener.onZjAdLoaded();
        }
    }

    protected void onZjAdShow() {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
    }

    protected void onZjAdTickOver() {
        if (adListener != null) {
            adListener.onZjAdTickOver();
        }
    }

    public void setAdListener(ZjSplashAdListener adListener) {
        this.adListener = adListener;
    }

    public void showAd(ViewGroup container) {
        // Stores the container without changing isFetchAdOnly.
        this.container = container;
    }
}
