/*
 * Loads GDT express ads and hands each one to the caller wrapped as a ZjExpressFeedFullVideoAd,
 * leaving rendering and placement to the caller. Every wrapper that is loaded is kept in the ads
 * list. GDT's per-view callbacks arrive on the adapter, which finds the matching wrapper by view
 * identity and forwards render, exposure and click events to the listener the caller set on that
 * wrapper. When a view closes, its wrapper is removed from the list, which shifts the indexes that
 * later events report.
 */
package com.zj.zjsdk.platform.gdt.ads;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.express.base.BaseExpressFullVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 广点通模板信息流：每条模板广告以 ZjExpressFeedFullVideoAd 交给监听，由调用方渲染
 */
public class GdtExpressFeedAdapter extends BaseExpressFullVideoAd implements NativeExpressAD.NativeExpressADListener {
    /**
     * Holds the wrappers of every loaded ad that has not closed, in load order. Lookups and the
     * index reported on show and click both come from this list.
     */
    private final List<ExpressFeedAd> ads = new ArrayList<>();

    public GdtExpressFeedAdapter(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, viewSize, adListener);
    }

    @Override
    public void loadAd(int adNum) {
        // A missing viewSize requests a 0 by 0 ad.
        int width = viewSize != null ? viewSize.getWidth() : 0;
        int height = viewSize != null ? viewSize.getHeight() : 0;
        new NativeExpressAD(activity, width, height, posId, this).loadAD(adNum);
    }

    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> adList) {
        // Resumes each wrapper passed in; a null list is ignored.
        if (adList != null) {
            for (ZjExpressFeedFullVideoAd ad : adList) {
                ad.onResume();
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        // Each load's list holds only that batch, while ads accumulates across loads.
        List<ZjExpressFeedFullVideoAd> loaded = new ArrayList<>();
        for (NativeExpressADView view : views) {
            ExpressFeedAd ad = new ExpressFeedAd(view);
            ads.add(ad);
            loaded.add(ad);
        }
        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(loaded);
        }
    }

    /**
     * Matches by reference, not by equals. Returns null for a view that came from no load here or
     * that has already closed.
     */
    private ExpressFeedAd find(NativeExpressADView view) {
        for (ExpressFeedAd ad : ads) {
            if (ad.view == view) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        ExpressFeedAd ad = find(view);
        if (ad != null && ad.listener != null) {
            ad.listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        ExpressFeedAd ad = find(view);
        if (ad != null && ad.listener != null) {
            // The index is the wrapper's position among ads still open. For example, with three
            // ads loaded and the first one closed, the third ad reports 1.
            ad.listener.onAdShow(view, ads.indexOf(ad));
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        ExpressFeedAd ad = find(view);
        if (ad != null && ad.listener != null) {
            ad.listener.onAdClicked(view, ads.indexOf(ad));
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // An unknown view makes find return null, and removing null changes nothing because the
        // list never holds null. The caller's listener is not told about the close.
        ads.remove(find(view));
    }

    @Override
    public void onNoAD(AdError error) {
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
        }
    }

    /**
     * One GDT express ad; render() renders its view, the caller places getExpressAdView().
     */
    private static class ExpressFeedAd implements ZjExpressFeedFullVideoAd {
        /**
         * The GDT view this wrapper stands for; find compares against it by reference.
         */
        final NativeExpressADView view;
        /**
         * Set by the caller; until it is set, events for this ad are dropped by the adapter.
         */
        FeedFullVideoAdInteractionListener listener;

        ExpressFeedAd(NativeExpressADView view) {
            this.view = view;
        }

        /**
         * The flag is ignored for GDT ads.
         */
        @Override
        public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        }

        @Override
        public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            view.render();
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void onResume() {
        }
    }
}
