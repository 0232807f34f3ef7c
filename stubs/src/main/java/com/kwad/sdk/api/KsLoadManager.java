package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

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
        answer(scene, listener::onError, () -> listener.onDrawAdLoad(ads(scene, KsDrawAd::new)));
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> listener.onRewardVideoAdLoad(ads(scene, KsRewardVideoAd::new)));
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    /** The content page for the scene, at once, as the Kuaishou SDK hands it. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    /** On the main looper: the load when the scene fills, else the no-fill error. */
    private void answer(KsScene scene, BiConsumer<Integer, String> error, Runnable load) {
        mainHandler.post(() -> {
            if (fills(scene)) {
                load.run();
            } else {
                error.accept(ERROR_NO_FILL, "no ad fill");
            }
        });
    }

    private static <T> List<T> ads(KsScene scene, Supplier<T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            ads.add(ad.get());
        }
        return ads;
    }

    private static boolean fills(KsScene scene) {
        return String.valueOf(scene.posId).matches("[0-9]+");
    }
}
