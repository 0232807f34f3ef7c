/*
 * Tests the TT ad adapters through the SDK's public ad classes. Each test configures positions
 * whose platform ids are all digits, so every load fills, then records the listener callbacks and
 * checks their exact order. The TT SDK state is static, so setUp clears it before each test. A
 * position's app SDK start must come before a load can reach the TT loader, which the draw-feed
 * test shows by loading once before and once after that start.
 */
package com.zj.zjsdk.platform.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdk.AdsTestBase;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeed;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeed;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;
import com.zj.zjsdk.tt.draw.TtDrawFeedAdWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The TT adapters, from the SDK wrappers as an app uses them, with the ad server stand-in serving
 * positions on platform TT.
 */
@RunWith(RobolectricTestRunner.class)
public class TtAdsTest extends AdsTestBase {

    @Before
    public void setUp() throws Exception {
        // The TT SDK and its SDK-start instance are process-wide: start each test uninitialised.
        setStatic(TTAdSdk.class, "appId", null);
        // TTAdSdk.createAdNative returns null while appId is null, so clearing it makes every test
        // begin with no loader until init("TA") runs.
        setStatic(TtSdkInitializer.class, "instance", null);
        // Each platformPosId is all digits, which is what makes a TT load fill instead of
        // answering the no-fill code 40020.
        serve("{apps:{TA:[{platform:TT,appId:'tt1'}]}, positions:{"
                + "TTR:[{adType:rewardVideo,platform:TT,platformPosId:'101'}],"
                + "TTI:[{adType:InterstitialAd,platform:TT,platformPosId:'102'}],"
                + "TTS:[{adType:SplashAD,platform:TT,platformPosId:'103'}],"
                + "TTD:[{adType:NativeFullVideoFeed,platform:TT,platformPosId:'104'}],"
                + "TTE:[{adType:ExpressFullVideoFeed,platform:TT,platformPosId:'105'}],"
                + "TTX:[{adType:NativeExpress,platform:TT,platformPosId:'106'}]}}");
    }

    /**
     * Writes a private static field through reflection; the null target in field.set is what a
     * static field requires.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The app's SDK start, then the position's configuration. */
    private static void start(String posId, String adType) throws InterruptedException {
        init("TA");
        fetch(posId, adType);
    }

