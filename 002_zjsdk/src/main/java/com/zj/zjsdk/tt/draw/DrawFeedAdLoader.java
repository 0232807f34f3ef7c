/*
 * Loads TT draw-feed ads and delivers them as ZjNativeFullVideoFeedAd objects. loadAd drops a call
 * while a request is in flight, and reports error 999985 while the TT SDK is not initialized.
 * Otherwise it builds an AdSlot for posId and the count and passes itself as the callback.
 * onDrawFeedAdLoad and onError clear the loading flag. The success path wraps each TTDrawFeedAd in
 * a TtDrawFeedAdWrapper before handing the list to the listener.
 */
package com.zj.zjsdk.tt.draw;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.zj.zjsdk.platform.tt.TtSdkInitializer;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;
import com.zj.zjsdk.ad.natives.base.NativeFullVideoFeedBase;

import java.util.ArrayList;
import java.util.List;

public final class DrawFeedAdLoader extends NativeFullVideoFeedBase implements TTAdNative.DrawFeedAdListener {
    public DrawFeedAdLoader(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        super(activity, posId, adListener);
        // The shared initializer holds the TTAdNative used to issue requests.
        this.sdkInitializer = TtSdkInitializer.getInstance(activity);
    }

    @Override
    public final void loadAd() {
        // The no-argument form asks for one ad.
        loadAd(1);
    }

    @Override
    public final void loadAd(int count) {
        // A second call during a pending request returns with no callback at all.
        if (loading) {
            return;
        }
        // loading is not set on this path, so a later call can retry once init is done.
        if (!sdkInitializer.isInitialized(this.activity)) {
            if (this.adListener != null) {
                this.adListener.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            }
            return;
        }
        // Set before the request so calls made before a callback arrives are ignored.
        this.loading = true;
        Log.i("test", "onZjAdError.posId=" + this.posId);
        // 创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(count)
                .build();
        // This loader is the callback; whichever of onDrawFeedAdLoad or onError fires resets
        // loading.
        sdkInitializer.adNative.loadDrawFeedAd(adSlot, this);
    }

    @Override
    public final void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        this.loading = false;
        // A null or empty result clears loading but sends the listener neither data nor an error.
        if (ads != null && !ads.isEmpty()) {
            List<ZjNativeFullVideoFeedAd> ttAds = new ArrayList<>();
            for (TTDrawFeedAd drawFeedAd : ads) {
                ttAds.add(new TtDrawFeedAdWrapper(drawFeedAd));
            }
            if (this.adListener != null) {
                this.adListener.onZjNativeFullVideoFeedAdDataLoaded(ttAds);
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        // TT's code and message are passed on unchanged inside a ZjAdError.
        this.loading = false;
        if (this.adListener != null) {
            this.adListener.onZjAdError(new ZjAdError(code, message));
        }
    }

    /**
     * Guards against overlapping requests from one loader.
     */
    private boolean loading = false;
    private TtSdkInitializer sdkInitializer;
}
