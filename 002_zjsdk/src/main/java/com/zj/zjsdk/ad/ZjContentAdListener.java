/*
 * Callbacks a content ad sends to the host: page enter, leave, resume and pause, video playback
 * events, and errors as ZjAdError.
 */
package com.zj.zjsdk.ad;

public interface ZjContentAdListener{
    public void onPageEnter();

    public void onPageLeave();

    public void onPageResume();

    public void onPagePause();

    public void onVideoPlayStart();

    public void onVideoPlayResume();

    public void onVideoPlayPaused();

    public void onVideoPlayCompleted();

    public void onVideoPlayError();

    public void onZjAdError(ZjAdError error);
}
