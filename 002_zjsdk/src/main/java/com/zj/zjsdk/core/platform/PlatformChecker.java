/*
 * Tells whether a platform list has at least one usable entry before platforms are initialized.
 */
package com.zj.zjsdk.core.platform;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检查平台列表中是否有可用的平台
 */
public final class PlatformChecker {

    /**
     * 有一个已知平台（ks、gdt、TT）配置了appId即可用
     */
    public static boolean checkPlatforms(JSONArray platforms, Context context) {
        // A null list or context gives false. Names match case-sensitively, so "tt" never counts,
        // and neither does an entry with an empty appId.
        if (platforms == null || context == null) return false;
        for (int i = 0; i < platforms.length(); i++) {
            JSONObject item = platforms.optJSONObject(i);
            if (item != null && item.optString("appId").length() > 0
                    && (item.optString("platform").equals("ks") || item.optString("platform").equals("gdt")
                    || item.optString("platform").equals("TT"))) {
                return true;
            }
        }
        return false;
    }
}
