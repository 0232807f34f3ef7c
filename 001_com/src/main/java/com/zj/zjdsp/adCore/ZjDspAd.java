package com.zj.zjdsp.adCore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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

    protected void loadAdDataFromServer() {
        final Handler handler = new Handler(Looper.getMainLooper());
        BaseLogger.LogCallback callback = new BaseLogger.LogCallback() {
            @Override
            public void requestTaskResult(final JSONObject json, String url) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onServerResult(json);
                    }
                });
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("posId", posId);
        params.put("adType", adType);
        new BaseLogger(callback, DSP_URL) {
        }.execute(params);
    }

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
