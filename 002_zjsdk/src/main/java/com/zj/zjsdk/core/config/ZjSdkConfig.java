/*
 * Holds the SDK's per-position platform settings and the common request parameters in one lazily
 * created singleton. updateAdConfig fills an in-memory map and mirrors each list to
 * SharedPrefsHelper. getAdConfig reads the map first and falls back to the saved copy, so another
 * process can use lists it never fetched. Ids passed to addAdIdLimit are kept only in memory, and
 * getAdConfig skips them. Storage works only after SdkLauncher has a context.
 */
package com.zj.zjsdk.core.config;

import android.content.Context;

import com.zj.zjsdk.core.AppUtils;
import com.zj.zjsdk.core.SdkLauncher;
import com.zj.zjsdk.core.SharedPrefsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SDK配置：广告位配置与公共请求参数
 */
public final class ZjSdkConfig {

    public static boolean isDebug;
    /**
     * PlatformLoader sets this after initializing platforms, and it checks the flag so that a
     * later server answer does not initialize them again.
     */
    public static boolean hasInit;

    private static ZjSdkConfig instance;

    public String zj_appId;

    /**
     * 各广告位服务器返回的平台配置列表，另存于SharedPrefsHelper，供新进程使用
     */
    private final Map<String, JSONArray> adConfigs = new HashMap<>();
    /**
     * 受限的广告位id，不再分配
     */
    private final Set<String> limitedIds = new HashSet<>();

    public static synchronized ZjSdkConfig instance() {
        if (instance == null) {
            instance = new ZjSdkConfig();
        }
        return instance;
    }

    public AdConfig getAdConfig(String adId, String adType) {
        return getAdConfig(adId, adType, null, null);
    }

    /**
     * 按广告类型取广告位的一个平台配置，跳过失败过的id与平台以及受限的id
     */
    public AdConfig getAdConfig(String adId, String adType, String failId, String failPlatform) {
        // A list found only in storage is parsed again on every call, since it is not copied into
        // adConfigs.
        JSONArray items = adConfigs.containsKey(adId) ? adConfigs.get(adId) : saved(adId);
        if (items == null || limitedIds.contains(adId)) {
            return null;
        }
        // Entries are tried in order, and the first one of the requested adType wins if its
        // platformPosId is not limited and matches neither failId nor failPlatform. For example,
        // with banner entries [gdt/p1, TT/p2], failId p1 gives TT/p2, and adding failPlatform TT
        // gives null.
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null || !item.optString("adType").equals(adType)) continue;
            AdConfig config = new AdConfig();
            config.platform = item.optString("platform", null);
            config.platformPosId = item.optString("platformPosId", null);
            config.params = item.optJSONObject("params");
            if (limitedIds.contains(config.platformPosId)
                    || (failId != null && failId.equals(config.platformPosId))
                    || (failPlatform != null && failPlatform.equals(config.platform))) {
                continue;
            }
            return config;
        }
        return null;
    }

    /**
     * Only answers with a data array are kept. The stored copy is rewritten only when its text
     * differs, and not at all before the SDK has a context.
     */
    public void updateAdConfig(String adId, JSONObject config) {
        JSONArray items = config.optJSONArray("data");
        if (items != null) {
            adConfigs.put(adId, items);
            // 每次启动由缓存的平台列表重新应用的配置未变，不再写盘
            SharedPrefsHelper prefs = prefs();
            String key = "zj_adConfig_" + adId, value = items.toString();
            if (prefs != null && !value.equals(prefs.getString(key))) {
                prefs.putString(key, value);
            }
        }
    }

    /**
     * SDK的存储，SDK以context启动后才有
     */
    private static SharedPrefsHelper prefs() {
        Context context = SdkLauncher.getInstance().context;
        return context == null ? null : SharedPrefsHelper.getInstance(context);
    }

    /**
     * 广告位保存的平台配置列表，没有时为null
     */
    private static JSONArray saved(String adId) {
        SharedPrefsHelper prefs = prefs();
        try {
            // A value that does not parse as a JSON array gives null, and so does having no
            // storage yet.
            return prefs == null ? null : new JSONArray(prefs.getString("zj_adConfig_" + adId));
        } catch (Exception e) {
            return null;
        }
    }

    public void addAdIdLimit(String posId, int code, int subCode) {
        limitedIds.add(posId);
    }

    /**
     * package and app_version are added only once the SDK has a context. A null zj_appId stays in
     * the map, and BaseLogger.post drops it when encoding.
     */
    public Map<String, String> getParams() {
        Context context = SdkLauncher.getInstance().context;
        Map<String, String> params = new HashMap<>();
        params.put("zj_appId", zj_appId);
        if (context != null) {
            params.put("package", AppUtils.getPackageName(context));
            params.put("app_version", AppUtils.getVersionName(context));
        }
        params.put("sdk_version", AppUtils.getSdkVersion());
        return params;
    }

    /**
     * 一个平台的广告位配置
     */
    public static final class AdConfig {
        public String platform;
        public String platformPosId;
        public JSONObject params;

        public boolean isValid() {
            return platform != null && platformPosId != null;
        }
    }
}
