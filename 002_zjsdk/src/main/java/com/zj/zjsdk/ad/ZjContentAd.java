/*
 * Content ad front end that looks up the position config under the fixed type "ContentAD" rather
 * than adType. It builds a ContentAd adapter only for the "ks" platform. showAd and hideAd forward
 * to that adapter and do nothing when none exists.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.base.ContentAdBase;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.kuaishou.ContentAd;

public class ZjContentAd extends ContentAdBase {
    private static final String TAG = ZjContentAd.class.getSimpleName();

    public ZjContentAd(Activity activity, ZjContentAdListener adListener, String adId) {
        super(activity, adListener, adId);
        TaskManager.getInstance().pushQuery(adId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(adId, "ContentAD");
        if (adConfig != null && adConfig.isValid()) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.platformPosId);
            // Any platform other than "ks" leaves adapter null without an error callback.
            if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjContentAd.ks");
                adapter = new ContentAd(activity, adListener, adConfig.platformPosId);
            }
        } else {
            this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void showAd(int id) {
        if (adapter != null) {
            adapter.showAd(id);
        }
    }

    @Override
    public void hideAd() {
        if (adapter != null) {
            adapter.hideAd();
        }
    }

    /**
     * Stays null unless the config is valid and its platform is "ks".
     */
    private ContentAdBase adapter;
}
