package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;

/**
 * Keeps the activity, listener and position id. Error callbacks are skipped when there is no
 * listener.
 */
public abstract class ContentAdBase {

    protected Activity activity;
    protected ZjContentAdListener adListener;
    protected String posId;
    protected int container;

    public ContentAdBase(Activity activity, ZjContentAdListener adListener, String posId) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
    }

    public ZjContentAdListener getAdListener() {
        return adListener;
    }

    public void hideAd() {
    }

    protected void onZjAdError(ZjAdError error) {
        if (adListener != null) {
            adListener.onZjAdError(error);
        }
    }

    public void setAdListener(ZjContentAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only records the container value. Subclasses override this to actually display content.
     */
    public void showAd(int container) {
        this.container = container;
    }


}
