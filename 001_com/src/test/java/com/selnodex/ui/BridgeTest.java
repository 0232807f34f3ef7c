/*
 * Tests FWebViewCallback, the "android" bridge the launched MainActivity registers, by calling its
 * methods directly. The results are checked in what Robolectric records: started activities and
 * services, toasts, dialogs, ContentResolver inserts, and the requests the ad server received.
 * open relaunches the app before each test, so the bridge and fragments are fresh. sharedText,
 * sentToWeChat and download each take the next queued start, so they must follow the call that
 * caused it.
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
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.xingqiupai.R;
import com.selnodex.login.LoginCallback;
import com.selnodex.login.LoginUtil;
import com.selnodex.login.SharePlatform;
import com.selnodex.login.ShareUser;
import com.selnodex.service.DownloadService;
import com.selnodex.utils.InConstant;
import com.selnodex.utils.XDataUtil;
import com.selnodex.view.AdDialog;
import com.selnodex.view.ShareDialog;
import com.selnodex.web.FWebViewCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import io.dcloud.W2Ahello.wap2app.dcloud.io.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** The page's bridge calls, ad calls included: the bridge the launched app registers. */
public class BridgeTest extends AppRun {
    private static final String SHARE = "{\"title\":\"T\",\"content\":\"C\",\"href\":\"http://h.example/s\"}";
    private Application app;
    private MainActivity main;
    private FWebViewCallback bridge;

