/*
 * Initialises the Kuaishou SDK from the appId in a JSON config whenever the provider is checked
 * for support, and returns whether initialisation succeeded.
 */
package com.zj.zjsdk.kuaishou;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zj.zjsdk.base.AdProvider;
import com.zj.zjsdk.internal.common.SdkLogTag;

import org.json.JSONObject;

/**
 * @Describe 初始化SDK
 */

public final class SdkInitializer extends AdProvider {
    private static final String TAG = SdkLogTag.class.getSimpleName();

    public SdkInitializer(Context context, JSONObject config) {
        super(context, config);
    }

    @Override
    public final boolean isSupported() {
        boolean ready = false;
        if (config != null && context != null) {
            // A missing appId makes getString throw, and that or any exception from init leaves
            // the result false.
            try {
                String appID = config.getString("appId");
                if (appID != null) {
                    // Every call to isSupported runs KsAdSDK.init again, with notifications and
                    // debug mode turned on.
                    ready = KsAdSDK.init(context, new SdkConfig.Builder()
                            .appId(appID)
                            .showNotification(true)
                            .debug(true)
                            .build());
                }
            } catch (Exception ignore) {
            }
        }
        return ready;

    }
}
