package com.zj.zjsdk.kuaishou;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.base.ContentAdBase;

/**
 * @Describe 快手内容广告
 */
public final class ContentAd extends ContentAdBase {

    /**
     * Pure pass-through; all content-ad behaviour comes from ContentAdBase.
     */
    public ContentAd(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, adListener, posId);
    }

    @Override
    public final void showAd(int feedIndex) {
        super.showAd(feedIndex);
    }

    @Override
    public final void hideAd() {
        super.hideAd();
    }
}
