/*
 * Full-screen video front end that picks a GdtFullScreenVideoAd or TtFullScreenVideoAd from the
 * position config found for the ad id and adType. It passes the config params to adapters that
 * accept them. loadAd and showAd forward to that adapter, so showAd is expected after loadAd has
 * had a result.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.platform.gdt.GdtFullScreenVideoAd;
import com.zj.zjsdk.platform.tt.TtFullScreenVideoAd;
import com.zj.zjsdk.base.ConfigurableAd;
import com.zj.zjsdk.base.FullScreenVideoAdBase;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjFullScreenVideoAd extends FullScreenVideoAdBase {

    public ZjFullScreenVideoAd(Activity activity, String adId, ZjFullScreenVideoAdListener adListener) {
        super(activity, adId, adListener);
        TaskManager.getInstance().pushQuery(adId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(adId, this.adType);
        if (adConfig != null && adConfig.isValid()) {
            // "gdt" and "TT" are compared case-sensitively; other platforms leave adapter null
            // silently.
            if (adConfig.platform.equals("gdt")) {
                Log.d("test", "ZjFullScreenVideoAd.gdt=" + adConfig.platformPosId);
                adapter = new GdtFullScreenVideoAd(activity, adConfig.platformPosId, adListener);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjFullScreenVideoAd.tt=" + adConfig.platformPosId);
                adapter = new TtFullScreenVideoAd(activity, adConfig.platformPosId, adListener);
            }

            if (adapter != null && ConfigurableAd.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAd) adapter).setConfig(adConfig.params);
            }
        } else {
            // A missing or invalid config is reported through the base class's not-found path
            // instead of a direct error object.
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
    public void showAd() {
        if (adapter != null) {
            adapter.showAd();
        }
    }

    /**
     * Null when no adapter matched; both forwarding methods then do nothing.
     */
    private FullScreenVideoAdBase adapter;
}
