package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.ads.AdPlaceholder;

/**
 * Shared behaviour of the GDT ad SDK stand-in (plain stand-in of an ad service): answers on the
 * main looper, the fill rule, and the placeholder views that stand for an ad.
 */
public final class StandinAds {
    /** How long a stand-in video "plays", in main-looper milliseconds. */
    public static final long VIDEO_MILLIS = 3000;
    /** The colour of a GDT placeholder ad. */
    private static final int COLOR = 0xFF2E7D32;

    private StandinAds() {
    }

    public interface Answer {
        void fill();

        void fail(AdError error);
    }

    public static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        new Handler(Looper.getMainLooper()).removeCallbacks(r);
    }

    /**
     * Answers a load later on the main looper: a fill for an all-digit position id, else no-fill.
     */
    public static void load(final String posId, final Answer answer) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!GdtSdk.isInitialized()) {
                    answer.fail(new AdError(AdError.NOT_INITIALIZED, "SDK未初始化"));
                } else if (posId != null && posId.matches("[0-9]+")) {
                    answer.fill();
                } else {
                    answer.fail(new AdError(AdError.NO_AD, "没有广告"));
                }
            }
        }, 0);
    }

    /** The ad itself: one solid shape with the word 广告; a tap runs onClick. */
    public static TextView placeholder(Context context, Runnable onClick) {
        TextView view = AdPlaceholder.ad(context, COLOR, click(onClick));
        view.setMinHeight(120);
        return view;
    }

    /** A close (or skip) control with its word, at the top right. */
    public static Button control(Context context, String word, Runnable onClick) {
        return AdPlaceholder.control(context, word, click(onClick));
    }

    private static View.OnClickListener click(final Runnable run) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                run.run();
            }
        };
    }

    /**
     * Shows an ad over the activity's content (full screen, or centred as a popup) with a close
     * control; returns the overlay, which the close control removes before running onClose.
     */
    public static FrameLayout showOver(Activity activity, boolean popup, Runnable onClick, final Runnable onClose) {
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(popup ? Color.TRANSPARENT : Color.BLACK);
        FrameLayout.LayoutParams adParams = popup
                ? new FrameLayout.LayoutParams(600, 600, Gravity.CENTER)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frame = AdPlaceholder.page(activity, COLOR, click(onClick), "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(overlay);
                onClose.run();
            }
        });
        overlay.addView(frame, adParams);
        activity.addContentView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
