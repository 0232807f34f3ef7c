/*
 * Fetches one position's configuration and tags the result with that position id.
 */
package com.zj.zjsdk.core.task;

import com.zj.zjsdk.core.net.BaseLogger;

import java.util.Map;

/**
 * 拉取一个广告位的配置，结果连同广告位id交给回调
 */
public final class ConfigFetchTask extends BaseLogger {
    private String adId;

    public ConfigFetchTask(LogCallback callback) {
        super(callback, "https://ads.example/api/app/config");
    }

    public void setQuery(String adId) {
        this.adId = adId;
    }

    @Override
    protected String resultTag() {
        return adId;
    }

    @Override
    public void execute(Map<String, String> params) {
        // params must be a mutable map. Call setQuery first, or zj_adID is null and gets dropped
        // from the body.
        params.put("zj_adID", adId);
        super.execute(params);
    }
}
