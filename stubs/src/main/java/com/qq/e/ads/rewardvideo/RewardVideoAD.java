/*
 * No video plays here. Showing covers the activity with a placeholder, and completion and reward
 * are reported StandinAds.VIDEO_MILLIS later, unless the close control is pressed first.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.AdError;
import com.qq.e.comm.StandinAds;

/**
 * Stand-in for the GDT ad SDK's reward video (plain stand-in of an ad service): the video is a
 * placeholder over the activity that "plays" for a few seconds, then completes and rewards.
 */
public class RewardVideoAD {

    public interface RewardVideoADListener {
        void onADLoad();

        void onVideoCached();

        void onADShow();

        void onADExpose();

        void onReward();

        void onADClick();

        void onVideoComplete();

        void onADClose();

        void onError(AdError error);
    }

    /** An ad stays valid this long after it loaded. */
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    /**
     * volumeOn is ignored in this stub, whereas the GDT SDK uses it to choose whether the video
     * plays with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        expireTimestamp = 0;
        shown = false;
        StandinAds.load(posId, new StandinAds.Answer() {
            @Override
            public void fill() {
                expireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
                listener.onADLoad();
                listener.onVideoCached();
            }

            @Override
            public void fail(AdError error) {
                listener.onError(error);
            }
        });
    }

    public void showAD() {
        showAD(context instanceof Activity ? (Activity) context : null);
    }

    public void showAD(Activity activity) {
        if (expireTimestamp == 0 || shown || activity == null) {
            listener.onError(new AdError(AdError.NOT_LOADED, "广告未加载或已展示"));
            return;
        }
        shown = true;
        final Runnable play = new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward();
            }
        };
        StandinAds.showOver(activity, false, new Runnable() {
            @Override
            public void run() {
                listener.onADClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                StandinAds.cancel(play);
                listener.onADClose();
            }
        });
        listener.onADShow();
        listener.onADExpose();
        StandinAds.post(play, StandinAds.VIDEO_MILLIS);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
