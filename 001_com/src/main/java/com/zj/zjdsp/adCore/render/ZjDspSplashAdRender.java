/*
 * Builds and runs one splash ad's view, and render must come before show. render builds a
 * full-size frame with a coloured placeholder, an image loaded over it on a background thread when
 * imageUrl is set, and a skip button. show adds the frame to the container, reports onSplashAdShow
 * and starts a one-second countdown on a main-looper handler. The countdown, the skip button and
 * clicks on the frame report to the listener, which may be null.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * DSP开屏广告视图：广告图片（无图时为占位）、带倒计时的跳过按钮
 */
public class ZjDspSplashAdRender {
    private static final int COUNTDOWN_SECONDS = 5;

    private final ZjDspAdItemData itemData;
    private final WeakReference<Activity> reference;
    private final ZjDspSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;
    private TextView skipView;
    private int secondsLeft = COUNTDOWN_SECONDS;

    /**
     * The first run is one second after show. Starting from 5 it shows 4, 3, 2, 1, and on the
     * fifth run reaches 0, stops reposting and reports onSplashAdTickOver once.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                skipView.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onSplashAdTickOver();
            }
        }
    };

    public ZjDspSplashAdRender(ZjDspAdItemData itemData, WeakReference<Activity> reference, ZjDspSplashAdListener listener) {
        this.itemData = itemData;
        this.reference = reference;
        this.listener = listener;
    }

    public void render(Activity activity) {
        FrameLayout layout = new FrameLayout(activity);
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告");
        placeholder.setTextSize(32);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0x96));
        // -1 is MATCH_PARENT. The image is added after the placeholder and so draws over it. Until
        // a bitmap arrives, and when there is no URL or the download fails, the placeholder is
        // what shows.
        layout.addView(placeholder, new FrameLayout.LayoutParams(-1, -1));
        if (!TextUtils.isEmpty(itemData.imageUrl)) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(image, new FrameLayout.LayoutParams(-1, -1));
            loadImage(image, itemData.imageUrl);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClicked();
            }
        });

        skipView = new TextView(activity);
        skipView.setText("跳过 " + secondsLeft);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        skipView.setPadding(24, 12, 24, 12);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending countdown keeps onSplashAdTickOver from following a skip;
                // the view itself is left for the host to remove.
                handler.removeCallbacks(countdown);
                if (listener != null) {
                    listener.onSplashAdDismissed();
                }
            }
        });
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 32, 0);
        layout.addView(skipView, skipParams);
        adView = layout;
    }

    public void show(ViewGroup container) {
        container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.onSplashAdShow();
        }
        // adView and skipView are set only in render, and the countdown writes to skipView.
        handler.postDelayed(countdown, 1000);
    }

    private void onAdClicked() {
        if (listener != null) {
            listener.onSplashAdClicked();
        }
        // The click is reported even when the activity is gone or there is no link. A link that no
        // app handles is logged, not thrown.
        Activity activity = reference.get();
        if (activity != null && !TextUtils.isEmpty(itemData.clickUrl)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemData.clickUrl)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadImage(final ImageView image, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Networking runs on this thread because doing it on the main thread throws,
                    // and the bitmap is set through the main-looper handler because views may only
                    // be touched there. Undecodable data gives a null bitmap, which leaves the
                    // placeholder visible.
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
