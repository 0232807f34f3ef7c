package com.zj.zjsdk.ad.natives;

import android.app.Activity;

import com.zj.zjsdk.ad.natives.base.NativeFullVideoFeedBase;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.tt.draw.DrawFeedAdLoader;

/**
 * @Description: Native广告信息流视频接口类
 */
public class ZjNativeFullVideoFeed extends NativeFullVideoFeedBase {

    NativeFullVideoFeedBase adapter;

    public ZjNativeFullVideoFeed(Activity activity,String posId, ZjNativeFullVideoFeedListener adListener) {
        super(activity, posId, adListener);

        TaskManager.getInstance().pushQuery(posId);
        // adType comes from the base class. The platform field is not checked; any valid config
        // creates a DrawFeedAdLoader.
        ZjSdkConfig.AdConfig adConfig= ZjSdkConfig.instance().getAdConfig(posId,adType);
        if (adConfig!=null&&adConfig.isValid()){
            adapter=new DrawFeedAdLoader(activity,adConfig.platformPosId,adListener);
        }
    }

    @Override
    public void loadAd() {
        // Defaults to one ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int adNum) {
        if (adapter!=null) adapter.loadAd(adNum);

    }


}
