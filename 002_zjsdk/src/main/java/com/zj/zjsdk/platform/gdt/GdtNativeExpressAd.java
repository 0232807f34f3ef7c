/*
 * Loads one GDT express ad, puts its view into container and renders it. The loaded callback fires
 * only after rendering succeeds. Exposure, click, close and error callbacks pass through to
 * NativeExpressAdBase.
 */
package com.zj.zjsdk.platform.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.base.NativeExpressAdBase;

import java.util.List;

/**
 * @Describe 广点通模板广告：加载一条，放进 container 渲染
 */
public final class GdtNativeExpressAd extends NativeExpressAdBase implements NativeExpressAD.NativeExpressADListener {
    private NativeExpressADView adView;

    public GdtNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    /**
     * The size set by setSize, else the container's width with the height wrapping.
     */
    @Override
    public void loadAd() {
        int width = size != null ? size.getWidth() : 0;
        int height = size != null ? size.getHeight() : 0;
        // A new NativeExpressAD is built on every load, asking for exactly one ad.
        new NativeExpressAD(activity, width, height, posId, this).loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        // A view from an earlier load is destroyed before it is replaced.
        if (adView != null) {
            adView.destroy();
        }
        adView = ads.get(0);
        // With no container the view is still rendered, but it is not shown anywhere.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);
        }
        adView.render();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        // Loaded is reported here rather than in onADLoaded, so the listener hears of the ad only
        // once its view has rendered.
        onZjAdLoaded();
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        onZjAdShow();
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        onZjAdClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        onZjAdClosed();
    }

    @Override
    public void onNoAD(AdError error) {
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }
}
