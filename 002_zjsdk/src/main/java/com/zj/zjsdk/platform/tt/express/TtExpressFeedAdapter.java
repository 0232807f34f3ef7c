/*
 * Loads TT express ads through TtSdkInitializer and hands each to the listener as a FeedAd,
 * leaving rendering and placement to the caller. Each FeedAd registers itself as its TT ad's
 * interaction listener when it is built, and it forwards render success, show and click to the
 * listener the caller sets on it. Render failure takes a different path: it goes through the
 * adapter's onError and reaches the adapter's listener as an ad error. The adapter keeps no list
 * of the ads it hands out.
 */
package com.zj.zjsdk.platform.tt.express;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.express.base.BaseExpressFullVideoAd;
import com.zj.zjsdk.platform.tt.TtSdkInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 头条全屏视频信息流模板广告，每条广告交给调用方渲染
 */
public final class TtExpressFeedAdapter extends BaseExpressFullVideoAd implements TTAdNative.NativeExpressAdListener {

    public TtExpressFeedAdapter(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, viewSize, adListener);
    }

    @Override
    public void loadAd(int adNum) {
        // Requests adNum ads at viewSize; when viewSize is null, TT chooses the size.
        TtSdkInitializer.loadNativeExpressAd(activity, posId, adNum, viewSize, this);
    }

    @Override
    public void onError(int code, String message) {
        // Also receives render failures from any FeedAd.
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(code, message));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // One wrapper per TT ad, in the order TT returned them.
        List<ZjExpressFeedFullVideoAd> feedAds = new ArrayList<>();
        for (TTNativeExpressAd ad : ads) {
            feedAds.add(new FeedAd(ad));
        }
        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(feedAds);
        }
    }

    /**
     * One TT express ad as a ZjExpressFeedFullVideoAd; its render failure goes to the loader's
     * listener.
     */
    private final class FeedAd implements ZjExpressFeedFullVideoAd, TTNativeExpressAd.ExpressAdInteractionListener {
        private final TTNativeExpressAd ad;
        private FeedFullVideoAdInteractionListener listener;

        FeedAd(TTNativeExpressAd ad) {
            this.ad = ad;
            // Registered before the ad is handed to the caller, so the render result triggered by
            // the caller's render call comes back here.
            ad.setExpressInteractionListener(this);
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
            // Passed straight through to TT.
            ad.setCanInterruptVideoPlay(canInterruptVideoPlay);
        }

        @Override
        public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            ad.render();
        }

        @Override
        public View getExpressAdView() {
            return ad.getExpressAdView();
        }

        /**
         * The TT express ad has nothing to resume.
         */
        @Override
        public void onResume() {
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (listener != null) {
                // TT's float size is truncated to int; for example, 359.7 becomes 359.
                listener.onRenderSuccess(view, (int) width, (int) height);
            }
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // This onError is the outer adapter's method, so the failure reaches the adapter's
            // listener as onZjAdError, not this ad's listener.
            onError(code, message);
        }

        @Override
        public void onAdClicked(View view, int type) {
            if (listener != null) {
                // type is forwarded exactly as TT gives it, whereas the GDT feed adapter passes a
                // list index in this position.
                listener.onAdClicked(view, type);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            if (listener != null) {
                listener.onAdShow(view, type);
            }
        }

        /**
         * A feed ad has no close callback to forward to.
         */
        @Override
        public void onAdDismiss() {
        }
    }
}
