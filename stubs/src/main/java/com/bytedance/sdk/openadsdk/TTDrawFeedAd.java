package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the TT ad SDK's full-screen video feed ad (a plain stand-in, not the SDK): a tap on
 * its placeholder view is the video's click.
 */
public class TTDrawFeedAd extends TTNativeAd {
    public interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }

    TTDrawFeedAd(Context context) {
        super(context);
    }

    public void setDrawVideoListener(final DrawVideoListener listener) {
        adView.setOnClickListener(v -> listener.onClick());
    }

    /** The placeholder plays nothing, so there is nothing to interrupt. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** The placeholder plays nothing, so it shows no pause icon. */
    public void setPauseIcon(Bitmap bitmap, int iconWidth) {
    }
}
