/*
 * Base for native full-video feed ads: the constructor stores the activity, position id and
 * listener for subclasses, and adType labels this kind of ad.
 */
package com.zj.zjsdk.ad.natives.base;

import android.app.Activity;

import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;

public abstract class NativeFullVideoFeedBase {

    protected Activity activity;
    protected String posId;
    protected ZjNativeFullVideoFeedListener adListener;
    protected String adType = "NativeFullVideoFeed";

    public NativeFullVideoFeedBase(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
    }

    public void loadAd() {
        loadAd(1);
    }

    /**
     * Does nothing here; the no-argument loadAd asks for one ad.
     */
    public void loadAd(int adNum) {
    }
}
