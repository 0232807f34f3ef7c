package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    private StandIn() {
    }

    static boolean fills(AdSlot slot) {
        return slot.codeId != null && slot.codeId.matches("\\d+");
    }

    /**
     * The placeholder, with a control carrying word in its corner unless word is null; a tap on
     * the placeholder calls onClick, one on the control onControl.
     */
    static FrameLayout adView(Context context, View.OnClickListener onClick, String word, View.OnClickListener onControl) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1E88E5);
        ad.setGravity(Gravity.CENTER);
        if (onClick != null) {
            ad.setOnClickListener(onClick);
        }
        frame.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (word == null) {
            return frame;
        }
        TextView control = new TextView(context);
        control.setText(word);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(0xFF424242);
        control.setPadding(24, 12, 24, 12);
        control.setOnClickListener(onControl);
        frame.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Shows content over the activity. */
    static Dialog popup(Activity activity, View content, boolean fullScreen) {
        Dialog dialog = fullScreen ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
