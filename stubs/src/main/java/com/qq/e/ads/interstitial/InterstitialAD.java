package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.AdError;
import com.qq.e.comm.StandinAds;

/**
 * Stand-in for the GDT ad SDK's interstitial and full-screen video ads (plain stand-in of an ad
 * service): a placeholder over the activity, full screen or as a popup, with a close control; the
 * full-screen video "plays" a few seconds, then completes.
 */
public class InterstitialAD {

    public interface InterstitialADListener {
        void onADReceive();

        void onVideoCached();

        void onADExposure();

        void onADClicked();

        void onVideoComplete();

        void onADClosed();

        void onNoAD(AdError error);
    }

    private final Activity activity;
    private final String posId;
    private final InterstitialADListener listener;
    private boolean loaded;
    private boolean video;
    private FrameLayout overlay;
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
        }
    };

    public InterstitialAD(Activity activity, String posId, InterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean video) {
        loaded = false;
        this.video = video;
        StandinAds.load(posId, new StandinAds.Answer() {
            @Override
            public void fill() {
                loaded = true;
                listener.onADReceive();
                if (video) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void fail(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public void show(Activity host) {
        show(host, false);
    }

    public void showAsPopupWindow(Activity host) {
        show(host, true);
    }

    private void show(Activity host, boolean popup) {
        if (!loaded) {
            listener.onNoAD(new AdError(AdError.NOT_LOADED, "广告未加载"));
            return;
        }
        loaded = false;
        overlay = StandinAds.showOver(host != null ? host : activity, popup, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                overlay = null;
                StandinAds.cancel(play);
                listener.onADClosed();
            }
        });
        // exposure is reported once the ad is on screen, after the show call returns
        StandinAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        }, 0);
        if (video) {
            StandinAds.post(play, StandinAds.VIDEO_MILLIS);
        }
    }

    /** Closes a showing ad as its close control does. */
    public void close() {
        if (overlay != null) {
            StandinAds.remove(overlay);
            overlay = null;
            StandinAds.cancel(play);
            listener.onADClosed();
        }
    }
}
