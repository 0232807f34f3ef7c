/*
 * Loads the app's platform list and starts each platform SDK. PlatformConfig.load applies the
 * cached answer from SharedPreferences, then requests a fresh one, whose reply arrives in
 * requestTaskResult on the main thread. That reply is cached and, if nothing has been initialized
 * yet, checked and used to run initPlatforms. context must be set before initPlatforms or a reply
 * runs. load must run before a reply arrives, because save writes through the storage that load
 * sets up.
 */
package com.zj.zjsdk.core.platform;

import android.content.Context;
import android.content.Intent;

import com.zj.zjsdk.base.AdProvider;
import com.zj.zjsdk.core.SharedPrefsHelper;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.net.BaseLogger;
import com.zj.zjsdk.kuaishou.SdkInitializer;
import com.zj.zjsdk.platform.gdt.GdtSdkInitializer;
import com.zj.zjsdk.platform.tt.TtSdkInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 加载应用的平台列表并初始化各平台SDK
 */
public final class PlatformLoader implements BaseLogger.LogCallback {

    private static PlatformLoader instance;

    public Context context;
    public String appId;
    public final PlatformConfig platformConfig = new PlatformConfig();
    public boolean platformsAvailable;

    public static PlatformLoader getInstance() {
        if (instance == null) {
            instance = new PlatformLoader();
        }
        return instance;
    }

    private PlatformLoader() {
    }

    /**
     * 创建各平台的初始化器，然后标记SDK已初始化并发送广播
     *
     * @param sendMessage 是否发送初始化完成广播
     */
    public void initPlatforms(boolean sendMessage) {
        // Each entry with a known name gets its initializer built, and success turns true when at
        // least one of them reports isSupported. For example, [gdt, xx] builds only the gdt one,
        // and success is its isSupported.
        JSONArray platforms = platformConfig.getPlatforms();
        boolean success = false;
        for (int i = 0; i < platforms.length(); i++) {
            JSONObject item = platforms.optJSONObject(i);
            String platform = item == null ? "" : item.optString("platform");
            AdProvider provider = null;
            if (platform.equals("ks")) {
                provider = new SdkInitializer(context, item);
            } else if (platform.equals("gdt")) {
                provider = new GdtSdkInitializer(context, item);
            } else if (platform.equals("TT")) {
                provider = new TtSdkInitializer(context, item);
            }
            if (provider != null && provider.isSupported()) {
                success = true;
            }
        }
        // Marked initialized even when no platform is supported, so a later server answer will not
        // initialize again.
        ZjSdkConfig.hasInit = true;
        if (sendMessage) {
            Intent intent = new Intent("ZJSDK_Message_SdkInitComplete");
            intent.putExtra("success", success);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 服务器返回的平台列表：存入缓存；尚未初始化时用它初始化
     */
    @Override
    public void requestTaskResult(JSONObject json, String url) {
        JSONArray platforms = json == null ? null : json.optJSONArray("data");
        // A null answer, or one without a data array, leaves the cache and the platform list
        // untouched.
        if (platforms == null) return;
        platformConfig.save(json);
        // After the first initialization a reply only refreshes the cache and getPlatforms;
        // platformsAvailable is updated only on this path.
        if (!ZjSdkConfig.hasInit) {
            platformsAvailable = PlatformChecker.checkPlatforms(platforms, context);
            if (platformsAvailable) {
                initPlatforms(true);
            }
        }
    }

    /**
     * 平台列表与广告位配置，缓存在SharedPreferences中，并从服务器刷新
     */
    public static final class PlatformConfig {
        private SharedPrefsHelper prefs;
        private String key;
        private JSONArray platforms = new JSONArray();

        public void load(Context context, String appId, PlatformLoader loader) {
            prefs = SharedPrefsHelper.getInstance(context);
            key = "zj_platforms_" + appId;
            try {
                apply(new JSONObject(prefs.getString(key)));
            } catch (Exception e) {
                // A missing or unreadable cache starts from an empty list, and the request is sent
                // either way.
                platforms = new JSONArray();
            }
            new BaseLogger(loader, "https://ads.example/api/app/platforms").execute(ZjSdkConfig.instance().getParams());
        }

        public JSONArray getPlatforms() {
            return platforms;
        }

        void save(JSONObject answer) {
            try {
                // apply runs before the write, so an answer it rejects is never cached.
                apply(answer);
                prefs.putString(key, answer.toString());
            } catch (JSONException ignore) {
            }
        }

        /**
         * 应用的平台列表，以及随之下发的各广告位配置
         */
        private void apply(JSONObject answer) throws JSONException {
            platforms = answer.getJSONArray("data");
            JSONObject positions = answer.optJSONObject("positions");
            // Each key of positions becomes one ad position, and its array is wrapped as {"data":
            // [...]}, the shape updateAdConfig reads. With no positions object the loop does not
            // run.
            for (Iterator<String> ids = positions == null ? null : positions.keys(); ids != null && ids.hasNext(); ) {
                String adId = ids.next();
                ZjSdkConfig.instance().updateAdConfig(adId, new JSONObject().put("data", positions.getJSONArray(adId)));
            }
        }
    }
}
