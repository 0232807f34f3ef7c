/*
 * Hosts an H5 game in a full-screen WebView and reports the player leaving to the SDK by
 * broadcast. onCreate configures the WebView and wires a ZjJsWebBridge to handle its chrome, page
 * and download callbacks. It exposes three JavaScript objects bound to a ZjUser built from the
 * launch extras, then loads a game URL with the user and app fields appended as a query string.
 * The back key and the action bar's home button first walk the WebView history; only when that
 * history is empty do they send the "gameExit" broadcast. onDestroy tears the WebView down.
 */
package com.zj.zjsdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;
import com.zj.zjsdk.js.ZjJsDownloadListener;
import com.zj.zjsdk.js.ZjJsWebBridge;

public class ZjGameActivity extends AppCompatActivity {
    private static final String TAG = ZjSdkManager.class.getSimpleName();
    private WebView webView;
    private ActionBar actionBar;
    boolean isGoBack = false;
    private long resumeTime=0;
    /**
     * Broadcasts action "ZJSDK_Message" with event "gameExit", which is the action ZjSdkManager's
     * receiver listens for. With isPromptly true the activity is left running for the caller to
     * close; with false it finishes itself.
     */
    private void gameExit(Boolean isPromptly) {
        Intent mIntent = new Intent();
        mIntent.setAction("ZJSDK_Message");
        mIntent.putExtra("event", "gameExit");
        sendBroadcast(mIntent);
        if (!isPromptly) {
            finish();
        }
    }
    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("");
        webView = findViewById(R.id.gm_webView);
        // The bridge needs both the activity and the WebView before its clients are attached
        // below.
        ZjJsWebBridge zjJsWebBridge=new ZjJsWebBridge();
        zjJsWebBridge.activity = this;
        zjJsWebBridge.webView = webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 8192);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);

        webSettings.setUseWideViewPort(true);
        // Mixed-content mode exists only from Lollipop on; compatibility mode lets the page load
        // some HTTP resources inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(zjJsWebBridge.webChromeClient);
        webView.setWebViewClient(zjJsWebBridge.webViewClient);
        webView.setDownloadListener(new ZjJsDownloadListener(zjJsWebBridge));

        // All of these values come from the Bundle that ZjSdkManager.playGame fills.
        Bundle extras = this.getIntent().getExtras();
        String uId = extras.getString("uId");
        String uName = extras.getString("uName");
        String uAvatar = extras.getString("uAvatar");
        int uIntegral = extras.getInt("uIntegral");
        String ext = extras.getString("ext");

        String url = extras.getString("url");
        String adId = extras.getString("adId");
        String appId = extras.getString("appId");

        ZjUser user = new ZjUser(uId, uName, uAvatar, uIntegral);
        // The user's ext field is set to the ad id, while the ext query parameter below uses the
        // separate "ext" extra.
        user.ext=adId;
        // These are registered before loadUrl so the page's scripts can reach the objects under
        // these names on its first load; each object gets the activity, the WebView and the same
        // user.
        webView.addJavascriptInterface(new ZjJSSdk().setJSSDKCallBack(this, webView, user), "ZjJSSdk");
        webView.addJavascriptInterface(new ZjJSAdSdk().setJSSDKCallBack(this, webView, user), "ZjJSAdSdk");
        webView.addJavascriptInterface(new ZjJSAppSdk().setJSSDKCallBack(this, webView, user), "ZjJSAppSdk");
        // Each string value is percent-encoded and integral is written as a decimal. For example,
        // uid "a b" with integral 5 gives "uid=a%20b&...&integral=5&...".
        String params = String.format("uid=%s&nickname=%s&avatar=%s&integral=%d&ext=%s", Uri.encode(uId), Uri.encode(uName), Uri.encode(uAvatar), uIntegral, Uri.encode(ext));
        params += String.format("&appId=%s&adId=%s", Uri.encode(appId), Uri.encode(adId));

        String gameURL = "https://static.gamehost.example/game/bpbtz-default/home.html?" + params;

        // A non-empty url replaces the default. "game.html" becomes "game.html?uid=...", while
        // "game.html?x=1" becomes "game.html?x=1&uid=...", so existing parameters are kept.
        if (url != null && !url.equals("")) {
            if (!url.contains("?")) {
                gameURL = url + "?" + params;
            } else {
                gameURL = url + "&" + params;
            }
        }
        Log.i(TAG, gameURL);

        webView.loadUrl(gameURL);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page, detaches the view from its parent and then destroys it. The null
            // check and the reset to null make a second pass do nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first navigates within the page history and consumes the key; resumeTime records
        // when that happened.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            isGoBack=true;
            resumeTime=System.currentTimeMillis();
            webView.goBack();
            return true;
        }
        // With no history left, the exit broadcast goes out without finishing, and the default
        // back handling below then closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gameExit(true);
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Home mirrors back: it uses the page history first, otherwise it broadcasts and
                // finishes. Either way the item is consumed.
                if (webView.canGoBack()) {
                    isGoBack=true;
                    webView.goBack();
                } else
                    gameExit(false);
            }
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
