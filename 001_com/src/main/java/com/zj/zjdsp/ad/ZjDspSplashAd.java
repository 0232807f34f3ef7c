/*
 * Fetches splash ad data through the base class, builds a renderer for the first item and shows it
 * in a container, reporting each stage to an optional listener. Callers either pass the container
 * up front with loadAdAndShow, so showing follows as soon as data arrives, or call loadAd and
 * later showAd. loadAdDataComplete is where itemData and adRender get set, and showAdView depends
 * on both.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspSplashAdRender;

import java.util.List;

public class ZjDspSplashAd extends ZjDspAd{
    private ZjDspSplashAdListener adListener;
    ZjDspSplashAdRender adRender;
    ZjDspAdItemData itemData;
    ViewGroup adContainer;
    private int fetchTimeOut;
    public ZjDspSplashAd(Activity activity, ZjDspSplashAdListener listener, String appID, String pid, int timeOut){
        super(activity, appID, pid);
        adType = "Splash";
        this.adListener = listener;
        this.fetchTimeOut = timeOut;
    }

    public void loadAdAndShow(ViewGroup adContainer) {
        this.adContainer = adContainer;
        loadAd();
    }

    public void loadAd() {
        loadAdDataFromServer();
    }

    /**
     * Needs adRender, which is only set in loadAdDataComplete, so call this after onSplashAdLoaded
     * has fired; with a null container nothing is shown.
     */
    public void showAd(ViewGroup adContainer) {
        this.adContainer = adContainer;
        showAdView();
    }

    @Override
    protected void loadAdDataError(ZjDspAdError error) {
        onSplashAdError(error);
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> itemDataList) {
        //目前只处理一条广告
        itemData = itemDataList.get(0);
        // Only the first item of the list is rendered, and render runs before the loaded callback,
        // so listeners see an ad that is ready to show.
        adRender = new ZjDspSplashAdRender(itemData,reference,adListener);
        adRender.render(getActivity());
        onSplashAdLoaded();
        // A container stored earlier by loadAdAndShow makes the ad appear right after loading;
        // after a plain loadAd the caller must call showAd.
        if(adContainer!=null){
            showAd(adContainer);
        }
    }

    private void showAdView(){
        if(adContainer!=null) {
            adRender.show(adContainer);
        }
    }

    /**
     * Each on* wrapper forwards to the listener only when one was given, so constructing with a
     * null listener is allowed.
     */
    void onSplashAdLoaded() {
        if(adListener!=null) {
            adListener.onSplashAdLoaded();
        }
    }

    void onSplashAdTimeOut() {
        if(adListener!=null) {
            adListener.onSplashAdTimeOut();
        }
    }

    void onSplashAdShow() {
        if(adListener!=null) {
            adListener.onSplashAdShow();
        }
    }

    void onSplashAdClicked() {
        if(adListener!=null) {
            adListener.onSplashAdClicked();
        }
    }

    void onSplashAdTickOver() {
        if(adListener!=null) {
            adListener.onSplashAdTickOver();
        }
    }

    void onSplashAdDismissed() {
        if(adListener!=null) {
            adListener.onSplashAdDismissed();
        }
    }

    void onSplashAdError(ZjDspAdError error) {
        if(adListener!=null) {
            adListener.onSplashAdError(error);
        }
    }
}
