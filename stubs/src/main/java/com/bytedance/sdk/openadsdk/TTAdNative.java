package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TT ad SDK's ad loader (a plain stand-in, not the SDK). Every answer comes later
 * on the main looper: the ads when the position id is all digits, else a no-fill error.
 */
public class TTAdNative {
    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.fills(slot)) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MESSAGE);
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTDrawFeedAd(context));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    /** Express ads: banners, interstitials, native express and express feeds. */
    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.fills(slot)) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MESSAGE);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.fills(slot)) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MESSAGE);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.fills(slot)) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MESSAGE);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    /** timeout: how long the shown splash counts down, in milliseconds (5 s when not above 0). */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, final int timeout) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.fills(slot)) {
                listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MESSAGE);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, timeout > 0 ? timeout : 5000));
        });
    }
}
