/*
 * Drives the splash, MainActivity's two-tab web shell and WebActivity under Robolectric the way a
 * user would, and checks what shows up: tab and page counts, the URL each page loads, back-key
 * handling, page titles, pop-up windows, and how FWebViewClient routes each kind of link.
 * newProcess imitates a fresh app process by nulling the static singletons of the SDK and the ad
 * libraries through reflection and then rerunning Application.onCreate, while stored preferences
 * survive. This is what lets the splash test compare a first launch with a later one. shows and
 * setStatic are small helpers for these checks.
 */
package com.selnodex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnodex.utils.InConstant;
import com.selnodex.web.FWebViewClient;
import com.selnodex.web.MWebChromeClient;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.GdtSdk;
import com.zj.zjsdk.core.SdkLauncher;
import com.zj.zjsdk.core.SharedPrefsHelper;
import com.zj.zjsdk.core.TaskManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.platform.PlatformLoader;
import com.zj.zjsdk.platform.tt.TtSdkInitializer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/** Splash, the two-tab web shell and the web screen, as a person uses them. */
public class ScreensTest extends AppRun {

    @Test
    public void launchReachesTheMainScreenWithBothPages() throws Exception {
        MainActivity main = (MainActivity) launch();
        assertEquals(2, main.common_tab.getTabCount());
        assertEquals(2, main.mViewPager.getAdapter().getCount());
        // The home page loads MainActivity.home_url and the second tab starts on the bundled asset
        // page.
        assertEquals(MainActivity.home_url, shadowOf(page(main.homeFragment)).getLastLoadedUrl());
        assertEquals("file:///android_asset/11.html", shadowOf(page(main.zfgwFragment)).getLastLoadedUrl());
        // Passes only if some request reaching the server carried the app id among its parameters,
        // that is, the SDK started and contacted it.
        assertTrue(server.requests().stream().anyMatch(r -> r.params.containsValue(InConstant.AD_APP_ID)));
    }

