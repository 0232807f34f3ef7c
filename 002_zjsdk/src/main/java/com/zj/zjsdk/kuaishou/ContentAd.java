/*
 * Shows a Kuaishou content page inside the host activity and relays its page and video lifecycle
 * callbacks to the ZjContentAdListener. showAd asks the SDK load manager for the page, registers
 * this object as both its page listener and its video listener, and puts the page's fragment into
 * the given container. hideAd removes that same fragment. The fragment field is the state the two
 * share, so calling hideAd before showAd, or twice in a row, does nothing beyond the base call.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.base.ContentAdBase;

/**
 * @Describe 快手内容广告
 */
public final class ContentAd extends ContentAdBase implements KsContentPage.PageListener, KsContentPage.VideoListener {

    /**
     * Fragment currently placed by showAd; it is null before the first show and after hideAd.
     */
    private Fragment fragment;

    /**
     * Loads the Kuaishou content page for the position and hands its page and video events on to
     * the listener.
     */
    public ContentAd(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, adListener, posId);
    }

    /**
     * Puts the content page's fragment into the container id of the activity, which must be a
     * FragmentActivity (as for the Kuaishou splash).
     */
    @Override
    public final void showAd(int container) {
        super.showAd(container);
        // Without a load manager the SDK has not finished initialising, so an error is reported
        // and nothing is placed.
        if (KsAdSDK.getLoadManager() == null) {
            super.onZjAdError(new ZjAdError(999988, "SDK初始化尚未完成！"));
            return;
        }
        // posId must be a decimal number, because Long.parseLong throws NumberFormatException
        // otherwise.
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(Long.parseLong(posId)).build());
        page.setPageListener(this);
        page.setVideoListener(this);
        fragment = page.getFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().
                replace(container, fragment).
                commitAllowingStateLoss();
    }

    @Override
    public final void hideAd() {
        super.hideAd();
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().
                    remove(fragment).
                    commitAllowingStateLoss();
            // Cleared so that a repeated hideAd does not queue a second removal.
            fragment = null;
        }
    }

    @Override
    public void onPageEnter() {
        if (adListener != null) adListener.onPageEnter();
    }

    @Override
    public void onPageResume() {
        if (adListener != null) adListener.onPageResume();
    }

    @Override
    public void onPagePause() {
        if (adListener != null) adListener.onPagePause();
    }

    @Override
    public void onPageLeave() {
        if (adListener != null) adListener.onPageLeave();
    }

    @Override
    public void onVideoPlayStart() {
        if (adListener != null) adListener.onVideoPlayStart();
    }

    @Override
    public void onVideoPlayPaused() {
        if (adListener != null) adListener.onVideoPlayPaused();
    }

    @Override
    public void onVideoPlayResume() {
        if (adListener != null) adListener.onVideoPlayResume();
    }

    @Override
    public void onVideoPlayCompleted() {
        if (adListener != null) adListener.onVideoPlayCompleted();
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // The what and extra codes are not forwarded; the listener only learns that playback
        // failed.
        if (adListener != null) adListener.onVideoPlayError();
    }
}
