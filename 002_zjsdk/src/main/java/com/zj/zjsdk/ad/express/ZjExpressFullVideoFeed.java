package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.base.ExpressFullVideoFeedBase;
import com.zj.zjsdk.platform.gdt.ads.GdtExpressFullVideoFeedAdapter;
import com.zj.zjsdk.platform.tt.express.TtExpressFullVideoFeedAdapter;
import com.zj.zjsdk.base.ConfigurableAd;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjExpressFullVideoFeed extends ExpressFullVideoFeedBase {
    /**
     * Stays null when config is missing or invalid, or the platform is neither "gdt" nor "TT";
     * then loadAd and onResume do nothing.
     */
    ExpressFullVideoFeedBase adapter;
    public ZjExpressFullVideoFeed(Activity activity, String posId, ViewGroup adContainer, ZjSize viewSize, ZjExpressFullVideoFeedListener listener) {
        super(activity, posId, viewSize, listener);
        TaskManager.getInstance().pushQuery(posId);
        // Uses the "ExpressFullVideoFeed" config key. Platform strings are compared
        // case-sensitively.
        ZjSdkConfig.AdConfig adConfig= ZjSdkConfig.instance().getAdConfig(posId,"ExpressFullVideoFeed");
        if (adConfig!=null&&adConfig.isValid()){
            if (adConfig.platform.equals("gdt")){
                Log.d("test","ZjExpressFullVideoFeed2.gdt.adConfig.adID="+adConfig.platformPosId);
                // The gdt adapter takes no size; only the TT adapter receives this.viewSize.
                adapter=new GdtExpressFullVideoFeedAdapter(activity,adConfig.platformPosId,listener,adContainer);
            }else if (adConfig.platform.equals("TT")){
                Log.d("test","ZjExpressFullVideoFeed2.TT.adConfig.adID="+adConfig.platformPosId);
                adapter=new TtExpressFullVideoFeedAdapter(activity,adConfig.platformPosId,adContainer,this.viewSize,listener);
            }
            if (adapter!=null&& ConfigurableAd.class.isAssignableFrom(adapter.getClass())){
                ((ConfigurableAd)adapter).setConfig(adConfig.params);
            }
        }
    }

    public ZjExpressFullVideoFeed(Activity activity, String posId, ZjExpressFullVideoFeedListener listener) {
        // adContainer and viewSize are both null here, and each adapter receives that null
        // container.
        this(activity, posId, null, null, listener);
    }

    @Override
    public void loadAd() {
        // Defaults to requesting a single ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int adNum) {
        if (adapter != null) {
            adapter.loadAd(adNum);
        }
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }
}
