package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.base.BaseExpressFullVideoAd;
import com.zj.zjsdk.base.ConfigurableAd;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.kuaishou.DrawAdLoader;
import com.zj.zjsdk.platform.gdt.ads.GdtExpressFeedAdapter;
import com.zj.zjsdk.platform.tt.express.TtExpressFeedAdapter;

import java.util.List;

/**
 * @Description: Express广告信息流
 */
public class ZjExpressFeedFullVideo extends BaseExpressFullVideoAd {
    /**
     * Null when no valid config exists or the platform is not "gdt", "TT" or "ks"; every call
     * below then does nothing.
     */
    BaseExpressFullVideoAd adapter;

    public ZjExpressFeedFullVideo(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener listener) {
        super(activity,posId,viewSize,listener);

        TaskManager.getInstance().pushQuery(posId);
        // The config is looked up under "ExpressFullVideoFeed", the same key
        // ZjExpressFullVideoFeed uses.
        ZjSdkConfig.AdConfig adConfig= ZjSdkConfig.instance().getAdConfig(posId,"ExpressFullVideoFeed");
        if (adConfig!=null&&adConfig.isValid()){
            Log.d("test","ZjExpressFullVideoFeed2.gdt.adConfig.adID="+adConfig.platformPosId);
            // Platform names are matched case-sensitively, so "tt" or "GDT" would leave adapter
            // null.
            if (adConfig.platform.equals("gdt")){
                Log.d("test","ZjExpressFullVideoFeed2.gdt.adConfig.adID="+adConfig.platformPosId);
                adapter=new GdtExpressFeedAdapter(activity,adConfig.platformPosId,this.viewSize,listener);
            }else if (adConfig.platform.equals("TT")){
                adapter=new TtExpressFeedAdapter(activity,adConfig.platformPosId,this.viewSize,listener);
            }else if (adConfig.platform.equals("ks")){
                adapter=new DrawAdLoader(activity,adConfig.platformPosId,this.viewSize,listener);
            }
            // Only adapters that implement ConfigurableAd receive the per-position JSON, and they
            // get it before any loadAd call.
            if (adapter!=null&& ConfigurableAd.class.isAssignableFrom(adapter.getClass())){
                ((ConfigurableAd)adapter).setConfig(adConfig.params);
            }
        }
    }

    public ZjExpressFeedFullVideo(Activity activity, String posId, ZjExpressFeedFullVideoListener listener) {
        // viewSize is passed as null; the adapters receive this.viewSize as set by the base
        // constructor.
        this(activity, posId, null, listener);
    }

    @Override
    public void loadAd() {
        // With no count given, one ad is requested.
        loadAd(1);
    }

    @Override
    public void loadAd(int adNum) {
        if (adapter != null) {
            adapter.loadAd(adNum);
        }
    }

    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> adList) {
        if (adapter != null) {
            adapter.onResume(adList);
        }
    }
}
