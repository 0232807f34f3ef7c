package com.zj.zjsdk.ad.natives;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一条自渲染广告：调用方把它绑定到自己的视图上，点击和曝光回调给调用方
 */
public class ZjNativeAdData {

    /**
     * The caller's listener for the bound ad's events.
     */
    public interface EventListener {
        void onZjAdClicked();

        void onZjAdShown();
    }

    private final ZjPlatformNativeAd ad;

    public ZjNativeAdData(ZjPlatformNativeAd ad) {
        this.ad = ad;
    }

    /**
     * Binds the ad to container; taps on clickViews reach listener.onZjAdClicked, the ad's
     * impression reaches listener.onZjAdShown.
     */
    public void bindView(ViewGroup container, List<View> clickViews, EventListener listener) {
        ad.eventListener = listener;
        ad.bindView(container, clickViews);
    }

    public void bindMediaView(ZjMediaView mediaView) {
        ad.bindMediaView(mediaView);
    }
}
