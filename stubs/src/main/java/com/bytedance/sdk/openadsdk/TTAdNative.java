package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TT ad SDK's ad loader (a plain stand-in, not the SDK). Every answer comes later
 * on the main looper: the ads when the position id is all digits, else a no-fill error.
 */
public class TTAdNative {
    /** What every load listener has: the error answer. */
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        answer(slot, listener, () -> {
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTDrawFeedAd(context));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    /** Express ads: banners, interstitials, native express and express feeds. */
    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    /** timeout: how long the shown splash counts down, in milliseconds (5 s when not above 0). */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, final int timeout) {
        answer(slot, listener, () -> {
            listener.onSplashAdLoad(new TTSplashAd(context, timeout > 0 ? timeout : 5000));
        });
    }

    /** Later on the main looper: fill when the position id is all digits, else the no-fill error. */
    private static void answer(final AdSlot slot, final ErrorListener listener, final Runnable fill) {
        StandIn.MAIN.post(() -> {
            if (StandIn.fills(slot)) {
                fill.run();
            } else {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MESSAGE);
            }
        });
    }
}
