/*
 * Loads one TT express banner through TtSdkInitializer and renders it. Only after rendering
 * succeeds does it place the view and report the load. The rendered view is kept so a later
 * setBannerContainer can move it into the new container, and the TT ad object is kept so refresh
 * changes reach it. Show, click and dismiss map onto the banner base class's events.
 */
package com.zj.zjsdk.platform.tt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.base.BannerAdBase;

import java.util.List;

/**
 * @Describe 头条横幅广告，渲染完成后放入横幅容器
 */
public final class TtBannerAd extends BannerAdBase implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Null until a load returns; setRefresh reaches the ad only from that point on.
     */
    private TTNativeExpressAd bannerAd;
    /**
     * Kept so setBannerContainer can move the banner; cleared on dismiss.
     */
    private View bannerView;

    public TtBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
    }

    public TtBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener, bannerContainer);
    }

    @Override
    public void loadAD() {
        // Requests one ad with no fixed size.
        TtSdkInitializer.loadNativeExpressAd(activity, posId, 1, null, this);
    }

    /**
     * Also called by the base constructor, before this class's fields are set. A banner already
     * rendered moves into the new container.
     */
    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        super.setBannerContainer(bannerContainer);
        if (bannerView != null && bannerContainer != null) {
            // Detaching first is needed because addView throws IllegalStateException for a view
            // that still has a parent.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // The new container ends up holding only the banner.
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
    }

    @Override
    public void setRefresh(int refreshInterval) {
        super.setRefresh(refreshInterval);
        // Before an ad has loaded, onNativeExpressAdLoad applies the refreshInterval field when
        // the ad arrives.
        if (bannerAd != null) {
            bannerAd.setSlideIntervalTime(refreshInterval);
        }
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad in the list is used.
        bannerAd = ads.get(0);
        bannerAd.setSlideIntervalTime(refreshInterval);
        bannerAd.setExpressInteractionListener(this);
        bannerAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        bannerView = view;
        // Reuses setBannerContainer to place the view in the current container. If that container
        // is null, the view stays unplaced but the load is still reported.
        setBannerContainer(bannerContainer);
        onZjAdLoaded();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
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
        // Cleared so a later container change does not add a dismissed banner again.
        bannerView = null;
        onZjAdClosed();
    }
}
