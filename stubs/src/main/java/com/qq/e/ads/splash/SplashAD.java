/*
 * The splash is a placeholder with a skip control, shown in the given container. Its countdown
 * calls onADTick once a second, and when the count reaches 0 the view is removed without calling
 * onADDismissed. Only the skip control calls onADDismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.AdError;
import com.qq.e.comm.StandinAds;

/**
 * Stand-in for the GDT ad SDK's splash ad (plain stand-in of an ad service): a placeholder in the
 * container with a skip control, counting down (its fetch delay, else 5 s) once a second; the
 * count reaching 0 is the tick-over, the skip control dismisses it.
 */
public class SplashAD {

    public interface SplashADListener {
        void onADLoaded(long expireTimestamp);

        void onADPresent();

        void onADExposure();

        void onADClicked();

        /** Once a second while shown; 0 when the countdown is over. */
        void onADTick(long millisUntilFinished);

        void onADDismissed();

        void onNoAD(AdError error);
    }

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final long countdownMillis;
    private boolean loaded;
    private FrameLayout adView;
    private long left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left -= Math.min(1000, left);
            listener.onADTick(left);
            if (left > 0) {
                StandinAds.post(this, Math.min(1000, left));
            } else {
                StandinAds.remove(adView);
            }
        }
    };

    /**
     * fetchDelay: the countdown in milliseconds, 0 or less for 5 s.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        // fetchDelay sets the length of the countdown in this stub. In the GDT SDK, fetchDelay is
        // instead the time allowed for fetching the ad.
        this.countdownMillis = fetchDelay > 0 ? fetchDelay : 5000;
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    private void fetch(final ViewGroup showIn) {
        loaded = false;
        StandinAds.load(posId, new StandinAds.Answer() {
            @Override
            public void fill() {
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
                if (showIn != null) {
                    showAd(showIn);
                }
            }

            @Override
            public void fail(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            listener.onNoAD(new AdError(AdError.NOT_LOADED, "广告未加载"));
            return;
        }
        loaded = false;
        adView = new FrameLayout(activity);
        adView.addView(StandinAds.placeholder(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.addView(StandinAds.control(activity, "跳过", new Runnable() {
            @Override
            public void run() {
                StandinAds.cancel(tick);
                StandinAds.remove(adView);
                listener.onADDismissed();
            }
        }));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        left = countdownMillis;
        StandinAds.post(tick, Math.min(1000, left));
    }
}
