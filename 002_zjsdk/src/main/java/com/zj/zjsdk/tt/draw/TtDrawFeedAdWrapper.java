/*
 * Wraps one TTDrawFeedAd as a ZjNativeFullVideoFeedAd. Getters and setters forward to the wrapped
 * ad, returning null or doing nothing when it is null. The wrapper registers itself as TT's
 * interaction listener and relays clicks and shows to the caller's listener with this wrapper in
 * place of the TT ad, so callers never handle TT types. Video click events go through an inner
 * DrawVideoListener that reads the stored feed listener when each event fires.
 */
package com.zj.zjsdk.tt.draw;

import android.app.Activity;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedAd;

import java.util.List;

public final class TtDrawFeedAdWrapper implements TTNativeAd.AdInteractionListener, ZjNativeFullVideoFeedAd {
    private TTDrawFeedAd drawFeedAd;
    /**
     * Package-private, so instances come from inside this package, as DrawFeedAdLoader creates
     * them from load results.
     */
    TtDrawFeedAdWrapper(TTDrawFeedAd ad){
        this.drawFeedAd = ad;
    }

    /**
     * Set by registerViewForInteraction; until then TT interaction callbacks are dropped.
     */
    ZjNativeFullVideoFeedAd.InteractionListener interactionListener;
    /**
     * Set by setFeedVideoListener and read by the inner DrawVideoListener on every event.
     */
    ZjNativeFullVideoFeedAd.FeedVideoListener feedVideoListener;
    @Override
    public final View getAdView() {
        return this.drawFeedAd != null ? this.drawFeedAd.getAdView() : null;
    }

    @Override
    public final String getButtonText() {
        return this.drawFeedAd != null ? this.drawFeedAd.getButtonText() : null;
    }

    @Override
    public final String getTitle() {
        return this.drawFeedAd != null ? this.drawFeedAd.getTitle() : null;
    }

    /**
     * The TT ad argument is ignored; the listener receives this wrapper instead.
     */
    @Override
    public final void onAdClicked(View view, TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, this);
        }
    }

    /**
     * Creative clicks are relayed separately from plain clicks, again with this wrapper in place
     * of the TT ad.
     */
    @Override
    public final void onAdCreativeClick(View view, TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdCreativeClick(view, this);
        }
    }

    /**
     * Show events need a listener from registerViewForInteraction; without one they are lost.
     */
    @Override
    public final void onAdShow(TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdShow(this);
        }
    }

    @Override
    public final void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, ZjNativeFullVideoFeedAd.InteractionListener listener) {
        // The listener is stored even when drawFeedAd is null, though TT then never calls back.
        interactionListener = listener;
        if (drawFeedAd != null) {
            // This wrapper, not the caller's listener, is registered with TT, so every callback
            // goes through the relays above.
            this.drawFeedAd.registerViewForInteraction(container, clickViews, creativeViews, this);
        }
    }

    @Override
    public final void setActivityForDownloadApp(Activity activity) {
        // Forwarded to TT unchanged; ignored when there is no wrapped ad.
        if (drawFeedAd != null) {
            this.drawFeedAd.setActivityForDownloadApp(activity);
        }
    }

    @Override
    public final void setCanInterruptVideoPlay(boolean canInterrupt) {
        // Forwarded so TT can decide whether playback may be interrupted.
        if (drawFeedAd != null) {
            this.drawFeedAd.setCanInterruptVideoPlay(canInterrupt);
        }
    }

    @Override
    public final void setFeedVideoListener(final ZjNativeFullVideoFeedAd.FeedVideoListener listener) {
        feedVideoListener = listener;
        if (drawFeedAd != null) {
            // The inner listener reads feedVideoListener at event time, so a later call with a new
            // listener replaces the target of both events.
            this.drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                @Override
                public final void onClick() {
                    if (feedVideoListener != null) {
                        feedVideoListener.onClick();
                    }
                }
                @Override
                public final void onClickRetry() {
                    if (feedVideoListener != null) {
                        feedVideoListener.onClickRetry();
                    }
                }
            });
        }
    }

    @Override
    public final void setPauseIcon(Bitmap bitmap, int iconWidth) {
        // The bitmap and icon width are passed to TT as given.
        if (drawFeedAd != null) {
            this.drawFeedAd.setPauseIcon(bitmap, iconWidth);
        }
    }

}
