/*
 * Callbacks for a DSP splash ad's stages: load, timeout, show, click, countdown end, dismissal,
 * and error with code.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

/**
 * DSP开屏广告回调
 */
public interface ZjDspSplashAdListener {
    void onSplashAdLoaded();

    void onSplashAdTimeOut();

    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdTickOver();

    void onSplashAdDismissed();

    void onSplashAdError(ZjDspAdError error);
}
