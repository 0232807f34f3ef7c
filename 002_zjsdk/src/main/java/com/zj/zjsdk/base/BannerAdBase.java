package com.zj.zjsdk.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.base.BaseAd;

/**
 * Implements the listener interface itself, so it can be passed wherever a ZjBannerAdListener is
 * expected. Each callback forwards to adListener when one is set.
 */
public abstract class BannerAdBase extends BaseAd implements ZjBannerAdListener {

    protected ZjBannerAdListener adListener;
    protected ViewGroup bannerContainer;
    protected int refreshInterval;

    public BannerAdBase(Activity activity, String posId, ZjBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    public BannerAdBase(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        // BaseAd receives a null listener. Banner callbacks go only through this class's own
        // adListener field.
        super(activity, posId,null);
        this.adListener = adListener;
        setBannerContainer(bannerContainer);
        // Set after the super call, so it replaces any adType that BaseAd assigns.
        adType="BannerAD";
    }


    /**
     * Empty default implementation. Subclasses override it to load a banner.
     */
    public void loadAD() {
    }

    public void refreshBanner() {
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /**
     * Only stored here. The unit is not defined in this class.
     */
    public void setRefresh(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }


    @Override
    public void onZjAdClicked() {
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
    }

    @Override
    public void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
    }

    @Override
    public void onZjAdError(ZjAdError adError) {
        if (adListener != null) {
            adListener.onZjAdError(adError);
        }
    }

    @Override
    public void onZjAdLoaded() {
        if (adListener != null) {
            adListener.onZjAdLoaded();
        }
    }

    @Override
    public void onZjAdShow() {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
    }


}
