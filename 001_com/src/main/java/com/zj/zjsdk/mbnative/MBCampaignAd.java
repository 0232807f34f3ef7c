package com.zj.zjsdk.mbnative;

import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.zj.zjsdk.ad.natives.ZjPlatformNativeAd;

import java.util.List;

/**
 * One MBridge campaign as a native ad. Binding registers the caller's views with the handler, whose
 * click and impression callbacks MBNativeAd hands to eventListener.
 */
public class MBCampaignAd extends ZjPlatformNativeAd {
    private final MBNativeHandler handler;
    private final Campaign campaign;

    public MBCampaignAd(MBNativeHandler handler, Campaign campaign) {
        this.handler = handler;
        this.campaign = campaign;
    }

    @Override
    public void bindView(ViewGroup container, List<View> clickViews) {
        handler.registerView(container, clickViews, campaign);
    }
}
