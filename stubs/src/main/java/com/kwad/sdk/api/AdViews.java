package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Plain placeholders for the Kuaishou ad SDK stand-in's ad views: one solid shape with the word
 * 广告, and for ads a person closes, a control with a word on it.
 */
final class AdViews {
    /** How long a stand-in video "plays" on the main looper's clock. */
    static final long PLAY_MILLIS = 5000;

    private AdViews() {
    }

    /** A tappable solid placeholder with the word 广告. */
    static TextView placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setOnClickListener(onClick);
        return view;
    }

    /** A full page: the placeholder with a control (close or skip) in its top right corner. */
    static FrameLayout page(Context context, View.OnClickListener onClick, String controlWord,
                            View.OnClickListener onControl) {
        FrameLayout page = new FrameLayout(context);
        page.addView(placeholder(context, onClick), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button control = new Button(context);
        control.setText(controlWord);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(0xFF424242);
        control.setOnClickListener(onControl);
        page.addView(control, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return page;
    }
}
