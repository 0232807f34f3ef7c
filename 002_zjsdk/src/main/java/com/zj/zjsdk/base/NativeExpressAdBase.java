package com.zj.zjsdk.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.base.BaseAd;

public abstract class NativeExpressAdBase extends BaseAd {

    protected ZjNativeExpressAdListener adListener;
    /**
     * Public and possibly null; the constructor stores whatever the caller passes.
     */
    public ViewGroup container;
    /**
     * Stays null until setSize is called.
     */
    protected ZjSize size;

    public NativeExpressAdBase(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener);
        // Assigned after super, so this value replaces any adType set by BaseAd.
        this.adType="NativeExpress";
        this.adListener = adListener;
        this.container = container;
    }

    public void loadAd() {
    }

    protected void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }


}
