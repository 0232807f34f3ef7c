/*
 * Tests ZjDspSplashAd against a local AdServer whose dsp table gives position p1 a single item
 * with a click URL and gives no item for any other position. The zjsdk.server property points the
 * SDK at that server, and the listener turns each callback into a string in events, so a test can
 * compare the order of callbacks as one list. loadAndShow starts a load and keeps the main looper
 * running until a new event arrives.
 */
package com.zj.zjdsp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjdsp.ad.ZjDspSplashAd;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ZjDspSplashAdTest {
    AdServer server;
    Activity activity;
    FrameLayout container;
    /**
     * Callbacks are recorded in arrival order. Errors also record their code, for example "error
     * 1002".
     */
    final List<String> events = new ArrayList<>();

    final ZjDspSplashAdListener listener = new ZjDspSplashAdListener() {
        public void onSplashAdLoaded() { events.add("loaded"); }
        public void onSplashAdTimeOut() { events.add("timeout"); }
        public void onSplashAdShow() { events.add("show"); }
        public void onSplashAdClicked() { events.add("clicked"); }
        public void onSplashAdTickOver() { events.add("tickOver"); }
        public void onSplashAdDismissed() { events.add("dismissed"); }
        public void onSplashAdError(ZjDspAdError error) { events.add("error " + error.code); }
    };

    @Before
    public void setUp() throws Exception {
        server = AdServer.start(new JSONObject("{dsp:{p1:[{clickUrl:'https://landing.example/a'}]}}"));
        // Set before any ad is created so that the load goes to this server. tearDown clears it
        // again so it cannot leak into other tests.
        System.setProperty("zjsdk.server", server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("zjsdk.server");
    }

    void loadAndShow(String pid) throws Exception {
        int before = events.size();
        new ZjDspSplashAd(activity, listener, "app1", pid, 3000).loadAdAndShow(container);
        // Runs at most 400 rounds of about 10 ms each, roughly 4 s, because the answer arrives off
        // the main thread. It stops as soon as events grows, so later callbacks need more idling.
        for (int i = 0; i < 400 && events.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheItemOpensItsLinkAndTicksOver() throws Exception {
        loadAndShow("p1");
        // Loading p1 has produced loaded followed by show by the time the wait ends.
        assertEquals("[loaded, show]", events.toString());
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // The shown ad is the container's first child, and tapping it opens the item's clickUrl in
        // a started activity.
        ad.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://landing.example/a", opened.getDataString());
        // Five seconds of looper time let the countdown end, which adds tickOver after clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[loaded, show, clicked, tickOver]", events.toString());
    }

    @Test
    public void skipDismissesAndStopsTheCountdown() throws Exception {
        loadAndShow("p1");
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // The ad view's last child is tapped as the skip control. Six more seconds of idling then
        // show that no tickOver follows dismissed.
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[loaded, show, dismissed]", events.toString());
    }

    @Test
    public void noItemOrServerDownGivesError() throws Exception {
        loadAndShow("none");
        server.stop();
        loadAndShow("p1");
        // Position none gets code 1002 and a stopped server gets code 1001. Neither adds anything
        // to the container.
        assertEquals("[error 1002, error 1001]", events.toString());
        assertEquals(0, container.getChildCount());
    }
}
