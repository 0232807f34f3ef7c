package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for the TT ad SDK's video ads, not the SDK: the placeholder with a close control over
 * the activity, "playing" a few seconds of the main looper's clock.
 */
abstract class VideoAd {
    static final long PLAY_MILLIS = 3000;
    private final Runnable end = this::ended;
    private Dialog dialog;

    final void play(Activity activity) {
        dialog = StandIn.popup(activity, AdPlaceholder.page(activity, StandIn.COLOR, v -> clicked(), "关闭", v -> dialog.dismiss()), true);
        dialog.setOnDismissListener(d -> {
            StandIn.MAIN.removeCallbacks(end);
            closed();
        });
        StandIn.MAIN.post(this::shown);
        StandIn.MAIN.postDelayed(end, PLAY_MILLIS);
    }

    abstract void shown();

    abstract void clicked();

    abstract void ended();

    abstract void closed();
}
