package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's loader (no ad service behind it). A load fills when the
 * position id is all digits, with as many ads as asked (at least one); any other id answers the
 * no-fill error. Answers come on the main looper, never inside the load call.
 */
public class KsLoadManager {
    static final int ERROR_NO_FILL = 40020;

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!fills(scene)) {
                    listener.onError(ERROR_NO_FILL, "no ad fill");
                    return;
                }
                List<KsDrawAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new KsDrawAd());
                }
                listener.onDrawAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!fills(scene)) {
                    listener.onError(ERROR_NO_FILL, "no ad fill");
                    return;
                }
                List<KsRewardVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new KsRewardVideoAd());
                }
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fills(scene)) {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd());
                } else {
                    listener.onError(ERROR_NO_FILL, "no ad fill");
                }
            }
        });
    }

    private static boolean fills(KsScene scene) {
        return String.valueOf(scene.posId).matches("[0-9]+");
    }
}
