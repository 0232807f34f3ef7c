/*
 * Common ad callbacks that the banner, interstitial, express and video listeners extend.
 */
package com.zj.zjsdk.ad;

/**
 * 广告基础回调
 */
public interface ZjAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdError(ZjAdError error);

    void onZjAdClicked();
}
