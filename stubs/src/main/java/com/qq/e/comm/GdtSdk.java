package com.qq.e.comm;

import android.content.Context;

/**
 * Stand-in for the GDT (Tencent) ad SDK's initialisation: a plain stand-in of an ad service, no
 * ads are fetched. Init with a non-empty app id succeeds; loads before it answer "not initialised".
 */
public final class GdtSdk {
    private static String appId;

    private GdtSdk() {
    }

    public static boolean init(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) {
            return false;
        }
        GdtSdk.appId = appId;
        return true;
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