    @Before
    public void open() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the static WeChat API so no test sees the proxy another test installed.
        LoginUtil.wxApi = null;
        main = (MainActivity) launch();
        bridge = bridge(main.zfgwFragment);
    }

    /** Lets the debounced click listeners take clicks again before the next test. */
    @After
    public void settle() throws Exception {
        idle(10);
    }

    @Test
    public void appInfoAndToasts() {
        // The values come from the test build's manifest; the version code comes back as the
        // string "1".
        assertEquals("1.0", bridge.getVersionName());
        assertEquals("1", bridge.getVersionCode());
        assertEquals("io.dcloud.W2Ahello.wap2app.dcloud.io", bridge.getPackageName());
        bridge.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        bridge.opennew("http://h.example/n", "标题");
        assertEquals("http://h.example/n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpenActivityAndClose() {
        bridge.home(1);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("index", 0));
        // An empty JSON object still starts the activity, and a key such as web_url becomes a
        // string extra of that name.
        bridge.openActivity(WebActivity.class.getName(), "{}");
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
        bridge.openActivity(WebActivity.class.getName(), "{\"web_url\":\"http://h.example/w\"}");
        assertEquals("http://h.example/w", nextStarted().getStringExtra("web_url"));
        // Neither a non-Activity class nor a missing class may start anything, so the queue must
        // be empty afterwards.
        bridge.openActivity("java.lang.String", null);
        bridge.openActivity("no.such.Activity", null);
        assertNull(nextStarted());
        assertTrue(bridge.close());
        assertTrue(main.isFinishing());
    }

    @Test
    public void marketAndShareSheet() {
        bridge.openMarket("com.example.app");
        assertEquals("market://details?id=com.example.app", nextStarted().getDataString());
        bridge.sysshare(SHARE);
        assertEquals("T\nC\nhttp://h.example/s", sharedText());
        // With an empty first argument, SHARE joins its other three arguments with newlines, as
        // sysshare does.
        bridge.SHARE("", "T2", "C2", "H2");
        assertEquals("T2\nC2\nH2", sharedText());
    }

    /**
     * Takes the next started intent, checks that it is a chooser, and returns the EXTRA_TEXT of
     * the send intent it wraps.
     */
    private static String sharedText() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void userInfoAndMiniProgram() {
        // Before USER_INFO is stored, getinfo returns a fixed not-logged-in text; afterwards
        // getinfo, getUid and getUser all return the stored JSON unchanged.
        assertEquals("原始获取数据，未登录", bridge.getinfo());
        XDataUtil.putString(main, InConstant.USER_INFO, "{\"uid\":\"7\"}");
        assertEquals("{\"uid\":\"7\"}", bridge.getinfo());
        assertEquals("{\"uid\":\"7\"}", bridge.getUid());
        assertEquals("{\"uid\":\"7\"}", bridge.getUser());
        // WeChat is not on this device: the request goes to the SDK, which opens nothing.
        assertEquals("广告调用失败 ", bridge.payWXxcx("wx1", "gh_1", "pages/a"));
        assertNull(nextStarted());
    }

    @Test
    public void shareDialogButtons() throws Exception {
        ShareDialog dialog = shareDialog();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        // Each WeChat button dismisses the dialog and starts an activity in WeChat's package; the
        // request's scene, session or timeline, tells the two apart.
        dialog.findViewById(R.id.wx_user).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sentToWeChat().scene);

        dialog = shareDialog();
        dialog.findViewById(R.id.wx_lint).performClick();
        assertFalse(dialog.isShowing());
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("T", req.message.title);
        // The timeline request carries the share's title and its href as a web page, and thumbData
        // must be non-empty.
        assertEquals("http://h.example/s", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);

        dialog = shareDialog();
        // Share-more opens the system chooser but leaves the dialog showing, so the close button
        // is tested on the same dialog.
        dialog.findViewById(R.id.share_more).performClick();
        assertEquals("T\nC\nhttp://h.example/s", sharedText());
        assertTrue(dialog.isShowing());
        // Lets the debounce pass so the close click is not swallowed after the share-more click.
        idle(10);
        dialog.findViewById(R.id.recharge_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Rebuilds the request from the extras of the intent aimed at WeChat, which shows what the app
     * sent.
     */
    private static SendMessageToWX.Req sentToWeChat() {
        Intent intent = nextStarted();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return new SendMessageToWX.Req(intent.getExtras());
    }

    private ShareDialog shareDialog() throws Exception {
        bridge.sharedialog(SHARE);
        idle(10);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void adDialogButtonDismisses() throws Exception {
        // Empty image and link arguments still give a dialog whose btn_u button dismisses it.
        bridge.showAdDialog("", "", "广告");
        idle(10);
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_u).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmedAttachmentDownloadsAndCompletes() throws Exception {
        WebView view = page(main.homeFragment);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A file link makes the page's client ask for confirmation. Accepting starts
        // DownloadService with action ser_down, the URL, and the last path segment as the file
        // name.
        client.shouldOverrideUrlLoading(view, "http://h.example/files/a.zip");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("ser_down", start.getAction());
        assertEquals("http://h.example/files/a.zip", start.getStringExtra("down_url"));
        assertEquals("a.zip", start.getStringExtra("down_file"));

        DownloadManager dm = app.getSystemService(DownloadManager.class);
        // An empty file name must enqueue nothing.
        download(new Intent(start).putExtra("down_file", ""));
        assertEquals(0, shadowOf(dm).getRequestCount());
        // A finished .apk goes to the package installer; a finished .png shows up as an insert
        // into MediaStore images.
        download(new Intent(start).putExtra("down_url", "http://h.example/app.apk").putExtra("down_file", "app.apk"));
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("app.apk"));
        download(new Intent(start).putExtra("down_url", "http://h.example/p.png").putExtra("down_file", "p.png"));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    /** Runs DownloadService with the intent and completes the download it enqueued, if any. */
    private void download(Intent intent) throws Exception {
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        int count = shadowOf(dm).getRequestCount();
        if (count == 0) {
            return;
        }
        // Completes the newest request by writing three bytes at its destination, marking it
        // successful and broadcasting DownloadManager's completion, after which the app must
        // toast.
        DownloadManager.Request request = shadowOf(dm).getRequest(count - 1);
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(10);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAnswersReachTheLoginCallback() throws Exception {
        List<Integer> failures = new ArrayList<>();
        List<String> tokens = new ArrayList<>();
        new LoginUtil.Builder().init(main).setLoginCallback(new LoginCallback() {
            public void start(SharePlatform platform) {
            }

            public void success(SharePlatform platform, int stateCode, ShareUser user) {
                tokens.add(user.getToken());
            }

            public void failure(SharePlatform platform, int code, Exception e) {
                failures.add(code);
            }
        }).build();
        // WeChat's part of the exchange: its answer arrives in the intent that opens the entry activity.
        LoginUtil.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            // The proxy stands in for IWXAPI: handleIntent rebuilds a SendAuth.Resp from the
            // intent's extras and passes it to the entry activity's handler. Methods returning
            // boolean answer true and all others answer null.
            if (m.getName().equals("handleIntent")) {
                ((IWXAPIEventHandler) a[1]).onResp(new SendAuth.Resp(((Intent) a[0]).getExtras()));
            }
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        // A cancelled answer, written into a bundle as it would arrive in the intent.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Intent intent = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity").putExtras(answer);
        // WeChat reaches the app through packageName + ".wxapi.WXEntryActivity", so the manifest
        // must resolve that name to this class.
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity entry = start(intent);
        // The entry activity finishes after handling the answer, and the cancel code must reach
        // failure exactly once.
        assertTrue(entry.isFinishing());
        assertEquals(List.of(BaseResp.ErrCode.ERR_USER_CANCEL), failures);
        // The user approves: the answer's code reaches the success callback.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The authorization code must arrive as the user's token.
        resp.code = "code1";
        resp.toBundle(answer);
        start(new Intent(intent).putExtras(answer));
        assertEquals(List.of("code1"), tokens);
        // With no login under way (no callback), a cancelled answer, as after a share, is taken in.
        new LoginUtil.Builder().init(main).build();
        // With no callback set, a cancel must still be handled and the activity must still finish.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.toBundle(answer);
        assertTrue(start(new Intent(intent).putExtras(answer)).isFinishing());
    }

    @Test
    public void rewardAndInterstitialCallsReachThePage() throws Exception {
        // Collected before any ad call, so early callbacks are not missed.
        List<String> calls = adCallbacks(page(main.zfgwFragment));
        // The SDK start hands out the app's positions.
        waitFor(() -> ZjSdkConfig.hasInit && ZjSdkConfig.instance().getAdConfig(InConstant.AD_I_ID, "InterstitialAd") != null
                && ZjSdkConfig.instance().getAdConfig(InConstant.AD_R_ID, "rewardVideo") != null);
        // Only the order of distinct calls is checked. rv1003 comes before the close button is
        // clicked, and rv1001 only after.
        bridge.RewardVideoAd();
        waitFor(() -> calls.contains("rv1003"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        waitFor(() -> calls.contains("rv1001"));
        assertEquals(List.of("rv100", "rv1005", "rv1004", "rv1008", "rv1003", "rv1001"), calls.stream().distinct().collect(Collectors.toList()));
        // The load log, and the reward report signed over its other parameters, sorted.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v2/log")));
        Map<String, String> report = new TreeMap<>(server.requests().stream().filter(r -> r.path.endsWith("/statistics")).findFirst().get().params);
        assertEquals("用户名|奖励名称|10", report.get("user_id") + "|" + report.get("reward_name") + "|" + report.get("reward_amount"));
        // The parameters are sorted by name, sign is removed, and the rest are joined as
        // key=encoded value with "&", for example {a:"1", b:"x y"} gives "a=1&b=x+y". sign must be
        // the lower-case hex SHA-256 of that string.
        String sign = report.remove("sign"), query = "";
        for (Map.Entry<String, String> e : report.entrySet()) {
            query += (query.isEmpty() ? "" : "&") + e.getKey() + "=" + URLEncoder.encode(e.getValue(), "UTF-8");
        }
        // %064x puts back the leading zeros that BigInteger drops, so a digest starting with 0x0
        // still gives 64 digits.
        assertEquals(String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(query.getBytes("UTF-8")))), sign);
        calls.clear();
        bridge.InterstitialAd();
        waitFor(() -> calls.contains("in100"));
        // The interstitial's close button is searched from the activity's own window, unlike the
        // reward close button, which is in a dialog.
        clickText(main.getWindow().getDecorView(), "关闭");
        waitFor(() -> calls.contains("in1001"));
        assertEquals(List.of("in1005", "in1004", "in100", "in1001"), calls.stream().distinct().collect(Collectors.toList()));
    }

    /**
     * Depth-first search that clicks every TextView whose text matches, so two matches would both
     * be clicked.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
