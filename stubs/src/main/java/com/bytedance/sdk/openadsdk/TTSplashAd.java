package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for the TT ad SDK's splash ad (a plain stand-in, not the SDK): once its view shows, it
 * counts down to its time-over; its skip control ends it at once.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context, final int countdownMillis) {
        view = AdPlaceholder.page(context, StandIn.COLOR, v -> listener.onAdClicked(v, 1), "跳过", v -> {
            StandIn.MAIN.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 1);
                StandIn.MAIN.postDelayed(timeOver, countdownMillis);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                StandIn.MAIN.removeCallbacks(timeOver);
            }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
