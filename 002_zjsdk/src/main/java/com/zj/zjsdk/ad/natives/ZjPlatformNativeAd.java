package com.zj.zjsdk.ad.natives;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One native ad of a platform (GDT, MBridge ...), as ZjNativeAdData hands it to the caller.
 * The platform's click and impression callbacks go to eventListener, which ZjNativeAdData sets
 * when the caller binds a view.
 */
public abstract class ZjPlatformNativeAd {

    /**
     * Null until the caller binds a view; events that arrive before that are dropped.
     */
    public ZjNativeAdData.EventListener eventListener;

    /**
     * Registers the ad with the caller's container (a ZjNativeAdContainer for GDT ads); a tap on
     * one of clickViews is an ad click.
     */
    public abstract void bindView(ViewGroup container, List<View> clickViews);

    /**
     * Plays the ad's media in the caller's ZjMediaView; platforms without media keep this empty.
     */
    public void bindMediaView(ZjMediaView mediaView) {
    }
}
