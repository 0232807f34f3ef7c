/*
 * Native express ad front end that builds a Gdt or TT express adapter from the position config and
 * hands it the caller's listener and container. setSize and loadAd forward to the adapter. A size
 * set before loadAd therefore reaches the adapter before the request.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.platform.gdt.GdtNativeExpressAd;
import com.zj.zjsdk.platform.tt.TtNativeExpressAd;
import com.zj.zjsdk.base.ConfigurableAd;
import com.zj.zjsdk.base.NativeExpressAdBase;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjNativeExpressAd extends NativeExpressAdBase {

    public ZjNativeExpressAd(Activity activity, String adId, ZjNativeExpressAdListener zjNativeExpressAdListener, ViewGroup container) {
        // The same container goes to the base class and, below, to the adapter that renders into
        // it.
        super(activity, adId, zjNativeExpressAdListener, container);
        TaskManager.getInstance().pushQuery(adId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(adId, this.adType);
        if (adConfig != null && adConfig.isValid()) {
            // Only "gdt" and "TT", case-sensitive, create an adapter; anything else leaves it null
            // without an error.
            if (adConfig.platform.equals("gdt")) {
                Log.d("test", "ZjNativeExpressAd.gdt=" + adConfig.platformPosId);
                adapter = new GdtNativeExpressAd(activity, adConfig.platformPosId, zjNativeExpressAdListener, container);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjNativeExpressAd.tt=" + adConfig.platformPosId);
                adapter = new TtNativeExpressAd(activity, adConfig.platformPosId, zjNativeExpressAdListener, container);
            }

            // Config params are applied right after construction, so they are in place before
            // setSize or loadAd.
            if (adapter != null && ConfigurableAd.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAd) adapter).setConfig(adConfig.params);
            }
        } else {
            // Missing or invalid config is reported through the base class's not-found path.
            this.zjAdNotFound();
        }
    }

    /**
     * Forwarded unchanged; ignored when no adapter exists.
     */
    @Override
    public void setSize(ZjSize adSize) {
        if (adapter != null) {
            adapter.setSize(adSize);
        }
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    /**
     * Null when the config was missing or the platform unmatched.
     */
    private NativeExpressAdBase adapter;
}
