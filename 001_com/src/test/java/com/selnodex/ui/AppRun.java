package com.selnodex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selnodex.utils.InConstant;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.adserver.AdServer;

/**
 * Test helper: runs the program as a person's launch does, against the ad server stand-in.
 */
public final class AppRun {
    public static AdServer server;

    /**
     * Serves InConstant's app and positions (splash ks, reward TT then gdt, interstitial gdt) and
     * points the SDK at the server. Call before the Application starts (@BeforeClass).
     */
    public static void serve() throws Exception {
        String p = "'platformPosId':'1001'";
        server = AdServer.start(new JSONObject(("{'apps':{'" + InConstant.AD_APP_ID + "':[{'platform':'ks','appId':'ks1'},"
                + "{'platform':'gdt','appId':'gdt1'},{'platform':'TT','appId':'tt1'}]},'positions':{"
                + "'" + InConstant.AD_F_ID + "':[{'adType':'SplashAD','platform':'ks'," + p + "}],"
                + "'" + InConstant.AD_R_ID + "':[{'adType':'rewardVideo','platform':'TT'," + p + "},{'adType':'rewardVideo','platform':'gdt'," + p + "}],"
                + "'" + InConstant.AD_I_ID + "':[{'adType':'InterstitialAd','platform':'gdt'," + p + "}]}}").replace('\'', '"')));
        System.setProperty("zjsdk.server", server.baseUrl());
    }

    public static void stop() {
        System.clearProperty("zjsdk.server");
        server.stop();
    }

    /** Starts the manifest's launcher activity and follows the app's activities it starts. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow(splash, () -> false);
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
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
                activity = start(next);
            } else if (next == null) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        return activity;
    }
}
