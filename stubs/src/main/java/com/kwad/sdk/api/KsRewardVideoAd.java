package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for one Kuaishou reward video ad: shown once, as a placeholder page over the activity
 * with a close control; it "plays" for a few seconds of the main looper, then reports the end and
 * the reward. Closing the page dismisses it.
 */
public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    /** True until the ad has been shown. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, Object playConfig) {
        shown = true;
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                }
            }
        };
        final View[] page = new View[1];
        page[0] = AdPlaceholder.page(activity, AdViews.COLOR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked();
            }
        }, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.removeCallbacks(end);
                root.removeView(page[0]);
                if (listener != null) listener.onPageDismiss();
            }
        });
        root.addView(page[0], new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onVideoPlayStart();
            }
        });
        mainHandler.postDelayed(end, AdViews.PLAY_MILLIS);
    }
}
