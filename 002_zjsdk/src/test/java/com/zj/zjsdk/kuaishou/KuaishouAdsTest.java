package com.zj.zjsdk.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zj.zjsdk.R;
import com.zj.zjsdk.ZjSdk;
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
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.adserver.AdServer;

/** The Kuaishou adapters, from the SDK's wrappers as an app uses them, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest {
    private final List<String> events = new ArrayList<>();
    private final Map<String, Object[]> args = new HashMap<>();
    private AdServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AdServer.start(new JSONObject("{apps:{app1:[{platform:ks,appId:ks1}]},positions:{"
                + "rv1:[{adType:rewardVideo,platform:ks,platformPosId:'1001'}],"
                + "sp1:[{adType:SplashAD,platform:ks,platformPosId:'1002'}],"
                + "fd1:[{adType:ExpressFullVideoFeed,platform:ks,platformPosId:'1003'}],"
                + "ct1:[{adType:ContentAD,platform:ks,platformPosId:'1004'}]}}"));
        System.setProperty("zjsdk.server", server.baseUrl());
        ZjSdkConfig.hasInit = false;
        ZjSdk.init(RuntimeEnvironment.getApplication(), "app1");
        waitUntil(() -> ZjSdkConfig.hasInit);
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rewardVideoLoadsCachesShowsRewardsAndCloses() throws Exception {
        fetch("rv1", "rewardVideo");
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "rv1", recorder(ZjRewardVideoAdListener.class));
        ad.loadAd();
        waitUntil(() -> events.contains("onZjAdLoaded") && events.contains("onZjAdVideoCached"));
        ad.showAD();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(() -> events.contains("onZjAdReward"));
        assertTrue(events.toString(), events.indexOf("onZjAdShow") < events.indexOf("onZjAdVideoComplete"));
        find(activity.getWindow().getDecorView(), "关闭").performClick();
        assertEquals("onZjAdClose", events.get(events.size() - 1));
    }

    @Test
    public void splashShowsInTheContainerAndTicksOver() throws Exception {
        fetch("sp1", "SplashAD");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new ZjSplashAd(activity, recorder(ZjSplashAdListener.class), "sp1", 3000).fetchAndShowIn(container);
        waitUntil(() -> events.contains("onZjAdShow"));
        assertNotNull(find(container.findViewById(R.id.zj_splash_ad_container), "广告"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("onZjAdTickOver", events.get(events.size() - 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expressFeedAdsArriveRenderShowAndReportClicks() throws Exception {
        fetch("fd1", "ExpressFullVideoFeed");
        new ZjExpressFeedFullVideo(activity, "fd1", new ZjSize(1080, 1920),
                recorder(ZjExpressFeedFullVideoListener.class)).loadAd(2);
        waitUntil(() -> events.contains("onZjFeedFullVideoLoad"));
        List<ZjExpressFeedFullVideoAd> ads = (List<ZjExpressFeedFullVideoAd>) args.get("onZjFeedFullVideoLoad")[0];
        assertEquals(2, ads.size());
        ads.get(0).setExpressInteractionListener(
                recorder(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener.class));
        ads.get(0).render();
        View view = (View) args.get("onRenderSuccess")[0];
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        assertTrue(events.toString(), events.contains("onAdShow") && events.contains("onAdClicked"));
    }

    @Test
    public void contentAdIsFoundOnKsAndAMissingPositionIsReported() throws Exception {
        fetch("ct1", "ContentAD");
        new ZjContentAd(activity, recorder(ZjContentAdListener.class), "ct1").showAd(R.id.zj_splash_ad_container);
        assertTrue(events.toString(), events.isEmpty());
        new ZjContentAd(activity, recorder(ZjContentAdListener.class), "nothing");
        assertEquals(999999, ((ZjAdError) args.get("onZjAdError")[0]).getErrorCode());
    }

    private void fetch(String posId, String adType) throws Exception {
        TaskManager.getInstance().pushQuery(posId);
        waitUntil(() -> ZjSdkConfig.instance().getAdConfig(posId, adType) != null);
    }

    /** A listener of the given type that records each call's name and arguments. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, a);
            events.add(method.getName());
            args.put(method.getName(), a);
            return null;
        }));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
