/*
 * Loads GDT express ads and, unlike the feed adapter, places and renders them itself. Every loaded
 * view is added to the container given at construction and rendered at once, and then the listener
 * gets a single load event for the whole batch. Exposure, click and error callbacks are forwarded
 * without saying which view they came from.
 */
package com.zj.zjsdk.platform.gdt.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.ad.express.base.ExpressFullVideoFeedBase;

import java.util.List;

/**
 * @Describe 广点通全屏视频信息流模板广告：加载后放进给定的容器渲染
 */
public class GdtExpressFullVideoFeedAdapter extends ExpressFullVideoFeedBase implements NativeExpressAD.NativeExpressADListener {
    private final ViewGroup adContainer;

    public GdtExpressFullVideoFeedAdapter(Activity activity, String posId, ZjExpressFullVideoFeedListener adListener, ViewGroup adContainer) {
        // No view size goes to the base class, and loadAd requests a 0 by 0 ad to match.
        super(activity, posId, null, adListener);
        this.adContainer = adContainer;
    }

    @Override
    public void loadAd(int adNum) {
        new NativeExpressAD(activity, 0, 0, posId, this).loadAD(adNum);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        for (NativeExpressADView view : views) {
            // With a null container the view is not added, but it is still rendered.
            if (adContainer != null) {
                adContainer.addView(view);
            }
            view.render();
        }
        // Fires once per batch, after rendering has started for every view, without waiting for
        // onRenderSuccess.
        if (adListener != null) {
            adListener.onZjAdLoaded();
        }
    }

    /**
     * Render success is not reported to the listener.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView view) {
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
    }

    /**
     * A closed view stays in the container.
     */
    @Override
    public void onADClosed(NativeExpressADView view) {
    }

    @Override
    public void onNoAD(AdError error) {
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
        }
    }
}
