/*
 * Receives a request's JSON result, reads its trans_id into transId and passes it to the
 * TransIdCallback. When the result is null or has no trans_id, the callback receives an empty
 * string.
 */
package com.zj.zjsdk.report;

import android.util.Log;

import com.zj.zjsdk.core.net.BaseLogger;
import com.zj.zjsdk.core.net.BaseStatistics;

import org.json.JSONObject;

/**
 * @Describe trans_id 管理类：解析请求结果中的 trans_id 并通知回调
 */

public final class TransIdManager implements BaseStatistics.StatisticsCallback, BaseLogger.LogCallback {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static TransIdManager instance = null;
    public TransIdCallback callback;
    public String transId = "";

    /**
     * Each request takes its own, so its callback answers that request alone.
     */
    public TransIdManager() {
    }

    public static TransIdManager getInstance() {
        if (instance == null) {
            instance = new TransIdManager();
        }
        return instance;
    }

    private void parseTransId(String json) {
        try {
            JSONObject object = new JSONObject(json);
            transId = object.getString("trans_id");
            notifyCallback(transId);
        } catch (Exception ignore) {
            // On failure transId keeps its previous value; only the callback receives the empty
            // string.
            notifyCallback("");
        }
    }

    private void notifyCallback(String trans) {
        if (callback != null) {
            callback.onResult(trans);
        }
    }

    @Override
    public void requestTaskResult(JSONObject json, String url) {
        if (json != null) {
            Log.i("requestTaskResult", json.toString());
            parseTransId(json.toString());
        } else {
            Log.i("requestTaskResult", "requestTaskResult=null");
            // An empty string is not valid JSON, so parsing fails and the callback gets an empty
            // trans_id.
            parseTransId("");
        }

    }

    public interface TransIdCallback {
        void onResult(String transId);
    }
}
