package com.zj.zjsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.adserver.AdServer;

/**
 * What the ad tests share: the ad server stand-in, an activity showing a container, the app's SDK
 * start and position fetch, a listener that records its calls, and taps on the text shown.
 */
public abstract class AdsTestBase {
    protected final List<String> calls = new ArrayList<>();
    /** Each recorded call's arguments, by the call's name (the latest call of that name). */
    protected final Map<String, Object[]> args = new HashMap<>();
    protected AdServer server;
    protected FragmentActivity activity;
    protected FrameLayout container;

    /** Serves config to an SDK not yet started, and shows an activity with an empty container. */
    protected void serve(String config) throws Exception {
        server = AdServer.start(new JSONObject(config));
        System.setProperty("zjsdk.server", server.baseUrl());
        ZjSdkConfig.hasInit = false;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stop() {
        System.clearProperty("zjsdk.server");
        server.stop();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    protected void waitForCall(String name) throws InterruptedException {
        waitFor(() -> calls.contains(name));
    }

    /** Runs the main looper through the given seconds of its clock. */
    protected static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The app's SDK start. */
    protected static void init(String appId) throws InterruptedException {
        ZjSdk.init(RuntimeEnvironment.getApplication(), appId);
        waitFor(() -> ZjSdkConfig.hasInit);
    }

    /** The position's configuration, fetched from the server. */
    protected static void fetch(String posId, String adType) throws InterruptedException {
        TaskManager.getInstance().pushQuery(posId);
        waitFor(() -> ZjSdkConfig.instance().getAdConfig(posId, adType) != null);
    }

    /** A listener that records each call's name (with an error's code) and its arguments. */
    protected <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, a);
            calls.add(m.getName() + (a != null && a[0] instanceof ZjAdError ? ":" + ((ZjAdError) a[0]).getErrorCode() : ""));
            args.put(m.getName(), a);
            return null;
        }));
    }

    protected View screen() {
        return activity.getWindow().getDecorView();
    }

    /** The first view under root that shows text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows text under root. */
    protected static boolean tap(View root, String text) {
        View view = find(root, text);
        return view != null && view.performClick();
    }
}
