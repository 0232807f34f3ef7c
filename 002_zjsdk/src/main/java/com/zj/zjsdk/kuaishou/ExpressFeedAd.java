/*
 * Adapts one Kuaishou draw ad to the ZjExpressFeedFullVideoAd interface.
 * setExpressInteractionListener stores the listener and registers this object with the draw ad, so
 * the ad's click and show callbacks then reach the listener together with the draw view. render
 * reports success synchronously.
 */
package com.zj.zjsdk.kuaishou;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

/**
 * @Describe Feed流广告
 */

public final class ExpressFeedAd implements ZjExpressFeedFullVideoAd, KsDrawAd.AdInteractionListener {
    private KsDrawAd drawAd;
    FeedFullVideoAdInteractionListener listener;
    Context context;

    ExpressFeedAd(Context context, KsDrawAd drawAd) {
        this.drawAd = drawAd;
        this.context = context;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        this.listener = listener;
        if (drawAd != null) drawAd.setAdInteractionListener(this);
    }

    @Override
    public void render() {
        if (null != listener) {
            // Success is reported at once with the fixed values 1080 and 1920, whatever view comes
            // back, even when that view is null.
            listener.onRenderSuccess(getExpressAdView(), 1080, 1920);
        }
    }

    @Override
    public View getExpressAdView() {
        // Asks the draw ad for its view on every call, using the context given at construction.
        return drawAd == null ? null : drawAd.getDrawView(context);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked(getExpressAdView(), 0);
    }

    @Override
    public void onAdShow() {
        if (listener != null) listener.onAdShow(getExpressAdView(), 0);
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayPause() {

    }

    @Override
    public void onVideoPlayResume() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError() {

    }
}
