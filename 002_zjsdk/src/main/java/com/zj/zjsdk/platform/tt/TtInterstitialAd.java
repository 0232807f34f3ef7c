/*
 * Loads one TT express ad as an interstitial. The ad is rendered as soon as it arrives, and the
 * load is reported only when rendering succeeds. The ad is kept in interstitialAd between load and
 * show and is cleared on each new load and on render failure, so showAd reports not-loaded in
 * those states. All three show methods end in showAd(Activity), and close destroys the ad.
 */
package com.zj.zjsdk.platform.tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.base.InterstitialAdBase;

import java.util.List;

/**
 * @Describe 头条插屏广告，渲染完成即为加载成功
 */
public final class TtInterstitialAd extends InterstitialAdBase implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    private TTNativeExpressAd interstitialAd;

    public TtInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd() {
        interstitialAd = null;
        // Requests one ad with no fixed size.
        TtSdkInitializer.loadNativeExpressAd(activity, posId, 1, null, this);
    }

    @Override
    public void showAd() {
        // Uses the activity given at construction.
        showAd(activity);
    }

    @Override
    public void showAsPopup() {
        // Popup and normal show take the same path.
        showAd(activity);
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd == null) {
            zjAdNotLoaded();
            return;
        }
        // Shows on the activity passed in, which may differ from the one that loaded the ad.
        interstitialAd.showInteractionExpressAd(activity);
    }

    @Override
    public void close() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(this);
        // The field is set before rendering succeeds, so showAd can run on an ad whose render is
        // still pending; a render failure clears it again.
        ad.render();
        interstitialAd = ad;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        onZjAdLoaded();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Cleared so an ad that failed to render cannot be shown.
        interstitialAd = null;
        zjAdRenderFail();
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdDismiss() {
        onZjAdClosed();
    }
}
