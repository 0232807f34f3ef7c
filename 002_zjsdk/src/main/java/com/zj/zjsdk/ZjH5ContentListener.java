/*
 * Callbacks an H5 content page sends to its host app: game exit, ad load and reward events,
 * clicks, and integral changes for a ZjUser.
 */
package com.zj.zjsdk;

/**
 * H5内容（游戏页）的事件监听
 */
public interface ZjH5ContentListener {
    void onGameExit(ZjUser user);

    void onZjAdLoaded(String id);

    void onZjAdReward(String id);

    void onZjAdReward(ZjUser user, int rewardIntegral);

    void onZjAdClick();

    void onIntegralExpend(ZjUser user, int integralExpend);

    void onIntegralNotEnough(ZjUser user, int needIntegral);

    void onZjUserBehavior(String behavior);
}
