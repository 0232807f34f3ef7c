/*
 * Loads one Kuaishou reward video for a numeric position id and shows it on request. Kuaishou
 * load, play and interaction callbacks are translated into the base class's onZjAd events. loadAd
 * stores the first ad returned and fires loaded, then cached. showAD plays the ad only if it is
 * present and the SDK still reports it enabled; otherwise an error is raised.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.base.ZjRewardVideoAdBase;

import java.util.List;

/**
 * @Describe 激励视频广告填充对象，请通过展示方法请求并展示广告
 */
public final class RewardVideoAd extends ZjRewardVideoAdBase implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * Field initialisers run after the super constructor, so posId is already set here; a
     * non-numeric posId makes construction throw NumberFormatException.
     */
    KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
    private KsRewardVideoAd rewardAd;

    public RewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
    }

    @Override
    public final void loadAd() {
        // Dropping the previous ad first means a show during a reload reports an error instead of
        // replaying the old ad.
        rewardAd = null;
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, this);
    }

    @Override
    public long getExpireTimestamp() {
        return 0L;
    }

    @Override
    public void showAD() {
        showRewardAd();
    }

    @Override
    public void showAD(Activity activity) {
        // Replaces the activity the base class holds, so later plain showAD calls use this
        // activity too.
        this.activity = activity;
        showRewardAd();
    }

    private void showRewardAd() {
        if (rewardAd != null && rewardAd.isAdEnable()) {
            rewardAd.setRewardAdInteractionListener(this);
            rewardAd.showRewardVideoAd(activity, null);
        } else {
            onZjAdError(new ZjAdError(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
        }
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            // Only the first ad in the list is kept; any others are ignored.
            rewardAd = list.get(0);
            onZjAdLoaded(posId);
            onZjAdVideoCached();
        } else {
            Log.d("test", "ZjRewardVideoAd.adList=null");
            onZjAdError(new ZjAdError(88888, "没有获取到广告内容"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        Log.d("test", "ZjRewardVideoAd.onError=");
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onRewardVerify() {
        onZjAdReward(posId);
    }

    @Override
    public void onPageDismiss() {
        onZjAdClose();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        onZjAdError(new ZjAdError(code, String.valueOf(extra)));
    }

    @Override
    public void onVideoPlayEnd() {
        onZjAdVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {
        onZjAdShow();
    }

    @Override
    public void onAdClicked() {
        onZjAdClick();
    }
}
