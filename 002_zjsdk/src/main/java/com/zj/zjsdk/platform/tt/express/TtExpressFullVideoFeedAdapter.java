/*
 * Adapts the TT native express loader to the SDK's full-video feed listener. loadAd asks
 * TtSdkInitializer to load adNum ads, passing this object as the load callback. Each loaded ad
 * gets this object as its interaction listener and is then rendered, and each rendered view is
 * added to the container given at construction. Load and render failures both reach the listener
 * as a ZjAdError, and show and click events are forwarded. Every forward is skipped when the
 * listener is null.
 */
package com.zj.zjsdk.platform.tt.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.ad.express.base.ExpressFullVideoFeedBase;
import com.zj.zjsdk.platform.tt.TtSdkInitializer;

import java.util.List;

/**
 * @Describe 头条全屏视频信息流模板广告，渲染完成后放入给定容器
 */
public final class TtExpressFullVideoFeedAdapter extends ExpressFullVideoFeedBase implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * When null, rendered views are not added anywhere.
     */
    private final ViewGroup container;

    public TtExpressFullVideoFeedAdapter(Activity activity, String posId, ViewGroup container, ZjSize viewSize, ZjExpressFullVideoFeedListener adListener) {
        super(activity, posId, viewSize, adListener);
        this.container = container;
    }

    @Override
    public void loadAd(int adNum) {
        // Results come back through onError and onNativeExpressAdLoaded, because this object is
        // the NativeExpressAdListener.
        TtSdkInitializer.loadNativeExpressAd(activity, posId, adNum, viewSize, this);
    }

    @Override
    public void onError(int code, String message) {
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(code, message));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // onZjAdLoaded fires once per batch, before any ad renders, so it does not mean a view is
        // in the container yet. An empty list still reports loaded but renders nothing.
        if (adListener != null) {
            adListener.onZjAdLoaded();
        }
        for (TTNativeExpressAd ad : ads) {
            // The listener is set before render() so that the render outcome reaches
            // onRenderSuccess or onRenderFail here.
            ad.setExpressInteractionListener(this);
            ad.render();
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (container != null) {
            // With several ads, each rendered view is appended to the same container in the order
            // the renders succeed.
            container.addView(view);
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // Render failures reuse the load-error path, so the app sees them through onZjAdError with
        // the platform's code and message.
        onError(code, message);
    }

    @Override
    public void onAdShow(View view, int type) {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
    }

    /**
     * The feed's listener has no close callback to forward to.
     */
    @Override
    public void onAdDismiss() {
    }
}
