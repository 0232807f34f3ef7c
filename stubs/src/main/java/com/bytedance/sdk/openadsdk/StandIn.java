package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk), not the SDK itself: what its ads share.
 * Answers come on the main looper; a position id fills when it is all digits; an ad's view is one
 * solid shape with the word 广告.
 */
final class StandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The no-fill code this stand-in answers with. */
    static final int NO_FILL = 40020;
    static final String NO_FILL_MESSAGE = "no ad to fill";
    /** The colour of a TT placeholder ad (standin.ads.AdPlaceholder). */
    static final int COLOR = 0xFF1E88E5;

    private StandIn() {
    }

    static boolean fills(AdSlot slot) {
        return slot.codeId != null && slot.codeId.matches("\\d+");
    }

    /** Shows content over the activity. */
    static Dialog popup(Activity activity, View content, boolean fullScreen) {
        Dialog dialog = fullScreen ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
