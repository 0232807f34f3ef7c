/*
 * A base for full-video feed loaders that keeps the activity, position id, view size and listener
 * for subclasses to use.
 */
package com.zj.zjsdk.ad.express.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;

public abstract class ExpressFullVideoFeedBase {

    protected Activity activity;
    protected String posId;
    protected ZjSize viewSize;
    protected ZjExpressFullVideoFeedListener adListener;

    public ExpressFullVideoFeedBase(Activity activity, String posId, ZjSize viewSize, ZjExpressFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.viewSize = viewSize;
        this.adListener = adListener;
    }

    /**
     * The no-argument form asks for a single ad.
     */
    public void loadAd() {
        loadAd(1);
    }

    /**
     * This method body is empty here, so a load has an effect only where a subclass overrides it.
     */
    public void loadAd(int adNum) {
    }

    public void onResume() {
    }
}
