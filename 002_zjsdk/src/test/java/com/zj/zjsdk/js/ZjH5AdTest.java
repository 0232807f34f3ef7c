/*
 * Drives the H5 game ad. ZjH5Ad takes a fetched H5AD position whose platformPosId is the page
 * address and starts ZjGameActivity. That activity's WebView loads the page with the user's fields
 * as query parameters and exposes the ZjJSSdk, ZjJSAppSdk and ZjJSAdSdk bridges. The tests call
 * those bridges directly, and the listener records each callback as text in the shared calls list.
 * setUp serves the positions, and tearDown calls onPause on the launching activity after each
 * test.
 */
package com.zj.zjsdk.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zj.zjsdk.AdsTestBase;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ZjGameActivity;
import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjH5Ad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ZjH5AdTest extends AdsTestBase {
    static final String PAGE = "https://game.example/play.html";
    /**
     * The nickname holds a space and an ampersand, so the loaded URL must show them as %20 and
     * %26.
     */
    final ZjUser user = new ZjUser("7", "Tom & Jerry", "a.png", 30);

    final ZjH5ContentListener listener = new ZjH5ContentListener() {
        public void onGameExit(ZjUser u) { calls.add("exit " + u.userID); }
        public void onZjAdLoaded(String id) { calls.add("loaded " + id); }
        public void onZjAdReward(String id) { calls.add("reward " + id); }
        public void onZjAdReward(ZjUser u, int n) { calls.add("reward " + u.userID + " " + n); }
        public void onZjAdClick() { calls.add("click"); }
        public void onIntegralExpend(ZjUser u, int n) { calls.add("expend " + u.userID + " " + n); }
        public void onIntegralNotEnough(ZjUser u, int n) { calls.add("short " + u.userID + " " + n); }
        public void onZjUserBehavior(String b) { calls.add("behavior " + b); }
    };

    @Before
    public void setUp() throws Exception {
        serve("{apps:{H5A:[{platform:ks,appId:'ks1'}]}, positions:{"
                + "h5:[{adType:H5AD,platform:H5AD,platformPosId:'" + PAGE + "'}],"
                + "rv:[{adType:rewardVideo,platform:ks,platformPosId:'123'}]}}");
    }

    @After
    public void tearDown() {
        ZjSdkManager.instance().onPause(activity);
    }

    ZjGameActivity openGame() throws Exception {
        fetch("h5", "H5AD");
        new ZjH5Ad(activity, user, listener, "h5");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZjGameActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent builds the game activity exactly as the SDK asked for it.
        return Robolectric.buildActivity(ZjGameActivity.class, started).setup().get();
    }

    @Test
    public void pageCallsReachTheListenerWithTheUser() throws Exception {
        ZjGameActivity game = openGame();
        WebView webView = game.findViewById(R.id.gm_webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The parameters come in the order uid, nickname, avatar, integral, and whatever lies
        // between integral and adId is not checked.
        assertTrue(url, url.startsWith(PAGE + "?uid=7&nickname=Tom%20%26%20Jerry&avatar=a.png&integral=30&"));
        assertTrue(url, url.endsWith("&adId=h5"));

        ZjJSSdk sdk = (ZjJSSdk) shadowOf(webView).getJavascriptInterface("ZjJSSdk");
        sdk.integralExpend(5);
        sdk.integralNotEnough(9);
        sdk.userBehavior("jump");
        // play(0) runs the tasks pending on the main looper, after which the three bridge calls
        // must have reached the listener in order.
        play(0);
        assertEquals("[expend 7 5, short 7 9, behavior jump]", calls.toString());
        calls.clear();

        ZjJSAppSdk app = (ZjJSAppSdk) shadowOf(webView).getJavascriptInterface("ZjJSAppSdk");
        assertEquals(game.getPackageName(), app.getPackageName());

        // The SDK is started only here, because the reward video shown next needs platform ks.
        init("H5A");
        ZjJSAdSdk ad = (ZjJSAdSdk) shadowOf(webView).getJavascriptInterface("ZjJSAdSdk");
        ad.showRewardVideo("rv", 10);
        waitForCall("loaded rv");
        ViewGroup content = game.findViewById(android.R.id.content);
        // The ad page is taken as the last child of the content view, and a click on its first
        // child counts as the ad click.
        ViewGroup adPage = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adPage.getChildAt(0).performClick();
        // Six seconds of looper time let the video finish. The reward then arrives twice: once
        // with the position id, and once with the user and the amount 10.
        play(6);
        waitForCall("reward 7 10");
        assertEquals("[loaded rv, click, reward rv, reward 7 10]", calls.toString());
        calls.clear();

        sdk.gameExit();
        play(0);
        assertEquals("[exit 7]", calls.toString());
        // gameExit both reports the exit and finishes the game activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void backOnTheFirstPageSendsGameExit() throws Exception {
        ZjGameActivity game = openGame();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        play(0);
        assertEquals("[exit 7]", calls.toString());
    }

    @Test
    public void positionNotConfiguredShowsToastAndStartsNothing() {
        // No fetch was made for "nope", so there is no config. A toast replaces the activity
        // start.
        new ZjH5Ad(activity, user, listener, "nope");
        assertEquals("未找到广告位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
