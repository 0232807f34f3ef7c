/*
 * Loads a Kuaishou splash ad into a layout inflated from the library's resources. It either shows
 * the ad as soon as it arrives or holds it until showAd supplies a container. Both fetch methods
 * run the base call and then loadSplashAd, which inflates the layout, attaches it if a container
 * is already known, and starts the request. On load, a fetch-only request keeps the ad in
 * fetchedAd; otherwise the ad's fragment replaces the view with id zj_splash_ad_container.
 * Kuaishou show, click, end and skip callbacks map to the base class's onZjAd events.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.base.SplashAdBase;

/**
 * @Describe 快手启动广告
 */
public final class SplashAd extends SplashAdBase implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

    /**
     * Layout from the latest loadSplashAd; showAd attaches it only when it has no parent yet.
     */
    private View splashView;
    /**
     * Ad held back by a fetch-only load, passed through onSplashScreenAdLoad again by showAd.
     */
    private KsSplashScreenAd fetchedAd;

    public SplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int timeoutMillis) {
        super(activity, adListener, posId, timeoutMillis);
    }

    @Override
    public final void fetchAdOnly() {
        super.fetchAdOnly();

        loadSplashAd();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);

        loadSplashAd();
    }

    @Override
    public void showAd(ViewGroup container) {
        super.fetchAndShowIn(container);
        // A fetch-only request's layout is attached here, and its ad shown if it has arrived.
        if (splashView != null && splashView.getParent() == null) {
            container.addView(splashView);
            if (fetchedAd != null) onSplashScreenAdLoad(fetchedAd);
        }
    }

    /**
     * The inflated layout is expected to hold R.id.zj_splash_ad_container, which
     * onSplashScreenAdLoad later replaces. Without a container it is attached by showAd.
     */
    private void loadSplashAd() {
        // Inflated without a parent so it can be attached later; each load replaces the previous
        // layout reference.
        splashView = LayoutInflater.from(activity).inflate(R.layout.activity_test_splash_screen, null);
        if (container != null) {
            container.addView(splashView);
        }

        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
        } else {
            super.onZjAdError(new ZjAdError(999988, "SDK初始化尚未完成！"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        if (isFetchAdOnly) {
            // Fetched only: the ad waits for showAd's container.
            fetchedAd = ad;
            return;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().
                replace(R.id.zj_splash_ad_container, ad.getFragment(this)).
                commitAllowingStateLoss();

    }

    @Override
    public void onAdShowError(int code, String extra) {
        super.onZjAdError(new ZjAdError(code, extra));
    }

    @Override
    public void onAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onAdShowStart() {
        super.onZjAdShow();
    }

    @Override
    public void onAdShowEnd() {
        // A splash that runs to its end is reported as a tick-over; a user skip, handled below, is
        // reported as a dismissal instead.
        super.onZjAdTickOver();
    }

    @Override
    public void onSkippedAd() {
        super.onZjAdDismissed();
    }
}