    /**
     * Video and interstitial ads show in a Dialog over the activity, so their controls are found
     * in the most recent dialog's window rather than in container.
     */
    private static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void rewardVideoPlaysRewardsAndCloses() throws Exception {
        start("TTR", "rewardVideo");
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "TTR", record(ZjRewardVideoAdListener.class));
        ad.loadAd();
        waitForCall("onZjAdVideoCached");
        waitForCall("onZjAdLoaded");
        ad.showAD();
        waitForCall("onZjAdShow");
        assertTrue(ad.hasShown());
        // A loaded reward video expires one hour after it was created, so its timestamp must lie
        // ahead of now.
        assertTrue(ad.getExpireTimestamp() > System.currentTimeMillis());
        assertTrue(tap(popup(), "广告"));
        play(3);
        // The video's end is posted 3000 ms after it starts, and completion and reward are
        // reported together at that moment, so the reward can only follow that much main-looper
        // time.
        waitForCall("onZjAdReward");
        assertTrue(tap(popup(), "关闭"));
        play(0);
        // onZjAdExpose comes right after onZjAdShow with no action between, and the single tap on
        // the video gives exactly one onZjAdClick.
        assertEquals(List.of("onZjAdVideoCached", "onZjAdLoaded", "onZjAdShow", "onZjAdExpose", "onZjAdClick",
                "onZjAdVideoComplete", "onZjAdReward", "onZjAdClose"), calls);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/statistics")));
    }

    @Test
    public void interstitialShowsAsPopupAndCloses() throws Exception {
        start("TTI", "InterstitialAd");
        ZjInterstitialAd ad = new ZjInterstitialAd(activity, "TTI", record(ZjInterstitialAdListener.class));
        ad.loadAd();
        waitForCall("onZjAdLoaded");
        ad.showAsPopup();
        waitForCall("onZjAdShow");
        assertTrue(tap(popup(), "广告"));
        // The interstitial sits in a dialog, so closing it reports through the dialog's dismiss
        // listener; queued main-looper work must run before the close can appear in calls.
        ad.close();
        play(0);
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdClosed"), calls);
    }

    @Test
    public void splashTicksOverOrIsSkipped() throws Exception {
        start("TTS", "SplashAD");
        new ZjSplashAd(activity, record(ZjSplashAdListener.class), "TTS", 3000).fetchAndShowIn(container);
        waitForCall("onZjAdShow");
        play(3);
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdTickOver"), calls);

        calls.clear();
        // A zero timeout with fetchAdOnly splits loading from showing, so only onZjAdLoaded may be
        // recorded until showAd attaches the view.
        ZjSplashAd ad = new ZjSplashAd(activity, record(ZjSplashAdListener.class), "TTS", 0);
        ad.fetchAdOnly();
        waitForCall("onZjAdLoaded");
        assertEquals(List.of("onZjAdLoaded"), calls);
        ad.showAd(container);
        // The skip control removes the pending time-over before reporting the skip, so even after
        // six seconds only a dismissal follows and no tick-over.
        assertTrue(tap(container, "跳过"));
        play(6);
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdDismissed"), calls);
    }

    @Test
    public void drawFeedAnswers999985BeforeInitThenDeliversWrappedAdsWhoseClicksArrive() throws Exception {
        // Only the position is configured and the app's SDK start is skipped, so there is no TT
        // loader, and the load fails at once with 999985, checked without waiting.
        fetch("TTD", "NativeFullVideoFeed");
        List<ZjNativeFullVideoFeedAd> ads = Collections.synchronizedList(new ArrayList<>());
        ZjNativeFullVideoFeedListener listener = new ZjNativeFullVideoFeedListener() {
            @Override
            public void onZjNativeFullVideoFeedAdDataLoaded(List<ZjNativeFullVideoFeedAd> loaded) {
                ads.addAll(loaded);
            }

            @Override
            public void onZjAdError(ZjAdError error) {
                calls.add("onZjAdError:" + error.getErrorCode());
            }
        };
        ZjNativeFullVideoFeed feed = new ZjNativeFullVideoFeed(activity, "TTD", listener);
        feed.loadAd();
        assertEquals(List.of("onZjAdError:999985"), calls);

        start("TTD", "NativeFullVideoFeed");
        // Asking for two ads makes the loader build two draw-feed ads; a count below one would
        // still give one.
        feed.loadAd(2);
        waitFor(() -> ads.size() == 2);
        assertTrue(ads.get(0) instanceof TtDrawFeedAdWrapper);
        ZjNativeFullVideoFeedAd ad = ads.get(0);
        container.addView(ad.getAdView());
        ad.registerViewForInteraction(container, List.of(ad.getAdView()), null, record(ZjNativeFullVideoFeedAd.InteractionListener.class));
        // The show is posted to the main looper by registerViewForInteraction, so it arrives only
        // after the call returns.
        waitForCall("onAdShow");
        // The ad view was passed as a click view, so its click listener reports onAdClicked.
        ad.getAdView().performClick();
        assertEquals(List.of("onZjAdError:999985", "onAdShow", "onAdClicked"), calls);
    }

    @Test
    public void expressFullVideoFeedRendersIntoContainer() throws Exception {
        start("TTE", "ExpressFullVideoFeed");
        ZjExpressFullVideoFeed feed = new ZjExpressFullVideoFeed(activity, "TTE", container, null, record(ZjExpressFullVideoFeedListener.class));
        feed.loadAd(2);
        waitFor(() -> container.getChildCount() == 2);
        waitForCall("onZjAdShow");
        assertTrue(tap(container, "广告"));
        // Each of the two express views reports a show when it is attached to the window, giving
        // two onZjAdShow for one load, while the single tap gives one click.
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdShow", "onZjAdClicked"), calls);
    }

    @Test
    public void nativeExpressShowsAtTheSizeAskedForElseFillsItsContainer() throws Exception {
        start("TTX", "NativeExpress");
        // Two explicit sizes and then none: a size with both sides above zero becomes the view's
        // layout params, while with none the view takes the box's 320 by 400.
        for (ZjSize size : new ZjSize[]{new ZjSize(280, 150), new ZjSize(200, 300), null}) {
            FrameLayout box = new FrameLayout(activity);
            container.removeAllViews();
            container.addView(box, new FrameLayout.LayoutParams(320, 400));
            ZjNativeExpressAd ad = new ZjNativeExpressAd(activity, "TTX", record(ZjNativeExpressAdListener.class), box);
            if (size != null) ad.setSize(size);
            ad.loadAd();
            // Waits until the view is attached and laid out, since its width stays zero until
            // layout has run.
            waitFor(() -> box.getChildCount() > 0 && box.getChildAt(0).getWidth() > 0);
            assertEquals(size == null ? 320 : size.getWidth(), box.getChildAt(0).getWidth());
            assertEquals(size == null ? 400 : size.getHeight(), box.getChildAt(0).getHeight());
        }
    }
}
