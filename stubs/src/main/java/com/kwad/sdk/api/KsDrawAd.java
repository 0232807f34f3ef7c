/*
 * This stub plays no video: each attach reports the show and play start, then play end five
 * seconds later unless the view detaches first; pause, resume and error are never reported.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for one Kuaishou draw (full-screen feed) ad: its view is a tappable placeholder; once
 * the view is attached it reports the show and "plays" for a few seconds of the main looper.
 */
public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = AdPlaceholder.ad(context, AdViews.COLOR, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked();
                }
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                final Handler handler = new Handler(Looper.getMainLooper());
                final Runnable end = new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onVideoPlayEnd();
                    }
                };

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                    handler.postDelayed(end, AdViews.PLAY_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(end);
                }
            });
        }
        return drawView;
    }
}
