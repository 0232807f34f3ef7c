/*
 * A WebView from the com.tencent.smtt SDK that applies one fixed set of settings on construction:
 * JavaScript and DOM storage on, zoom off, plugins on, and UTF-8 as the default text encoding.
 */
package com.selnodex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    TextView title;

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Settings are applied in the XML-inflation constructor, the only one declared.
        initWebViewSettings();
    }
    private void initWebViewSettings() {


        WebSettings webSetting = this.getSettings();
        webSetting.setAppCacheEnabled(false);
        webSetting.setSupportZoom(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");

        // Cached copies are used whenever present, even if stale; the network is used only on a
        // cache miss.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

    }
}
