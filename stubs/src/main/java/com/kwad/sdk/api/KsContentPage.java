/*
 * This stub's content page is only a placeholder fragment that plays nothing, so of the video
 * callbacks only onVideoPlayStart is ever called, right after the view is created.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's content page (no content service behind it): a fragment showing
 * the placeholder; shown, it reports page enter and resume and a video start; removed, page pause
 * and leave.
 */
public class KsContentPage {

    public interface PageListener {
        void onPageEnter();

        void onPageResume();

        void onPagePause();

        void onPageLeave();
    }

    public interface VideoListener {
        void onVideoPlayStart();

        void onVideoPlayPaused();

        void onVideoPlayResume();

        void onVideoPlayCompleted();

        void onVideoPlayError(int what, int extra);
    }

    private PageListener pageListener;
    private VideoListener videoListener;

    KsContentPage() {
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public Fragment getFragment() {
        ContentFragment fragment = new ContentFragment();
        fragment.pageListener = pageListener;
        fragment.videoListener = videoListener;
        return fragment;
    }

    /** The content page; its listeners are lost if the system recreates it. */
    public static class ContentFragment extends Fragment {
        PageListener pageListener;
        VideoListener videoListener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return AdPlaceholder.ad(inflater.getContext(), AdViews.COLOR, null);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (pageListener != null) pageListener.onPageEnter();
            if (videoListener != null) videoListener.onVideoPlayStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (pageListener != null) pageListener.onPageResume();
        }

        @Override
        public void onPause() {
            if (pageListener != null) pageListener.onPagePause();
            super.onPause();
        }

        @Override
        public void onDestroyView() {
            if (pageListener != null) pageListener.onPageLeave();
            super.onDestroyView();
        }
    }
}
