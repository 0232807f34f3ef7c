/*
 * Runs the SDK's startup and position lookup against a local AdServer that each test configures
 * with JSON describing apps and positions. serve must run first: it starts the server and points
 * the SDK at it through the zjsdk.server system property. It also clears ZjSdkConfig.hasInit and
 * builds an activity, and stop clears the property and stops the server afterwards. waitFor polls
 * a condition while advancing the main looper, record builds a listener proxy that logs calls into
 * a list, and fetch queues a position query and waits for its answer.
 */
package com.zj.zjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Looper;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.message.SdkInitReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private AdServer server;
    private Activity activity;

    private void serve(String config) throws Exception {
        server = AdServer.start(new JSONObject(config));
        System.setProperty("zjsdk.server", server.baseUrl());
        // hasInit is a static field, and clearing it makes each test begin with the SDK not
        // started.
        ZjSdkConfig.hasInit = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("zjsdk.server");
        // server is null when serve never ran, or failed before the server started.
        if (server != null) server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are up to 500 rounds, and each one sleeps 10 ms of real time for background
        // threads and advances the looper clock by 100 ms. That comes to about 5 s of wall time
        // and 50 s of looper time before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A listener of any type that records each call as its name and, for errors, the message. */
    static <T> T record(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // An error call records ':' plus its message, and any other one-argument call records
            // ':' plus the argument, so onZjAdLoaded with "abc" becomes "onZjAdLoaded:abc". Calls
            // with no arguments or several arguments record the bare name.
            calls.add(m.getName() + (a != null && a[0] instanceof ZjAdError ? ":" + ((ZjAdError) a[0]).getErrorMsg()
                    : a != null && a.length == 1 ? ":" + a[0] : ""));
            return null;
        }));
    }

    /** Fetches a position and waits for its answer (for an unknown position, for the request). */
    private void fetch(String posId, String adType) throws InterruptedException {
        TaskManager.getInstance().pushQuery(posId);
        // With a null adType no config will ever appear. Waiting for a request whose zj_adID
        // equals posId shows that the query was at least sent.
        waitFor(() -> adType == null ? server.requests().stream().anyMatch(r -> posId.equals(r.params.get("zj_adID")))
                : ZjSdkConfig.instance().getAdConfig(posId, adType) != null);
    }

    @Test
    public void initLoadsPlatformListFromServerAndBroadcastsCompletion() throws Exception {
        serve("{apps:{A1:[{platform:ks,appId:'k1'},{platform:gdt,appId:'g1'},{platform:TT,appId:'t1'}]}}");
        List<Boolean> results = new ArrayList<>();
        // The receiver is registered before init so that the completion broadcast cannot be
        // missed.
        activity.getApplication().registerReceiver(new SdkInitReceiver(results::add),
                new IntentFilter("ZJSDK_Message_SdkInitComplete"));
        ZjSdk.init(activity.getApplication(), "A1");
        waitFor(() -> !results.isEmpty());
        // Exactly one broadcast is expected, and it carries true.
        assertEquals(List.of(true), results);
        assertTrue(ZjSdkConfig.hasInit);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/platforms") && "A1".equals(r.params.get("zj_appId"))));
    }

    @Test
    public void rewardAdLoadedBeforeInitLoadsOnceInitCompletes() throws Exception {
        serve("{apps:{A2:[{platform:ks,appId:'k2'}]}, positions:{R2:[{adType:rewardVideo,platform:ks,platformPosId:'123'}]}}");
        // The position is fetched before init, so the wrapper finds its config while the SDK is
        // still not started.
        fetch("R2", "rewardVideo");
        List<String> calls = new ArrayList<>();
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "R2", record(ZjRewardVideoAdListener.class, calls));
        ZjSdk.init(activity.getApplication(), "A2");
        ad.loadAd();
        // hasInit is still false right after loadAd, so the load has to be held and run once init
        // finishes.
        assertFalse(ZjSdkConfig.hasInit);
        // onZjAdLoaded takes one argument here, so it is recorded as "onZjAdLoaded:" followed by
        // that value.
        waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("onZjAdLoaded:")));
        assertTrue(ZjSdkConfig.hasInit);
        // A /log request for R2 shows that the load was reported to the server.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/log") && "R2".equals(r.params.get("zj_adID"))));
        assertFalse(calls.contains("onZjAdLoaded:"));
    }

    @Test
    public void noFillFallsBackToTheNextPlatformAndLimitsTheFailedId() throws Exception {
        // TT is listed first for R4 and gdt second. The test expects the TT attempt to fail and
        // the load to move on to gdt.
        serve("{apps:{A4:[{platform:gdt,appId:'g4'},{platform:TT,appId:'t4'}]},"
                + "positions:{R4:[{adType:rewardVideo,platform:TT,platformPosId:'noFill4'},{adType:rewardVideo,platform:gdt,platformPosId:'404'}]}}");
        ZjSdk.init(activity.getApplication(), "A4");
        waitFor(() -> ZjSdkConfig.hasInit && ZjSdkConfig.instance().getAdConfig("R4", "rewardVideo") != null);
        List<String> calls = new ArrayList<>();
        new ZjRewardVideoAd(activity, "R4", record(ZjRewardVideoAdListener.class, calls)).loadAd();
        waitFor(() -> calls.contains("onZjAdVideoCached"));
        // The fallback is silent, so no error reaches the app's listener.
        assertFalse(calls.stream().anyMatch(c -> c.startsWith("onZjAdError")));
        // The failed TT id is now limited, so the lookup answers with gdt's 404.
        assertEquals("404", ZjSdkConfig.instance().getAdConfig("R4", "rewardVideo").platformPosId);
    }

    @Test
    public void fetchedPositionAnswersByTypeFallsBackAndSkipsLimitedIds() throws Exception {
        serve("{positions:{P3:[{adType:rewardVideo,platform:gdt,platformPosId:'111'},"
                + "{adType:rewardVideo,platform:ks,platformPosId:'222'},{adType:InterstitialAd,platform:TT,platformPosId:'333'}]}}");
        ZjSdkConfig config = ZjSdkConfig.instance();
        assertNull(config.getAdConfig("P3", "rewardVideo"));
        fetch("P3", "rewardVideo");
        // Of the two rewardVideo entries, the first listed (111) answers.
        assertEquals("111", config.getAdConfig("P3", "rewardVideo").platformPosId);
        assertEquals("TT", config.getAdConfig("P3", "InterstitialAd").platform);
        // The four-argument form skips the entry with id 111 on gdt and yields the next entry,
        // which is on ks.
        assertEquals("ks", config.getAdConfig("P3", "rewardVideo", "111", "gdt").platform);
        config.addAdIdLimit("111", 5004, 0);
        // Limiting 111 makes the plain lookup skip it. Limiting 222 as well leaves no rewardVideo
        // entry, so the lookup returns null.
        assertEquals("222", config.getAdConfig("P3", "rewardVideo").platformPosId);
        config.addAdIdLimit("222", 5004, 0);
        assertNull(config.getAdConfig("P3", "rewardVideo"));
    }

    @Test
    public void unknownPositionGivesEachWrapperNotFound() throws Exception {
        serve("{positions:{Z:[{adType:rewardVideo,platform:ZJ,platformPosId:'1'}]}}");
        // NONE is absent from the server config. Z is present, but its only entry uses platform
        // ZJ.
        fetch("NONE", null);
        fetch("Z", "rewardVideo");
        // hasInit is forced true so the wrappers act at once instead of waiting for an init that
        // never runs.
        ZjSdkConfig.hasInit = true;
        List<String> calls = new ArrayList<>();
        new ZjInterstitialAd(activity, "NONE", record(ZjInterstitialAdListener.class, calls));
        new ZjFullScreenVideoAd(activity, "NONE", record(ZjFullScreenVideoAdListener.class, calls));
        new ZjNativeExpressAd(activity, "NONE", record(ZjNativeExpressAdListener.class, calls), null);
        new ZjBannerAd(activity, "NONE", record(ZjBannerAdListener.class, calls));
        new ZjSplashAd(activity, record(ZjSplashAdListener.class, calls), "NONE", 3000);
        new ZjContentAd(activity, record(ZjContentAdListener.class, calls), "NONE");
        new ZjNativeAd(activity, "NONE", record(ZjNativeAdListener.class, calls));
        new ZjRewardVideoAd(activity, "NONE", record(ZjRewardVideoAdListener.class, calls)).loadAd();
        new ZjRewardVideoAd(activity, "Z", record(ZjRewardVideoAdListener.class, calls)).loadAd();
        // Nine wrappers are created in all, and the count expects nine not-found errors, including
        // one from Z, whose ZJ entry does not help.
        assertEquals(9, calls.stream().filter("onZjAdError:未找到广告位"::equals).count());
    }
}
