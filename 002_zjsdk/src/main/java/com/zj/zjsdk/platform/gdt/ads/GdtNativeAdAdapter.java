/*
 * Loads GDT self-rendered ads and passes each returned ad to the listener as a ZjNativeAdData
 * wrapping a GdtNativeAd. Each wrapper registers itself for its ad's events when it is built, so
 * exposure and click reach its eventListener once the caller binds views. Binding depends on the
 * caller's views being GDT widgets: the container must be, or hold, a GDT NativeAdContainer, and
 * the media view must hold a GDT MediaView, or the casts fail.
 */
package com.zj.zjsdk.platform.gdt.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjPlatformNativeAd;
import com.zj.zjsdk.ad.natives.base.BaseNativeAd;

import java.util.List;

/**
 * @Describe 广点通自渲染广告：每条广告以 ZjNativeAdData 交给监听
 */
public class GdtNativeAdAdapter extends BaseNativeAd implements NativeUnifiedAD.NativeADUnifiedListener {

    public GdtNativeAdAdapter(Activity activity, String posId, ZjNativeAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public void loadAd() {
        // Requests a single ad, but the loop in onADLoaded handles any number returned.
        new NativeUnifiedAD(activity, posId, this).loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        for (NativeUnifiedADData ad : ads) {
            onZjNativeAdLoaded(new ZjNativeAdData(new GdtNativeAd(ad)));
        }
    }

    @Override
    public void onNoAD(AdError error) {
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * One GDT ad, bound into the GDT containers that ZjNativeAdContainer and ZjMediaView hold.
     */
    private class GdtNativeAd extends ZjPlatformNativeAd implements NativeUnifiedADData.NativeADEventListener {
        private final NativeUnifiedADData data;

        GdtNativeAd(NativeUnifiedADData data) {
            this.data = data;
            // Registered before the wrapper is handed out, so events after binding reach this
            // wrapper.
            data.setNativeAdEventListener(this);
        }

        /**
         * container: a ZjNativeAdContainer (its inner GDT container takes the ad) or a GDT
         * NativeAdContainer.
         */
        @Override
        public void bindView(ViewGroup container, List<View> clickViews) {
            // A ZjNativeAdContainer is unwrapped to the GDT container it holds; any other
            // ViewGroup is used as it is.
            ViewGroup adContainer = container instanceof ZjNativeAdContainer
                    ? ((ZjNativeAdContainer) container).getContainer() : container;
            // The cast throws ClassCastException if the unwrapped container is not a GDT
            // NativeAdContainer.
            data.bindAdToView(activity, (NativeAdContainer) adContainer, null, clickViews);
        }

        @Override
        public void bindMediaView(ZjMediaView mediaView) {
            // Throws ClassCastException unless the ZjMediaView holds a GDT MediaView, as
            // GdtMediaViewAdapter supplies.
            data.bindMediaView((MediaView) mediaView.getContainer());
        }

        @Override
        public void onADExposed() {
            // eventListener belongs to ZjPlatformNativeAd; events that arrive before it is set are
            // dropped.
            if (eventListener != null) {
                eventListener.onZjAdShown();
            }
        }

        @Override
        public void onADClicked() {
            if (eventListener != null) {
                eventListener.onZjAdClicked();
            }
        }
    }
}
