/*
 * Adapts an mbridge SDK native ad handler to the ZJ native ad interface. The constructor builds an
 * MBNativeHandler for posId and the unit id, asks for one ad, and registers this object as its
 * listener. loadAd then starts the load, and the handler's callbacks come back here. On success
 * the first campaign is wrapped in an MBCampaignAd and passed to the ZJ listener inside
 * ZjNativeAdData. Click and impression callbacks are relayed through that wrapper's eventListener.
 */
package com.zj.zjsdk.mbnative;

import android.app.Activity;
import android.util.Log;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.base.BaseNativeAd;

import java.util.List;
import java.util.Map;

public class MBNativeAd extends BaseNativeAd implements NativeListener.NativeAdListener {
    protected static final int AD_TYPE_UNKNOWN = 0;

    protected static final int AD_TYPE_NATIVE = 1;
    protected static final int AD_TYPE_NATIVE_DEFAULT = AD_TYPE_NATIVE;

    /**
     * True from loadAd until onAdLoadError or onAdLoaded; while it is set, loadAd returns without
     * issuing another request.
     */
    protected boolean loading;

    protected MBNativeHandler handler;
    String unitId;
    MBCampaignAd campaignAd;

    public MBNativeAd(Activity activity, String adzoneID, String pid, ZjNativeAdListener listener) {
        super(activity, adzoneID, listener);
        // unitId must be set before createHandler, which reads it to build the handler properties.
        this.unitId = pid;
        createHandler();
    }

    /**
     * Releases any earlier handler before replacing it, so a repeat call swaps in a fresh handler
     * that still reports to this object.
     */
    protected void createHandler() {
        Log.d("main", "nativeAd.posId==" + posId);
        if (handler != null)
            handler.release();
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(posId, unitId);
        // Requests one campaign per load, which fits onAdLoaded using only the first entry.
        properties.put("ad_num", 1);
        handler = new MBNativeHandler(properties, getActivity());
        handler.setAdListener(this);
    }

    protected void requestLoad() {
        handler.load();
    }

    @Override
    public void loadAd() {
        if (loading) {
            return;
        }
        Log.d("main", "nativeAd.executeLoadAd==" + posId);
        loading = true;
        requestLoad();
    }

    @Override
    public void onAdClick(Campaign campaign) {
        Log.d("main", "nativeAd.onAdClick==" + posId);
        // Clicks that come before a successful load, or when the wrapper has no event listener,
        // are ignored; impressions below follow the same rule.
        if (campaignAd != null) {
            if (campaignAd.eventListener != null) {
                campaignAd.eventListener.onZjAdClicked();
            }
        }
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frames) {
        Log.d("main", "nativeAd.onAdFramesLoaded==" + posId);
    }

    @Override
    public void onAdLoadError(String message) {
        Log.d("main", "nativeAd.onAdLoadError==" + posId);
        loading = false;
        onZjAdError(new ZjAdError(1001, message));
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        Log.d("main", "nativeAd.onAdLoaded==" + posId);
        loading = false;
        // A null or empty campaign list is reported as an error with the same code 1001 as a load
        // failure, never as a loaded ad.
        if (campaigns != null && campaigns.size() > 0) {
            campaignAd = new MBCampaignAd(handler, campaigns.get(0));
            onZjNativeAdLoaded(new ZjNativeAdData(campaignAd));
        } else {
            onZjAdError(new ZjAdError(1001, "没有广告数据"));
        }
    }

    @Override
    public void onLoggingImpression(int adSourceType) {
        Log.d("main", "nativeAd.onLoggingImpression==" + posId);
        if (campaignAd != null) {
            if (campaignAd.eventListener != null) {
                campaignAd.eventListener.onZjAdShown();
            }
        }
    }
}
