package com.selnodex.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnodex.fragment.SuperWebX5Fragment;
import com.selnodex.utils.InConstant;
import com.selnodex.utils.X5WebView;
import com.selnodex.web.FWebViewCallback;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.adserver.AdServer;

/**
 * Test base: runs the program as a person's launch does, against the ad server stand-in, which
 * serves InConstant's app and positions (splash gdt, reward TT then gdt, interstitial gdt).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    public static AdServer server;

    /** Before the Application starts, so that its SDK init reaches the server. */
    @BeforeClass
    public static void serve() throws Exception {
        serve("");
    }

    /** Serves the reward position's platform ids with the prefix (non-digit: no-fill). */
    public static void serve(String rewardPrefix) throws Exception {
        String p = "'platformPosId':'1001'", r = "'platformPosId':'" + rewardPrefix;
        server = AdServer.start(new JSONObject(("{'apps':{'" + InConstant.AD_APP_ID + "':[{'platform':'ks','appId':'ks1'},"
                + "{'platform':'gdt','appId':'gdt1'},{'platform':'TT','appId':'tt1'}]},'positions':{"
                + "'" + InConstant.AD_F_ID + "':[{'adType':'SplashAD','platform':'gdt'," + p + "}],"
                + "'" + InConstant.AD_R_ID + "':[{'adType':'rewardVideo','platform':'TT'," + r + "1001'},{'adType':'rewardVideo','platform':'gdt'," + r + "1002'}],"
                + "'" + InConstant.AD_I_ID + "':[{'adType':'InterstitialAd','platform':'gdt'," + p + "}]}}").replace('\'', '"')));
        System.setProperty("zjsdk.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("zjsdk.server");
        server.stop();
    }

    /** Starts the manifest's launcher activity and follows the app's activities it starts. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), () -> false);
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper for up to 8 s (until done holds), starting each activity of the app
     * that is started meanwhile; answers the newest one.
     */
    public static Activity follow(Activity activity, BooleanSupplier done) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
                activity = start(next);
            } else if (next == null) {
                idle(100);
            }
        }
        return activity;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The page's system WebView (the X5 core is not loaded here). */
    public static WebView page(SuperWebX5Fragment fragment) {
        return (WebView) ((X5WebView) fragment.getView()).getView();
    }

    /** Records each adcallback('rv',100) the page is given as rv100. */
    public static List<String> adCallbacks(WebView view) {
        List<String> calls = new ArrayList<>();
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView v, String url, android.graphics.Bitmap favicon) {
                calls.add(url.replaceAll("javascript:adcallback\\('(\\w+)',(\\d+)\\)", "$1$2"));
            }
        });
        return calls;
    }

    public static FWebViewCallback bridge(SuperWebX5Fragment fragment) {
        return (FWebViewCallback) shadowOf(page(fragment)).getJavascriptInterface("android");
    }
}
