package com.zj.zjsdk.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zj.zjsdk.R;
import com.zj.zjsdk.ZjGameActivity;
import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ZjH5AdTest {
    static final String PAGE = "https://game.example/play.html";
    AdServer server;
    Activity host;
    final List<String> events = new ArrayList<>();
    final ZjUser user = new ZjUser("7", "Tom", "a.png", 30);

    final ZjH5ContentListener listener = new ZjH5ContentListener() {
        public void onGameExit(ZjUser u) { events.add("exit " + u.userID); }
        public void onZjAdLoaded(String id) { events.add("loaded " + id); }
        public void onZjAdReward(String id) { events.add("reward " + id); }
        public void onZjAdReward(ZjUser u, int n) { events.add("reward " + u.userID + " " + n); }
        public void onZjAdClick() { events.add("click"); }
        public void onIntegralExpend(ZjUser u, int n) { events.add("expend " + u.userID + " " + n); }
        public void onIntegralNotEnough(ZjUser u, int n) { events.add("short " + u.userID + " " + n); }
        public void onZjUserBehavior(String b) { events.add("behavior " + b); }
    };

    @Before
    public void setUp() throws Exception {
        server = AdServer.start(new JSONObject("{apps:{H5A:[{platform:ks,appId:'ks1'}]}, positions:{"
                + "h5:[{adType:H5AD,platform:H5AD,platformPosId:'" + PAGE + "'}],"
                + "rv:[{adType:rewardVideo,platform:ks,platformPosId:'123'}]}}"));
        System.setProperty("zjsdk.server", server.baseUrl());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ZjSdkManager.instance().onPause(host);
        server.stop();
        System.clearProperty("zjsdk.server");
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    ZjGameActivity openGame() throws Exception {
        TaskManager.getInstance().pushQuery("h5");
        waitFor(() -> ZjSdkConfig.instance().getAdConfig("h5", "H5AD") != null);
        new ZjH5Ad(host, user, listener, "h5");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ZjGameActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ZjGameActivity.class, started).setup().get();
    }

    @Test
    public void pageCallsReachTheListenerWithTheUser() throws Exception {
        ZjGameActivity game = openGame();
        WebView webView = game.findViewById(R.id.gm_webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGE + "?uid=7&nickname=Tom&avatar=a.png&integral=30&"));
        assertTrue(url, url.endsWith("&adId=h5"));

        ZjJSSdk sdk = (ZjJSSdk) shadowOf(webView).getJavascriptInterface("ZjJSSdk");
        sdk.integralExpend(5);
        sdk.integralNotEnough(9);
        sdk.userBehavior("jump");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[expend 7 5, short 7 9, behavior jump]", events.toString());
        events.clear();

        ZjJSAppSdk app = (ZjJSAppSdk) shadowOf(webView).getJavascriptInterface("ZjJSAppSdk");
        assertEquals(game.getPackageName(), app.getPackageName());

        ZjSdkConfig.hasInit = false;
        ZjSdk.init(game.getApplication(), "H5A");
        waitFor(() -> ZjSdkConfig.hasInit);
        ZjJSAdSdk ad = (ZjJSAdSdk) shadowOf(webView).getJavascriptInterface("ZjJSAdSdk");
        ad.showRewardVideo("rv", 10);
        waitFor(() -> events.contains("loaded rv"));
        ViewGroup content = game.findViewById(android.R.id.content);
        ViewGroup adPage = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adPage.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> events.contains("reward 7 10"));
        assertEquals("[loaded rv, click, reward rv, reward 7 10]", events.toString());
        events.clear();

        sdk.gameExit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[exit 7]", events.toString());
        assertTrue(game.isFinishing());
    }

    @Test
    public void backOnTheFirstPageSendsGameExit() throws Exception {
        ZjGameActivity game = openGame();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[exit 7]", events.toString());
    }

    @Test
    public void positionNotConfiguredShowsToastAndStartsNothing() {
        new ZjH5Ad(host, user, listener, "nope");
        assertEquals("未找到广告位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
