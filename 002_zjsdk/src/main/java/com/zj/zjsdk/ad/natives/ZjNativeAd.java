package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.platform.gdt.ads.GdtNativeAdAdapter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.base.BaseNativeAd;
import com.zj.zjsdk.base.ConfigurableAd;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * @Description: 数据接口类
 */
public class ZjNativeAd extends BaseNativeAd {

    private BaseNativeAd adapter;

    public ZjNativeAd(Activity activity, String posId, ZjNativeAdListener nativeAdListener) {
        super(activity, posId, nativeAdListener);

        // Any config other than a valid one with platform "gdt" leaves adapter null, and loadAd
        // then does nothing.
        TaskManager.getInstance().pushQuery(posId);
        ZjSdkConfig.AdConfig adConfig= ZjSdkConfig.instance().getAdConfig(posId,"NativeAd");
        if (adConfig!=null&&adConfig.isValid()){
            Log.d("gdt","nativead.adConfig.platform==" + adConfig.platform+adConfig.platformPosId);

            if (adConfig.platform.equals("gdt")){
                adapter=new GdtNativeAdAdapter(activity,adConfig.platformPosId,nativeAdListener);
            }else if (adConfig.platform.equals("TT")){

            }
            if (adapter!=null&& ConfigurableAd.class.isAssignableFrom(adapter.getClass())){
                ((ConfigurableAd)adapter).setConfig(adConfig.params);
            }
        }else{
            // A missing or invalid position config is reported immediately, from inside the
            // constructor, with code 999999.
            onZjAdError(new ZjAdError(999999,"未找到广告位"));
        }
    }

    @Override
    public void loadAd() {
        if (adapter!=null) adapter.loadAd();
    }
}
