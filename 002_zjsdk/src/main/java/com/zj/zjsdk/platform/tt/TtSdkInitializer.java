package com.zj.zjsdk.platform.tt;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.base.AdProvider;

import org.json.JSONObject;

/**
 * @Describe 初始化头条SDK，并为各头条广告提供加载器
 */
public final class TtSdkInitializer extends AdProvider {
    /**
     * 启动SDK时初始化成功的实例
     */
    private static TtSdkInitializer instance;

    public TTAdNative adNative;

    public TtSdkInitializer(Context context, JSONObject config) {
        super(context, config);
    }

    /**
     * 启动SDK时初始化成功的实例，否则一个未初始化的实例
     */
    public static TtSdkInitializer getInstance(Context context) {
        return instance != null ? instance : new TtSdkInitializer(context, null);
    }

    /**
     * Initializes the SDK with the config's "appId" as a side effect.
     */
    @Override
    public final boolean isSupported() {
        if (config == null || context == null || !TTAdSdk.init(context, config.optString("appId"))) {
            return false;
        }
        instance = this;
        return true;
    }

    /**
     * Creates the loader once the SDK hands one out; false while the SDK is not initialized.
     */
    public boolean isInitialized(Activity activity) {
        if (adNative == null) {
            adNative = TTAdSdk.createAdNative(activity);
        }
        return adNative != null;
    }

    /**
     * Loads adCount express ads of posId, at size when one is given; before the SDK is initialized
     * the listener gets 999985 instead.
     */
    public static void loadNativeExpressAd(Activity activity, String posId, int adCount, ZjSize size, TTAdNative.NativeExpressAdListener listener) {
        TtSdkInitializer sdk = getInstance(activity);
        if (!sdk.isInitialized(activity)) {
            listener.onError(999985, "SDK初始化尚未完成！");
            return;
        }
        AdSlot.Builder slot = new AdSlot.Builder().setCodeId(posId).setAdCount(adCount);
        if (size != null) {
            slot.setExpressViewAcceptedSize(size.getWidth(), size.getHeight());
        }
        sdk.adNative.loadNativeExpressAd(slot.build(), listener);
    }
}
