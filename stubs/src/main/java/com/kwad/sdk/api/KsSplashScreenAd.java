package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for one Kuaishou splash ad: a fragment showing a placeholder page with a skip control.
 * Once shown it counts down a few seconds of the main looper to its end; skip dismisses it.
 */
public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    KsSplashScreenAd() {
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    /** The splash page; the listener is lost if the system recreates it. */
    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShowEnd();
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return AdPlaceholder.page(inflater.getContext(), AdViews.COLOR, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked();
                }
            }, "跳过", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainHandler.removeCallbacks(end);
                    if (listener != null) listener.onSkippedAd();
                }
            });
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (listener != null) listener.onAdShowStart();
            mainHandler.postDelayed(end, AdViews.PLAY_MILLIS);
        }

        @Override
        public void onDestroyView() {
            mainHandler.removeCallbacks(end);
            super.onDestroyView();
        }
    }
}
