/*
 * Each test starts the SDK for app GA and fetches one gdt position through start. It then drives
 * one wrapper and compares the whole ordered list of listener calls with the expected flow. Taps
 * on the views labelled 广告 and 关闭 act as a user's ad click and close, and play advances the looper
 * so that timed playback ends. Tests that cover two wrappers clear calls and call start again
 * before the second position.
 */
package com.zj.zjsdk.platform.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjsdk.AdsTestBase;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * The gdt adapters, from the SDK wrappers as an app uses them, with the ad server stand-in serving
 * each position on platform gdt.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest extends AdsTestBase {

    @Before
    public void setUp() throws Exception {
        serve("{apps:{GA:[{platform:gdt,appId:'g1'}]}, positions:{"
                + "R:[{adType:rewardVideo,platform:gdt,platformPosId:'201'}],"
                + "I:[{adType:InterstitialAd,platform:gdt,platformPosId:'202'}],"
                + "F:[{adType:FullScreenVideoAd,platform:gdt,platformPosId:'203'}],"
                + "B:[{adType:BannerAD,platform:gdt,platformPosId:'204'}],"
                + "X:[{adType:NativeExpress,platform:gdt,platformPosId:'205'}],"
                + "S:[{adType:SplashAD,platform:gdt,platformPosId:'206'}],"
                + "N:[{adType:NativeAd,platform:gdt,platformPosId:'207'}],"
                + "E:[{adType:ExpressFullVideoFeed,platform:gdt,platformPosId:'208'}]}}");
    }

    /** The app's SDK start, then the position's configuration. */
    private static void start(String posId, String adType) throws InterruptedException {
        // When a test calls start a second time, init's wait ends as soon as hasInit is true.
        init("GA");
        fetch(posId, adType);
    }

    @Test
    public void rewardVideoPlaysRewardsAndCloses() throws Exception {
        start("R", "rewardVideo");
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "R", record(ZjRewardVideoAdListener.class));
        ad.loadAd();
        waitForCall("onZjAdLoaded");
        ad.showAD();
        // hasShown is already true right after showAD, before any event is checked.
        assertTrue(ad.hasShown());
        assertTrue(tap(screen(), "广告"));
        play(3);
        waitForCall("onZjAdReward");
        assertTrue(tap(screen(), "关闭"));
        // The expected order puts onZjAdVideoCached before onZjAdLoaded, and puts onZjAdExpose
        // right after onZjAdShow.
        assertEquals(List.of("onZjAdVideoCached", "onZjAdLoaded", "onZjAdShow", "onZjAdExpose", "onZjAdClick",
                "onZjAdVideoComplete", "onZjAdReward", "onZjAdClose"), calls);
    }

    @Test
    public void rewardAdsLoadingTogetherEachGetTheirAnswerAndOneWithoutUserIdRewards() throws Exception {
        start("R", "rewardVideo");
        ZjRewardVideoAd first = new ZjRewardVideoAd(activity, "R", record(ZjRewardVideoAdListener.class));
        // The first ad's user id is cleared, yet it must still reach onZjAdReward.
        first.setUserId(null);
        // The second ad's proxy prefixes each call with "2 ", so both ads can share one list. It
        // also loads before the first ad.
        new ZjRewardVideoAd(activity, "R", (ZjRewardVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZjRewardVideoAdListener.class}, (p, m, a) -> calls.add("2 " + m.getName()) ? null : null)).loadAd();
        first.loadAd();
        waitFor(() -> calls.contains("onZjAdLoaded") && calls.contains("2 onZjAdLoaded"));
        // One more second of looper time, then exactly one "2 onZjAdLoaded" shows that the second
        // ad got a single answer.
        play(1);
        assertEquals(1, calls.stream().filter("2 onZjAdLoaded"::equals).count());
        first.showAD();
        play(3);
        waitForCall("onZjAdReward");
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
        // The interstitial reports onZjAdClicked and onZjAdClosed, not the reward video's
        // onZjAdClick and onZjAdClose, and it has no cached event.
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdClosed"), calls);

        calls.clear();
        start("F", "FullScreenVideoAd");
        ZjFullScreenVideoAd video = new ZjFullScreenVideoAd(activity, "F", record(ZjFullScreenVideoAdListener.class));
        video.loadAd();
        // The wait is for the cached call, the last event before showing.
        waitForCall("onZjAdVideoCached");
        video.showAd();
        play(3);
        assertTrue(tap(screen(), "关闭"));
        // Three seconds of looper time let the video complete before the close tap, and the
        // completion comes after the show.
        assertEquals(List.of("onZjAdLoaded", "onZjAdVideoCached", "onZjAdShow", "onZjAdVideoComplete", "onZjAdClosed"), calls);
    }

    @Test
    public void bannerAndNativeExpressShowInTheContainerAndClose() throws Exception {
        start("B", "BannerAD");
        FrameLayout bannerContainer = new FrameLayout(activity);
        container.addView(bannerContainer);
        ZjBannerAd banner = new ZjBannerAd(activity, "B", record(ZjBannerAdListener.class));
        // The banner renders into bannerContainer, a child of the activity's container, so the
        // taps search only there.
        banner.setBannerContainer(bannerContainer);
        banner.loadAD();
        waitForCall("onZjAdShow");
        assertTrue(tap(bannerContainer, "广告"));
        assertTrue(tap(bannerContainer, "关闭"));
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdClosed"), calls);

        calls.clear();
        start("X", "NativeExpress");
        // The native express ad gets container at construction and a 300x200 size before loading.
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
        // The splash was given 3000 ms, so three seconds of looper time after the click end with
        // the tick-over as the last call.
        play(3);
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdTickOver"), calls);
    }

    @Test
    public void nativeAdArrivesAsDataAndItsBoundViewReportsShowAndClick() throws Exception {
        start("N", "NativeAd");
        new ZjNativeAd(activity, "N", record(ZjNativeAdListener.class)).loadAd();
        waitForCall("onZjNativeAdLoaded");
        ZjNativeAdData data = (ZjNativeAdData) args.get("onZjNativeAdLoaded")[0];
        ZjNativeAdContainer adContainer = new ZjNativeAdContainer(activity);
        TextView title = new TextView(activity);
        adContainer.addView(title, new FrameLayout.LayoutParams(100, 40));
        container.addView(adContainer);
        // The title view is the clickable view, and the show is reported once the bound container
        // is attached.
        data.bindView(adContainer, List.of(title), record(ZjNativeAdData.EventListener.class));
        waitForCall("onZjAdShown");
        title.performClick();
        ZjMediaView media = new ZjMediaView(activity);
        data.bindMediaView(media);
        assertTrue(tap(media, "广告"));
        // Two clicks are expected: one from the bound title and one from the tap on the media
        // view's ad label.
        assertEquals(List.of("onZjNativeAdLoaded", "onZjAdShown", "onZjAdClicked", "onZjAdClicked"), calls);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expressFeedsRenderAndReportClicks() throws Exception {
        start("E", "ExpressFullVideoFeed");
        new ZjExpressFeedFullVideo(activity, "E", new ZjSize(300, 500), record(ZjExpressFeedFullVideoListener.class)).loadAd(2);
        waitForCall("onZjFeedFullVideoLoad");
        List<ZjExpressFeedFullVideoAd> ads = (List<ZjExpressFeedFullVideoAd>) args.get("onZjFeedFullVideoLoad")[0];
        assertEquals(2, ads.size());
        // The second ad is used, and its view is attached before render().
        ZjExpressFeedFullVideoAd ad = ads.get(1);
        ad.setExpressInteractionListener(record(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener.class));
        container.addView(ad.getExpressAdView());
        ad.render();
        waitForCall("onAdShow");
        assertTrue(tap(ad.getExpressAdView(), "广告"));
        // The feed listener and the ad's own listener both record into calls, so load, render,
        // show and click interleave in one list.
        assertEquals(List.of("onZjFeedFullVideoLoad", "onRenderSuccess", "onAdShow", "onAdClicked"), calls);

        calls.clear();
        container.removeAllViews();
        // This wrapper takes container and a null size, and its loadAd takes no count. The taps
        // then search container directly.
        new ZjExpressFullVideoFeed(activity, "E", container, null, record(ZjExpressFullVideoFeedListener.class)).loadAd();
        waitForCall("onZjAdShow");
        assertTrue(tap(container, "广告"));
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked"), calls);
    }
}
