/*
 * One full-screen video feed express ad. The caller sets its interaction listener and calls
 * render, and onRenderSuccess then supplies the view and its size for placing.
 */
package com.zj.zjsdk.ad.express;

import android.view.View;

/**
 * 一条全屏视频信息流模板广告
 */
public interface ZjExpressFeedFullVideoAd {
    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void render();

    View getExpressAdView();

    void onResume();

    interface FeedFullVideoAdInteractionListener {
        void onRenderSuccess(View view, int width, int height);

        void onAdClicked(View view, int position);

        void onAdShow(View view, int position);
    }
}
