package com.zj.zjsdk.base;

import android.content.Context;

import org.json.JSONObject;

/**
 * Holds a context and a JSON config for subclasses.
 */
public abstract class AdProvider {
    protected Context context;
    protected JSONObject config;

    public AdProvider(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public boolean isSupported() {
        // Reports unsupported unless a subclass overrides it.
        return false;
    }
}
