/*
 * Reward video callbacks that do not extend ZjAdListener. Loading passes an id, and rewards, trade
 * ids and show errors each have their own method.
 */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String loadId);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdShowError(ZjAdError error);

    void onZjAdClick();

    void onZjAdVideoComplete();

    void onZjAdExpose();

    void onZjAdReward(String userId);

    void onZjAdClose();

    void onZjAdError(ZjAdError error);

    void onZjAdTradeId(String tradeId, String extInfo, boolean checkResult);
}
