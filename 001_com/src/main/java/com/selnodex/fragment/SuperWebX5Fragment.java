package com.selnodex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.xingqiupai.R;
import com.fanneng.android.web.SuperWebX5;
import com.selnodex.utils.X5WebView;
import com.selnodex.web.FWebViewCallback;
import com.selnodex.web.FWebViewClient;
import com.selnodex.web.FX5WebViewClient;
import com.selnodex.web.MWebChromeClient;
import com.selnodex.web.MX5WebChromeClient;

/**
 * One web page: the X5WebView of its layout, with FWebViewCallback as the page's "android" bridge.
 * A URL given before the view exists is loaded once it does.
 */
public class SuperWebX5Fragment extends Fragment {
    private X5WebView webView;
    private SuperWebX5 superWebX5;
    private Handler handler;
    private String url;

    public static SuperWebX5Fragment getInstance() {
        return new SuperWebX5Fragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        webView = view.findViewById(R.id.web_view);
        superWebX5 = new SuperWebX5(webView);
        if (webView.getX5WebViewExtension() != null) {
            webView.setWebViewClient(new FX5WebViewClient(handler, activity));
            webView.setWebChromeClient(new MX5WebChromeClient(handler));
        } else {
            // The X5 core is not loaded: the page is the system WebView inside the X5 one.
            android.webkit.WebView systemView = (android.webkit.WebView) webView.getView();
            systemView.setWebViewClient(new FWebViewClient(handler, activity));
            systemView.setWebChromeClient(new MWebChromeClient(handler, activity));
        }
        webView.addJavascriptInterface(new FWebViewCallback(activity, handler, superWebX5), "android");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        webView = null;
        super.onDestroyView();
    }

    public void loadUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Loads text typed into the URL bar, taking http:// for text without a scheme.
     */
    public void loadUrl2(String text) {
        String typed = text.trim();
        loadUrl(typed.contains("://") ? typed : "http://" + typed);
    }

    /**
     * The page's messages (page start and finish, progress, title, error) go to this handler.
     * Set it before the fragment's view is created.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Back goes back in the page's history, else leaves the activity; other keys are not used.
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }
}
