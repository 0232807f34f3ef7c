/*
 * Splash ad front end that reads the "SplashAD" position config and builds a Gdt, TT or ks splash
 * adapter with the caller's listener and default timeout. The permission methods and the three
 * show or fetch methods forward to that adapter. With no adapter, permission checks return false
 * and show or fetch calls do nothing.
 */
package com.zj.zjsdk.ad;

import android.annotation.TargetApi;
import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.platform.gdt.GdtSplashAd;
import com.zj.zjsdk.platform.tt.TtSplashAd;
import com.zj.zjsdk.base.SplashAdBase;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.kuaishou.SplashAd;

public class ZjSplashAd extends SplashAdBase {
    private static final String TAG = ZjSplashAd.class.getSimpleName();

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String adId, int defaultTimeout) {
        super(activity, listener, adId, defaultTimeout);
        TaskManager.getInstance().pushQuery(adId);
        // The type is fixed to "SplashAD" instead of an inherited adType, and no config params are
        // passed on.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(adId, "SplashAD");
        if (adConfig != null && adConfig.isValid()) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.platformPosId);
            // Case-sensitive match on "gdt", "TT" and "ks"; any other platform leaves adapter null
            // and gives no error callback.
            if (adConfig.platform.equals("gdt")) {
                Log.d("test", "ZjSplashAd.gdt");
                adapter = new GdtSplashAd(activity, listener, adConfig.platformPosId, defaultTimeout);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjSplashAd.TT");
                adapter = new TtSplashAd(activity, listener, adConfig.platformPosId, defaultTimeout);
            } else if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjSplashAd.ks");
                adapter = new SplashAd(activity, listener, adConfig.platformPosId, defaultTimeout);
            }
        } else {
            this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    /**
     * Runtime permissions exist from API 23. False without an adapter, so callers see the
     * permission as not handled.
     */
    @Override
    @TargetApi(23)
    public boolean checkAndRequestPermission() {
        return adapter != null ? adapter.checkAndRequestPermission() : false;
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        // requestCode and grantResults are passed unchanged from the host's permission result;
        // false when no adapter exists.
        return adapter != null ? adapter.hasAllPermissionsGranted(requestCode, grantResults) : false;
    }

    @Override
    public void showAd(ViewGroup container) {
        if (adapter != null) {
            adapter.showAd(container);
        }
    }

    /**
     * Fetch-and-show in one step, unlike fetchAdOnly followed by showAd; both routes only forward.
     */
    @Override
    public void fetchAndShowIn(ViewGroup container) {
        if (adapter != null) {
            adapter.fetchAndShowIn(container);
        }
    }

    @Override
    public void fetchAdOnly() {
        if (adapter != null) {
            adapter.fetchAdOnly();
        }
    }

    /**
     * Null when the config was missing or the platform unmatched.
     */
    private SplashAdBase adapter;
}
