/*
 * Wraps the GDT BannerView so that it reports through BannerAdBase's callbacks. The view is built
 * on the first loadAD with the stored refresh interval. attach places it into bannerContainer
 * whenever both exist, so the container can be set before or after loading.
 */
package com.zj.zjsdk.platform.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.base.BannerAdBase;

/**
 * @Describe 广点通横幅广告：横幅放进 bannerContainer（可以在加载后再设置）
 */
public final class GdtBannerAd extends BannerAdBase implements BannerView.BannerADListener {
    private BannerView bannerView;

    public GdtBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
    }

    public GdtBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener, bannerContainer);
    }

    @Override
    public void loadAD() {
        // Built once; later calls reload the same view.
        if (bannerView == null) {
            bannerView = new BannerView(activity, posId, this);
            bannerView.setRefresh(refreshInterval);
        }
        attach();
        bannerView.loadAD();
    }

    /**
     * Called by the base constructor too, before bannerView exists.
     */
    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        // When the base constructor calls this, bannerView is still null and attach does nothing;
        // loadAD attaches the view later.
        super.setBannerContainer(bannerContainer);
        attach();
    }

    @Override
    public void setRefresh(int refreshInterval) {
        super.setRefresh(refreshInterval);
        // Before the first load only the stored value changes, and loadAD applies it.
        if (bannerView != null) {
            bannerView.setRefresh(refreshInterval);
        }
    }

    private void attach() {
        // Skipped when the view is already in this container, so reloading does not add it again.
        // Otherwise the view leaves its old parent and replaces all of the container's children.
        if (bannerView != null && bannerContainer != null && bannerView.getParent() != bannerContainer) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
    }

    @Override
    public void onADReceive() {
        onZjAdLoaded();
    }

    @Override
    public void onNoAD(AdError error) {
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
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
    public void onADClosed() {
        onZjAdClosed();
    }
}
