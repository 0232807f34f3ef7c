package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the TT ad SDK's reward video (a plain stand-in, not the SDK): plays a few seconds,
 * then reports completion and the reward; valid for an hour after loading.
 */
public class TTRewardVideoAd extends VideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onRewardVerify();

        void onAdClose();
    }

    private final long expirationTimestamp = System.currentTimeMillis() + 3600 * 1000L;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    void shown() {
        listener.onAdShow();
    }

    @Override
    void clicked() {
        listener.onAdVideoBarClick();
    }

    @Override
    void ended() {
        listener.onVideoComplete();
        listener.onRewardVerify();
    }

    @Override
    void closed() {
        listener.onAdClose();
    }
}
