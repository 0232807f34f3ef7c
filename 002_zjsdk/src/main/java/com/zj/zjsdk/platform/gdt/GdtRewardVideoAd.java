/*
 * Adapts a GDT RewardVideoAD to ZjRewardVideoAdBase. Loading, showing, expiry and shown state go
 * straight to the GDT object, and its callbacks become the base's onZjAd events.
 */
package com.zj.zjsdk.platform.gdt;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.base.ZjRewardVideoAdBase;

/**
 * @Describe 广点通激励视频广告
 */
public final class GdtRewardVideoAd extends ZjRewardVideoAdBase implements RewardVideoAD.RewardVideoADListener {
    private final RewardVideoAD rewardVideoAD;

    public GdtRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
        // The same volumeOn is passed to both the base and the GDT ad.
        rewardVideoAD = new RewardVideoAD(activity, posId, this, volumeOn);
    }

    @Override
    public void loadAd() {
        rewardVideoAD.loadAD();
    }

    @Override
    public long getExpireTimestamp() {
        return rewardVideoAD.getExpireTimestamp();
    }

    @Override
    public void showAD() {
        // Shows in the activity from construction; the overload below uses the activity passed in.
        rewardVideoAD.showAD(activity);
    }

    @Override
    public void showAD(Activity activity) {
        rewardVideoAD.showAD(activity);
    }

    @Override
    public boolean hasShown() {
        return rewardVideoAD.hasShown();
    }

    @Override
    public void onADLoad() {
        // The loaded and reward events carry this wrapper's posId as their id.
        onZjAdLoaded(posId);
    }

    @Override
    public void onVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public void onADShow() {
        // GDT's show and expose are separate events, mapped to onZjAdShow and onZjAdExpose
        // respectively.
        onZjAdShow();
    }

    @Override
    public void onADExpose() {
        onZjAdExpose();
    }

    @Override
    public void onReward() {
        onZjAdReward(posId);
    }

    @Override
    public void onADClick() {
        onZjAdClick();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public void onADClose() {
        onZjAdClose();
    }

    @Override
    public void onError(AdError error) {
        // GDT's error code and message are copied into a ZjAdError.
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }
}
