package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

/**
 * Holds request settings and forwards callbacks for reward-video ads. Every callback is skipped
 * when adListener is null.
 */
public abstract class BaseRewardVideoAd {
    protected Activity activity;
    protected ZjRewardVideoAdListener adListener;
    protected String posId;

    /**
     * True when the single-argument-set constructor is used.
     */
    protected boolean volumeOn;
    /**
     * These defaults apply unless the setters are called; the setters accept null and empty values
     * unchanged.
     */
    protected String userId = "defaultUserId";
    protected String rewardName = "默认奖励";
    protected int rewardAmount = 1;
    protected String extra = "";

    public BaseRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        // Volume defaults to on.
        this(activity,posId,adListener, true);
    }

    public BaseRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
        this.volumeOn = volumeOn;
    }

    public abstract long getExpireTimestamp();//返回广告渠道的过期时间

    public abstract void loadAd();

    protected void onZjAdClick() {
        if (adListener != null) {
            adListener.onZjAdClick();
        }
    }

    protected void onZjAdClose() {
        if (adListener != null) {
            adListener.onZjAdClose();
        }
    }

    protected void onZjAdError(ZjAdError error) {
        if (adListener != null) {
            adListener.onZjAdError(error);
        }
    }

    protected void onZjAdExpose() {
        if (adListener != null) {
            adListener.onZjAdExpose();
        }
    }

    /**
     * Unlike most callbacks here, this one is public, so it can be called from outside the class
     * hierarchy.
     */
    public void onZjAdLoaded(String id) {
        if (adListener != null) {
            adListener.onZjAdLoaded(id);
        }
    }

    /**
     * The given position id is passed to the listener unchanged.
     */
    public void onZjAdReward(String adPosId) {
        if (adListener != null) {
            adListener.onZjAdReward(adPosId);
        }
    }

    protected void onZjAdShow() {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
    }

    protected void onZjAdShowError(ZjAdError error) {
        if (adListener != null) {
            adListener.onZjAdShowError(error);
        }
    }

    protected void onZjAdVideoCached() {
        if (adListener != null) {
            adListener.onZjAdVideoCached();
        }
    }

    protected void onZjAdVideoComplete() {
        if (adListener != null) {
            adListener.onZjAdVideoComplete();
        }
    }

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    public abstract boolean hasShown();

    //----------------------------set参数-----------------------------------
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
