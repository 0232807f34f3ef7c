/*
 * Interstitial front end that resolves the ad id and adType to a GdtInterstitialAd or a
 * TtInterstitialAd and passes the config params to configurable adapters. Each public method
 * (load, popup show, plain show, show on a given activity, close) forwards to that one adapter and
 * does nothing when none was created.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.platform.gdt.GdtInterstitialAd;
import com.zj.zjsdk.platform.tt.TtInterstitialAd;
import com.zj.zjsdk.base.ConfigurableAd;
import com.zj.zjsdk.base.InterstitialAdBase;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjInterstitialAd extends InterstitialAdBase {

    public ZjInterstitialAd(Activity activity, String adId, ZjInterstitialAdListener adListener) {
        super(activity, adId, adListener);
        TaskManager.getInstance().pushQuery(adId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(adId, this.adType);
        if (adConfig != null && adConfig.isValid()) {
            // Case-sensitive platform match; an unknown platform leaves adapter null with no
            // callback.
            if (adConfig.platform.equals("gdt")) {
                Log.d("test", "ZjInterstitialAd.gdt");
                adapter = new GdtInterstitialAd(activity, adConfig.platformPosId, adListener);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjInterstitialAd.TT");
                adapter = new TtInterstitialAd(activity, adConfig.platformPosId, adListener);
            }
            // Runs for whichever adapter was built, before any load is requested.
            if (adapter != null && ConfigurableAd.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAd) adapter).setConfig(adConfig.params);
            }
        } else {
            // Missing or invalid config goes to the base class's not-found report.
            this.zjAdNotFound();
        }
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    @Override
    public void showAsPopup() {
        if (adapter != null) {
            adapter.showAsPopup();
        }
    }

    @Override
    public void showAd() {
        if (adapter != null) {
            adapter.showAd();
        }
    }

    /**
     * The activity passed here goes to the adapter as is, rather than the one given at
     * construction.
     */
    @Override
    public void showAd(Activity activity) {
        if (adapter != null) {
            adapter.showAd(activity);
        }
    }

    @Override
    public void close() {
        if (adapter != null) {
            adapter.close();
        }
    }

    /**
     * Shared by every forwarding method; null means every call is ignored.
     */
    private InterstitialAdBase adapter;
}
