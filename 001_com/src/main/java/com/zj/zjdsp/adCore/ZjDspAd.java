/*
 * Base class for DSP ad types. A subclass sets adType and calls loadAdDataFromServer. It then gets
 * either a non-empty list of parsed ads through loadAdDataComplete or a ZjDspAdError through
 * loadAdDataError. The request sends appId, pid and adType to DSP_URL through BaseLogger. The
 * activity is held weakly, so a pending request does not keep it alive, and getActivity returns
 * null once it has been collected.
 */
package com.zj.zjdsp.adCore;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjsdk.core.net.BaseLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DSP广告基类：向DSP服务端请求广告位的广告，结果在主线程交给子类
 */
public abstract class ZjDspAd {
    static final String DSP_URL = "https://ads.example/api/dsp/ads";

    /**
     * Must be set by the subclass before loading; otherwise null goes into the request map under
     * "adType".
     */
    protected String adType;
    protected WeakReference<Activity> reference;
    protected String appId;
    protected String posId;

    public ZjDspAd(Activity activity, String appId, String posId) {
        this.reference = new WeakReference<>(activity);
        this.appId = appId;
        this.posId = posId;
    }

    protected Activity getActivity() {
        return reference.get();
    }

    /**
     * 请求结果由BaseLogger在主线程回调
     */
    protected void loadAdDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("pid", posId);
        params.put("adType", adType);
        new BaseLogger(new BaseLogger.LogCallback() {
            @Override
            public void requestTaskResult(JSONObject json, String url) {
                onServerResult(json);
            }
        }, DSP_URL).execute(params);
    }

    /**
     * A null answer gives error 1001. Entries of "data" that are not JSON objects are skipped. A
     * missing array, an empty array, or one whose entries are all skipped gives error 1002.
     */
    private void onServerResult(JSONObject json) {
        if (json == null) {
            loadAdDataError(new ZjDspAdError(1001, "请求广告失败"));
            return;
        }
        JSONArray ads = json.optJSONArray("data");
        List<ZjDspAdItemData> items = new ArrayList<>();
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject item = ads.optJSONObject(i);
            if (item != null) {
                items.add(new ZjDspAdItemData(item));
            }
        }
        if (items.isEmpty()) {
            loadAdDataError(new ZjDspAdError(1002, "暂无广告"));
        } else {
            loadAdDataComplete(items);
        }
    }

    protected abstract void loadAdDataError(ZjDspAdError error);

    protected abstract void loadAdDataComplete(List<ZjDspAdItemData> itemDataList);
}