    /**
     * A first launch, nothing saved, goes on to the main screen once; a launch in a new process
     * after it fetched the positions shows the splash ad, counts down, then the main screen once.
     */
    @Test
    public void splashShowsItsAdOnALaunchInANewProcessThenTheMainScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starts from a fresh process, so no splash positions have been fetched or saved yet.
        newProcess();
        Activity first = start(launcher);
        // With nothing saved, the launcher activity finishes at once and hands over to
        // MainActivity.
        assertTrue(first.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Waits until the splash position has been fetched, so the second launch finds it in the
        // kept preferences.
        waitFor(() -> ZjSdkConfig.instance().getAdConfig(InConstant.AD_F_ID, "SplashAD") != null);
        // A second null proves MainActivity was started only once.
        assertNull(nextStarted());

        newProcess();
        Activity splash = start(launcher);
        ViewGroup container = splash.findViewById(com.android.xingqiupai.R.id.splash_container);
        // The ad's expected text must appear under the splash container before the countdown is
        // checked.
        waitFor(() -> shows(container, "广告"));
        assertTrue(shows(container, "跳过"));
        assertFalse(splash.isFinishing());
        // Lets the countdown run out. Only after that must the splash finish and start
        // MainActivity, and only once.
        idle(7000);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    /**
     * The app's process anew: the SDK's and the ad SDKs' in-memory state gone, the stored
     * preferences kept, the Application started again.
     */
    private static void newProcess() throws Exception {
        // Each listed class keeps a static field named instance, and nulling it forces a new
        // object on next use. getDeclaredField throws NoSuchFieldException if the field is absent,
        // which fails the test.
        for (Class<?> type : new Class<?>[]{ZjSdkConfig.class, SdkLauncher.class, TaskManager.class,
                PlatformLoader.class, SharedPrefsHelper.class, TtSdkInitializer.class}) {
            setStatic(type, "instance", null);
        }
        // These static fields are reset so each ad SDK starts up again.
        setStatic(GdtSdk.class, "appId", null);
        setStatic(TTAdSdk.class, "appId", null);
        setStatic(KsAdSDK.class, "loadManager", null);
        // Cleared so that waits on hasInit wait for the restarted initialisation rather than the
        // earlier one.
        ZjSdkConfig.hasInit = false;
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view under root whose text contains
     * the string, ignoring case.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * setAccessible opens private fields, and set(null, ...) works only on a static field.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void tabsUrlBarAndBack() throws Exception {
        MainActivity main = (MainActivity) launch();
        ((ViewGroup) main.common_tab.getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second tab switches the pager to page 1, and that page then loads home_url.
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(MainActivity.home_url, shadowOf(page(main.zfgwFragment)).getLastLoadedUrl());

        main.et_url.setText("example.org/a");
        main.ss.performClick();
        WebView home = page(main.homeFragment);
        assertEquals("http://example.org/a", shadowOf(home).getLastLoadedUrl());

        // Back goes back in the shown page's history, then leaves.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        WebView api = page(main.zfgwFragment);
        // Two history entries give the shown page somewhere to go back to, so one back press calls
        // goBack exactly once.
        shadowOf(api).pushEntryToHistory("file:///android_asset/11.html");
        shadowOf(api).pushEntryToHistory(MainActivity.home_url);
        main.dispatchKeyEvent(back);
        assertEquals(1, shadowOf(api).getGoBackInvocations());
        ((ViewGroup) main.common_tab.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(home).pushEntryToHistory(MainActivity.home_url);
        shadowOf(home).pushEntryToHistory("http://example.org/a");
        main.dispatchKeyEvent(back);
        assertEquals(1, shadowOf(home).getGoBackInvocations());
        // Back only moved in history here, so the activity stays open.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        // The next back press finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void webActivityShowsThePageTitle() throws Exception {
        // WebActivity takes the address to open from the web_url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", "http://h.example/p");
        WebActivity web = (WebActivity) start(intent);
        WebView view = page(web.homeFragment);
        assertEquals("http://h.example/p", shadowOf(view).getLastLoadedUrl());
        MWebChromeClient chrome = (MWebChromeClient) shadowOf(view).getWebChromeClient();
        // The chrome client puts the received title into title_recent. idle(10) lets any work it
        // posted run first.
        chrome.onReceivedTitle(view, "页面标题");
        idle(10);
        assertEquals("页面标题", web.title_recent.getText().toString());
        // The page opens a new window: it is shown over the page.
        WebView.WebViewTransport transport = view.new WebViewTransport();
        // onCreateWindow answers true and places a new WebView in the transport, and that WebView
        // is attached over the page.
        assertTrue(chrome.onCreateWindow(view, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        assertTrue(transport.getWebView().isAttachedToWindow());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void linkKindsThroughTheRegisteredClient() throws Exception {
        MainActivity main = (MainActivity) launch();
        WebView view = page(main.homeFragment);
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client instanceof FWebViewClient);

        // A tel: link is taken over (true) and opens an activity whose data is the same tel: URI.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals("tel:10086", nextStarted().getDataString());
        // Newer Android versions ask with the request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("tel:10010") : null);
        assertTrue(client.shouldOverrideUrlLoading(view, request));
        assertEquals("tel:10010", nextStarted().getDataString());
        client.shouldOverrideUrlLoading(view, "http://h.example/a.mp3");
        assertEquals("audio/*", nextStarted().getType());
        client.shouldOverrideUrlLoading(view, "http://h.example/v.3gp");
        assertEquals("video/*", nextStarted().getType());
        // An ordinary page link is not taken over, and the view itself loads it.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://h.example/next"));
        assertEquals("http://h.example/next", shadowOf(view).getLastLoadedUrl());
        // A spreadsheet link is taken over and a dialog asks whether to download the attachment.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://h.example/f.xls"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("是否下载附件", shadowOf(ask).getMessage().toString());

        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP. The client answers it by loading HTML
        // markup into the view with loadData.
        client.onReceivedError(view, -2, "host lookup", "http://h.example/next");
        assertTrue(shadowOf(view).getLastLoadData().data.contains("<div"));
    }
}
