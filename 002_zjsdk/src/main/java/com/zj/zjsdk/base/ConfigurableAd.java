package com.zj.zjsdk.base;

import org.json.JSONObject;

/**
 * Implemented by platform adapters that read their own settings from the position's JSON config.
 */
public interface ConfigurableAd {
    /**
     * 自身需要解析json
     */
    public void setConfig(JSONObject config);
}
