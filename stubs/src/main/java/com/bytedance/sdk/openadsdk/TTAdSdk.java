package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the TT ad SDK's entry point (a plain stand-in, not the SDK): init with a non-empty
 * app id succeeds; until then it hands out no loader.
 */
public final class TTAdSdk {
    private static String appId;

    private TTAdSdk() {
    }

    public static boolean init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        TTAdSdk.appId = appId;
        return true;
    }

    /** Null until init succeeded. The loader keeps the application, not the given activity. */
    public static TTAdNative createAdNative(Context context) {
        return appId != null ? new TTAdNative(context.getApplicationContext()) : null;
    }
}
