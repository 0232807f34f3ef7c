/*
 * One self-rendered full-screen video feed ad. The caller reads its view, title and button text,
 * registers its own views for interaction, and gets events through the nested listener interfaces.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一条全屏视频信息流自渲染广告
 */
public interface ZjNativeFullVideoFeedAd {
    View getAdView();

    String getButtonText();

    String getTitle();

    /**
     * clickViews and creativeViews are registered separately, and the listener's onAdClicked and
     * onAdCreativeClick each receive the view and this ad.
     */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, InteractionListener listener);

    void setActivityForDownloadApp(Activity activity);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setFeedVideoListener(FeedVideoListener listener);

    void setPauseIcon(Bitmap bitmap, int iconWidth);

    interface InteractionListener {
        void onAdClicked(View view, ZjNativeFullVideoFeedAd ad);

        void onAdCreativeClick(View view, ZjNativeFullVideoFeedAd ad);

        void onAdShow(ZjNativeFullVideoFeedAd ad);
    }

    interface FeedVideoListener {
        void onClick();

        void onClickRetry();
    }
}
