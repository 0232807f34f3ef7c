package com.zj.zjsdk.platform.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeed;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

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

/**
 * The gdt adapters, from the SDK wrappers as an app uses them, with the ad server stand-in serving
 * each position on platform gdt.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private AdServer server;
    private Activity activity;
    private FrameLayout container;
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        server = AdServer.start(new JSONObject("{apps:{GA:[{platform:gdt,appId:'g1'}]}, positions:{"
                + "R:[{adType:rewardVideo,platform:gdt,platformPosId:'201'}],"
                + "I:[{adType:InterstitialAd,platform:gdt,platformPosId:'202'}],"
                + "F:[{adType:FullScreenVideoAd,platform:gdt,platformPosId:'203'}],"
                + "B:[{adType:BannerAD,platform:gdt,platformPosId:'204'}],"
                + "X:[{adType:NativeExpress,platform:gdt,platformPosId:'205'}],"
                + "S:[{adType:SplashAD,platform:gdt,platformPosId:'206'}],"
                + "N:[{adType:NativeAd,platform:gdt,platformPosId:'207'}],"
                + "E:[{adType:ExpressFullVideoFeed,platform:gdt,platformPosId:'208'}]}}"));
        System.setProperty("zjsdk.server", server.baseUrl());
        ZjSdkConfig.hasInit = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stop() {
        System.clearProperty("zjsdk.server");
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private void waitForCall(String name) throws InterruptedException {
        waitFor(() -> calls.contains(name));
    }

    private static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A listener that records the name of each call, and the first argument when it is a list. */
    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (a != null && a[0] instanceof ZjAdError) {
                calls.add(m.getName() + ":" + ((ZjAdError) a[0]).getErrorCode());
            } else {
                calls.add(a != null && (a[0] instanceof List || a[0] instanceof ZjNativeAdData) ? a[0] : m.getName());
            }
            return null;
        }));
    }

    /** The app's SDK start, then the position's configuration. */
    private void start(String posId, String adType) throws InterruptedException {
        ZjSdk.init(activity.getApplication(), "GA");
        waitFor(() -> ZjSdkConfig.hasInit);
        TaskManager.getInstance().pushQuery(posId);
        waitFor(() -> ZjSdkConfig.instance().getAdConfig(posId, adType) != null);
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    /** Taps the view showing text under root. */
    private static boolean tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rewardVideoPlaysRewardsAndCloses() throws Exception {
        start("R", "rewardVideo");
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "R", record(ZjRewardVideoAdListener.class));
        ad.loadAd();
        waitForCall("onZjAdLoaded");
        ad.showAD();
        assertTrue(ad.hasShown());
        assertTrue(tap(screen(), "广告"));
        play(3);
        waitForCall("onZjAdReward");
        assertTrue(tap(screen(), "关闭"));
        assertEquals(List.of("onZjAdVideoCached", "onZjAdLoaded", "onZjAdShow", "onZjAdExpose", "onZjAdClick",
                "onZjAdVideoComplete", "onZjAdReward", "onZjAdClose"), calls);
    }

    @Test
    public void interstitialAndFullScreenVideoShowAndClose() throws Exception {
        start("I", "InterstitialAd");
        ZjInterstitialAd interstitial = new ZjInterstitialAd(activity, "I", record(ZjInterstitialAdListener.class));
        interstitial.loadAd();
        waitForCall("onZjAdLoaded");
        interstitial.showAd();
        play(0);
        assertTrue(tap(screen(), "广告"));
        assertTrue(tap(screen(), "关闭"));
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdClosed"), calls);

        calls.clear();
        start("F", "FullScreenVideoAd");
        ZjFullScreenVideoAd video = new ZjFullScreenVideoAd(activity, "F", record(ZjFullScreenVideoAdListener.class));
        video.loadAd();
        waitForCall("onZjAdVideoCached");
        video.showAd();
        play(3);
        assertTrue(tap(screen(), "关闭"));
        assertEquals(List.of("onZjAdLoaded", "onZjAdVideoCached", "onZjAdShow", "onZjAdVideoComplete", "onZjAdClosed"), calls);
    }

    @Test
    public void bannerAndNativeExpressShowInTheContainerAndClose() throws Exception {
        start("B", "BannerAD");
        FrameLayout bannerContainer = new FrameLayout(activity);
        container.addView(bannerContainer);
        ZjBannerAd banner = new ZjBannerAd(activity, "B", record(ZjBannerAdListener.class));
        banner.setBannerContainer(bannerContainer);
        banner.loadAD();
        waitForCall("onZjAdShow");
        assertTrue(tap(bannerContainer, "广告"));
        assertTrue(tap(bannerContainer, "关闭"));
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdClosed"), calls);

        calls.clear();
        start("X", "NativeExpress");
        ZjNativeExpressAd express = new ZjNativeExpressAd(activity, "X", record(ZjNativeExpressAdListener.class), container);
        express.setSize(new ZjSize(300, 200));
        express.loadAd();
        waitForCall("onZjAdShow");
        assertTrue(tap(container, "广告"));
        assertTrue(tap(container, "关闭"));
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdClosed"), calls);
    }

    @Test
    public void splashTicksOver() throws Exception {
        start("S", "SplashAD");
        new ZjSplashAd(activity, record(ZjSplashAdListener.class), "S", 3000).fetchAndShowIn(container);
        waitForCall("onZjAdShow");
        assertTrue(tap(container, "广告"));
        play(3);
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdTickOver"), calls);
    }

    @Test
    public void nativeAdArrivesAsDataAndItsBoundViewReportsShowAndClick() throws Exception {
        start("N", "NativeAd");
        new ZjNativeAd(activity, "N", record(ZjNativeAdListener.class)).loadAd();
        waitFor(() -> !calls.isEmpty());
        ZjNativeAdData data = (ZjNativeAdData) calls.remove(0);
        ZjNativeAdContainer adContainer = new ZjNativeAdContainer(activity, null);
        TextView title = new TextView(activity);
        adContainer.addView(title, new FrameLayout.LayoutParams(100, 40));
        container.addView(adContainer);
        data.bindView(adContainer, List.of(title), record(ZjNativeAdData.EventListener.class));
        waitForCall("onZjAdShown");
        title.performClick();
        ZjMediaView media = new ZjMediaView(activity, null);
        data.bindMediaView(media);
        assertTrue(tap(media, "广告"));
        assertEquals(List.of("onZjAdShown", "onZjAdClicked", "onZjAdClicked"), calls);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expressFeedsRenderAndReportClicks() throws Exception {
        start("E", "ExpressFullVideoFeed");
        new ZjExpressFeedFullVideo(activity, "E", new ZjSize(300, 500), record(ZjExpressFeedFullVideoListener.class)).loadAd(2);
        waitFor(() -> !calls.isEmpty());
        List<ZjExpressFeedFullVideoAd> ads = (List<ZjExpressFeedFullVideoAd>) calls.remove(0);
        assertEquals(2, ads.size());
        ZjExpressFeedFullVideoAd ad = ads.get(1);
        ad.setExpressInteractionListener(record(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener.class));
        container.addView(ad.getExpressAdView());
        ad.render();
        waitForCall("onAdShow");
        assertTrue(tap(ad.getExpressAdView(), "广告"));
        assertEquals(List.of("onRenderSuccess", "onAdShow", "onAdClicked"), calls);

        calls.clear();
        container.removeAllViews();
        new ZjExpressFullVideoFeed(activity, "E", container, null, record(ZjExpressFullVideoFeedListener.class)).loadAd();
        waitForCall("onZjAdShow");
        assertTrue(tap(container, "广告"));
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked"), calls);
    }
}
