/*
 * Banner ad front end that hands the real work to a platform banner adapter. The constructor
 * registers the ad id with TaskManager. It then looks up the position config for the ad id and the
 * inherited adType, and builds a GdtBannerAd for "gdt" or a TtBannerAd for "TT", with the
 * container when one is given. loadAD, setBannerContainer and setRefresh only forward to that
 * adapter, so they do nothing when no adapter was built.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.platform.gdt.GdtBannerAd;
import com.zj.zjsdk.platform.tt.TtBannerAd;
import com.zj.zjsdk.base.BannerAdBase;
import com.zj.zjsdk.base.ConfigurableAd;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjBannerAd extends BannerAdBase {

    public ZjBannerAd(Activity activity, String adId, ZjBannerAdListener adListener) {
        this(activity, adId, adListener, null);
    }

    public ZjBannerAd(Activity activity, String adId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, adId, adListener);
        TaskManager.getInstance().pushQuery(adId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(adId, this.adType);
        if (adConfig != null && adConfig.isValid()) {
            // Platform strings are matched case-sensitively, "gdt" in lower case and "TT" in upper
            // case; any other value leaves adapter null and reports no error.
            if (adConfig.platform.equals("gdt")) {
                Log.d("test", "ZjBannerAd.gdt");
                if (container != null) {
                    adapter = new GdtBannerAd(activity, adConfig.platformPosId, adListener, container);
                } else {
                    adapter = new GdtBannerAd(activity, adConfig.platformPosId, adListener);
                }
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjBannerAd.tt");
                if (container != null) {
                    adapter = new TtBannerAd(activity, adConfig.platformPosId, adListener, container);
                } else {
                    adapter = new TtBannerAd(activity, adConfig.platformPosId, adListener);
                }
            }

            // The runtime-class check works like instanceof, so only adapters that take config
            // receive adConfig.params.
            if (adapter != null && ConfigurableAd.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAd) adapter).setConfig(adConfig.params);
            }
        } else {
            // Only a missing or invalid config reaches this branch, which reports code 999999 with
            // the ad-position-not-found message through the base listener.
            this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void loadAD() {
        if (adapter != null) {
            adapter.loadAD();
        }
    }

    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        if (adapter != null) {
            adapter.setBannerContainer(bannerContainer);
        }
    }

    @Override
    public void setRefresh(int rf) {
        if (adapter != null) {
            adapter.setRefresh(rf);
        }
    }

    /**
     * Null when the config was missing or the platform unmatched; each forwarding method checks
     * it.
     */
    private BannerAdBase adapter;
}
