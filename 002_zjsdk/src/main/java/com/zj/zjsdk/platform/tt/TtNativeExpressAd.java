/*
 * Loads one TT express ad at the base class's size and renders it. On render success it replaces
 * the container's content with the rendered view, then reports the load. The ad object is not kept
 * once rendering starts; later events come back through this class as the interaction listener.
 * Show, click and dismiss map directly onto the base class's events.
 */
package com.zj.zjsdk.platform.tt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.base.NativeExpressAdBase;

import java.util.List;

/**
 * @Describe 头条原生模板广告，渲染完成后放入容器
 */
public final class TtNativeExpressAd extends NativeExpressAdBase implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

    public TtNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    @Override
    public void loadAd() {
        // size comes from the base class; when it is null, TT chooses the size.
        TtSdkInitializer.loadNativeExpressAd(activity, posId, 1, size, this);
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad in the list is used.
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(this);
        ad.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Without a container the load is still reported and the view is left unplaced.
        if (container != null) {
            // Clears earlier content so the container holds only this ad.
            container.removeAllViews();
            container.addView(view);
        }
        onZjAdLoaded();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        zjAdRenderFail();
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdDismiss() {
        onZjAdClosed();
    }
}
