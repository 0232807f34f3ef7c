package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.base.BaseAd;

public abstract class FullScreenVideoAdBase extends BaseAd {

    /**
     * Private copy of the listener, used by the protected callbacks below. The same listener is
     * also passed to BaseAd.
     */
    private ZjFullScreenVideoAdListener adListener;

    public FullScreenVideoAdBase(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        this.adListener = adListener;
        // Overrides any adType assigned by BaseAd.
        adType="FullScreenVideoAd";
    }


    /**
     * These are no-op defaults that subclasses override.
     */
    public void loadAd() {
    }
    public void showAd() {
    }

    protected void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
    }

    protected void onZjAdVideoCached() {
        if (adListener != null) {
            adListener.onZjAdVideoCached();
        }
    }

    protected void onZjAdVideoComplete() {
        if (adListener != null) {
            adListener.onZjAdVideoComplete();
        }
    }
}
