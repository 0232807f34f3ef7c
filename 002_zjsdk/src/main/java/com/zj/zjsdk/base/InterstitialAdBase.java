package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.base.BaseAd;

/**
 * Its load, show, close and popup methods are empty defaults. Only onZjAdClosed forwards anything.
 */
public abstract class InterstitialAdBase extends BaseAd {
    
    protected ZjInterstitialAdListener adListener;
    
    public InterstitialAdBase(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
        // Replaces any adType set by BaseAd.
        adType="InterstitialAd";
        this.adListener=adListener;
    }

    public void loadAd() {
    }
    public void showAd() {
    }
    public void onZjAdClosed(){
        // Does nothing when no listener is set.
        if (adListener!=null) adListener.onZjAdClosed();
    }
    public void close() {
    }
    public void showAsPopup(){}
    public void showAd(Activity activity){}
}
