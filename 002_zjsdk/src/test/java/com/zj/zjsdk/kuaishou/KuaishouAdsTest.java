/*
 * Each test fetches one ks position and drives a wrapper through its flow, checking the listener
 * calls recorded by AdsTestBase and the views placed on screen. setUp serves five positions on
 * platform ks and starts the SDK for app1. Every test therefore begins with init done but must
 * still fetch its own position.
 */
package com.zj.zjsdk.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.AdsTestBase;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Kuaishou adapters, from the SDK's wrappers as an app uses them, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest extends AdsTestBase {

    @Before
    public void setUp() throws Exception {
        serve("{apps:{app1:[{platform:ks,appId:ks1}]},positions:{"
                + "rv1:[{adType:rewardVideo,platform:ks,platformPosId:'1001'}],"
                + "sp1:[{adType:SplashAD,platform:ks,platformPosId:'1002'}],"
                + "fd1:[{adType:ExpressFullVideoFeed,platform:ks,platformPosId:'1003'}],"
                + "ct1:[{adType:ContentAD,platform:ks,platformPosId:'1004'}],"
                + "ct2:[{adType:ContentAD,platform:ks,platformPosId:'1005'}]}}");
        // init waits for hasInit, so later loads don't have to wait for the SDK to start.
        init("app1");
    }

    @Test
    public void rewardVideoLoadsCachesShowsRewardsAndCloses() throws Exception {
        fetch("rv1", "rewardVideo");
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "rv1", record(ZjRewardVideoAdListener.class));
        ad.loadAd();
        // Show is attempted only after both the loaded and the cached calls have arrived.
        waitFor(() -> calls.contains("onZjAdLoaded") && calls.contains("onZjAdVideoCached"));
        ad.showAD();
        // Six seconds of looper time carry playback past its end so the reward can arrive.
        play(6);
        waitForCall("onZjAdReward");
        // The show must come before the video completes, and calls is printed if it does not.
        assertTrue(calls.toString(), calls.indexOf("onZjAdShow") < calls.indexOf("onZjAdVideoComplete"));
        assertTrue(tap(screen(), "关闭"));
        // Tapping the view labelled 关闭 must make onZjAdClose the last recorded call.
        assertEquals("onZjAdClose", calls.get(calls.size() - 1));
    }

    @Test
    public void splashShowsInTheContainerAndTicksOver() throws Exception {
        fetch("sp1", "SplashAD");
        new ZjSplashAd(activity, record(ZjSplashAdListener.class), "sp1", 3000).fetchAndShowIn(container);
        waitForCall("onZjAdShow");
        // The ad text has to sit inside the zj_splash_ad_container view, not just anywhere under
        // container.
        assertNotNull(find(container.findViewById(R.id.zj_splash_ad_container), "广告"));
        play(6);
        // Six seconds is past the 3000 ms given to the splash, so the last call must be the
        // tick-over.
        assertEquals("onZjAdTickOver", calls.get(calls.size() - 1));

        // The second half splits the flow: fetchAdOnly, one second of looper time, then showAd
        // into the cleared container.
        container.removeAllViews();
        ZjSplashAd fetched = new ZjSplashAd(activity, record(ZjSplashAdListener.class), "sp1", 3000);
        fetched.fetchAdOnly();
        play(1);
        fetched.showAd(container);
        play(0);
        assertNotNull(find(container.findViewById(R.id.zj_splash_ad_container), "广告"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expressFeedAdsArriveRenderShowAndReportClicks() throws Exception {
        fetch("fd1", "ExpressFullVideoFeed");
        new ZjExpressFeedFullVideo(activity, "fd1", new ZjSize(1080, 1920),
                record(ZjExpressFeedFullVideoListener.class)).loadAd(2);
        waitForCall("onZjFeedFullVideoLoad");
        // args keeps the latest arguments for each call name, so the first argument of
        // onZjFeedFullVideoLoad is the list of ads.
        List<ZjExpressFeedFullVideoAd> ads = (List<ZjExpressFeedFullVideoAd>) args.get("onZjFeedFullVideoLoad")[0];
        // loadAd(2) asked for two ads, and both must arrive.
        assertEquals(2, ads.size());
        ads.get(0).setExpressInteractionListener(
                record(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener.class));
        ads.get(0).render();
        // No wait follows render(), so onRenderSuccess must have been recorded during that call.
        View view = (View) args.get("onRenderSuccess")[0];
        activity.setContentView(view);
        play(0);
        view.performClick();
        assertTrue(calls.toString(), calls.contains("onAdShow") && calls.contains("onAdClicked"));
    }

    @Test
    public void contentAdsShowTheirPagesInTheirContainersHideAndAMissingPositionIsReported() throws Exception {
        List<FrameLayout> boxes = new ArrayList<>();
        List<ZjContentAd> ads = new ArrayList<>();
        for (String posId : new String[]{"ct1", "ct2"}) {
            fetch(posId, "ContentAD");
            FrameLayout box = new FrameLayout(activity);
            box.setId(View.generateViewId());
            container.addView(box);
            ZjContentAd ad = new ZjContentAd(activity, record(ZjContentAdListener.class), posId);
            // showAd takes a view id, which is why each box gets a generated id and is attached
            // first.
            ad.showAd(box.getId());
            play(0);
            assertNotNull(find(box, "广告"));
            assertTrue(calls.toString(), calls.containsAll(List.of("onPageEnter", "onVideoPlayStart")));
            calls.clear();
            boxes.add(box);
            ads.add(ad);
        }
        // Hiding the first ad empties only its box. The second page stays, and the last event is
        // onPageLeave.
        ads.get(0).hideAd();
        play(0);
        assertEquals(0, boxes.get(0).getChildCount());
        assertNotNull(find(boxes.get(1), "广告"));
        assertEquals("onPageLeave", calls.get(calls.size() - 1));

        new ZjContentAd(activity, record(ZjContentAdListener.class), "nothing");
        // A position never served reports its error at construction, and the expected code is
        // 999999.
        assertEquals(999999, ((ZjAdError) args.get("onZjAdError")[0]).getErrorCode());
    }
}
