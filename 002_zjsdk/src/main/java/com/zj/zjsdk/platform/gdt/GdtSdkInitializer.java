package com.zj.zjsdk.platform.gdt;

import android.content.Context;

import com.qq.e.comm.GdtSdk;
import com.zj.zjsdk.base.AdProvider;

import org.json.JSONObject;

/**
 * @Describe 初始化广点通SDK
 */
public final class GdtSdkInitializer extends AdProvider {

    public GdtSdkInitializer(Context context, JSONObject config) {
        super(context, config);
    }

    /**
     * Initializes the SDK with the config's "appId"; false without one.
     */
    @Override
    public boolean isSupported() {
        return config != null && GdtSdk.init(context, config.optString("appId"));
    }
}
