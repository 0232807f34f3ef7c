package com.fanneng.android.web;

import com.tencent.smtt.sdk.WebView;

/**
 * Stand-in for SuperWebX5 (com.fanneng.android.web), which no registry here serves: holds the
 * page's X5 WebView, which getWebCreator().get() returns.
 */
public class SuperWebX5 {
    private final WebCreator webCreator;

    public SuperWebX5(WebView webView) {
        webCreator = new WebCreator(webView);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView get() {
            return webView;
        }
    }
}
