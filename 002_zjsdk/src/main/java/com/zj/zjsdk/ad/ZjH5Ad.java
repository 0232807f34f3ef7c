/*
 * Opens H5 content rather than a platform ad. The constructor reads the "H5AD" position config.
 * Only when its platform is also "H5AD" does it start ZjSdkManager.playGame, with the configured
 * platformPosId used as the page URL. A missing config shows a short toast and gives no listener
 * callback. onDestory pauses the manager for the stored activity.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjH5Ad {

    private static final String TAG = ZjH5Ad.class.getSimpleName();

    public ZjH5Ad(Activity activity, ZjUser zjUser, ZjH5ContentListener zjH5ContentListener, String adId) {
        this.activity = activity;
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(adId, "H5AD");
        if (adConfig != null && adConfig.isValid()) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.platformPosId);
            if (adConfig.platform.equals("H5AD")) {
                showH5(activity, zjUser, zjH5ContentListener, adConfig.platformPosId, adId);
            }
        } else {
            Toast.makeText(activity, "未找到广告位", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The url argument is the config's platformPosId; the manager is kept so onDestory can reach
     * it.
     */
    private void showH5(Activity activity, ZjUser zjUser, ZjH5ContentListener zjH5ContentListener, String url, String adId) {
        zjSdkManager = ZjSdkManager.instance();
        zjSdkManager.playGame(activity, zjH5ContentListener, zjUser, url, adId);
    }

    /**
     * zjSdkManager is set only inside showH5, so this does nothing when the config was absent or
     * its platform was not "H5AD".
     */
    public void onDestory() {
        if (this.zjSdkManager != null && activity != null) {
            this.zjSdkManager.onPause(activity);
        }
    }

    ZjSdkManager zjSdkManager;
    Activity activity;

}
