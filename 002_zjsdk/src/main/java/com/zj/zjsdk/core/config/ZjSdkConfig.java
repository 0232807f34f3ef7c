package com.zj.zjsdk.core.config;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK配置：广告位配置与公共请求参数
 */
public final class ZjSdkConfig {

    public static boolean isDebug;
    public static boolean hasInit;

    private static ZjSdkConfig instance;

    public String zj_appId;

    public static synchronized ZjSdkConfig instance() {
        if (instance == null) {
            instance = new ZjSdkConfig();
        }
        return instance;
    }

    public AdConfig getAdConfig(String adId, String adType) {
        return getAdConfig(adId, adType, null, null);
    }

    public AdConfig getAdConfig(String adId, String adType, String failId, String failPlatform) {
        return null;
    }

    public void updateAdConfig(String adId, JSONObject config) {
    }

    public void addAdIdLimit(String posId, int code, int subCode) {
    }

    public Map<String, String> getParams() {
        return new HashMap<>();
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
