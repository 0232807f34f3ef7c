/*
 * Loads a TT reward video through the loader that TtSdkInitializer holds and keeps it in rewardAd
 * until it is shown. Each load clears the previous ad and the shown flag. The flag is set when TT
 * reports the ad shown, and hasShown reads it. The interaction listener is attached at show time,
 * and TT's reward verification becomes the base reward event with posId.
 */
package com.zj.zjsdk.platform.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.base.ZjRewardVideoAdBase;

/**
 * @Describe 头条激励视频广告
 */
public final class TtRewardVideoAd extends ZjRewardVideoAdBase implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    private TTRewardVideoAd rewardAd;
    /**
     * True from the first show callback until the next loadAd.
     */
    private boolean shown;

    public TtRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
    }

    @Override
    public void loadAd() {
        rewardAd = null;
        // Reset so hasShown is false for a fresh load.
        shown = false;
        TtSdkInitializer sdk = TtSdkInitializer.getInstance(activity);
        // If the SDK is not initialized, 999985 is reported and no request is sent.
        if (!sdk.isInitialized(activity)) {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        sdk.adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(posId).build(), this);
    }

    @Override
    public long getExpireTimestamp() {
        // Returns 0 while no ad is held, including after a failed or still-pending load.
        return rewardAd != null ? rewardAd.getExpirationTimestamp() : 0L;
    }

    @Override
    public void showAD() {
        showAD(activity);
    }

    @Override
    public void showAD(Activity activity) {
        if (rewardAd == null) {
            // A show with no ad is reported as a show error, not a load error.
            onZjAdShowError(new ZjAdError(999001, "广告尚未加载成功！"));
            return;
        }
        rewardAd.setRewardAdInteractionListener(this);
        rewardAd.showRewardVideoAd(activity);
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        rewardAd = ad;
        onZjAdLoaded(posId);
    }

    @Override
    public void onRewardVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public void onAdShow() {
        // Set before the callbacks, so a listener that calls hasShown sees true.
        shown = true;
        onZjAdShow();
        // One TT show callback produces both a show event and an expose event.
        onZjAdExpose();
    }

    @Override
    public void onAdVideoBarClick() {
        onZjAdClick();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public void onRewardVerify() {
        // Reports the reward with this ad's posId.
        onZjAdReward(posId);
    }

    @Override
    public void onAdClose() {
        onZjAdClose();
    }
}
