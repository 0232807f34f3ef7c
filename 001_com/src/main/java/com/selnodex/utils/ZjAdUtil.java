package com.selnodex.utils;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

/**
 * Holds the most recent ad instances. Each call replaces the field, and the listeners read the
 * field rather than a local, so a callback acts on whichever instance was created last.
 */
public class ZjAdUtil {
    /**
     * Slot ids are copied from InConstant once, when this class is initialised.
     */
    static String inAdID = InConstant.AD_I_ID;
    static String reAdID = InConstant.AD_R_ID;

    private static ZjInterstitialAd zjInterstitialAd;
    private static ZjFullScreenVideoAd zjFullScreenVideoAd;

    private static ZjRewardVideoAd zjRewardVideoAd;

    /**
     * Creates an interstitial, loads it, and shows it as soon as it has loaded. adCallBack is used
     * without a null check, so it must be non-null.
     */
    public static void Interstitial(Activity context, AdCallBack adCallBack) {
        // 创建插屏广告实例
         zjInterstitialAd = new ZjInterstitialAd(context, inAdID,
                new ZjInterstitialAdListener() {

                    // 插屏广告加载成功后的回调
                    @Override
                    public void onZjAdLoaded() {
                        LogUtil.d("ZjInterstitialAd", "onZjAdLoaded");
                        // Show is requested before OnAdLoaded is delivered, so the caller hears of
                        // the load after showing has already begun.
                        zjInterstitialAd.showAd();
                        adCallBack.OnAdLoaded("");
                    }

                    // 插屏广告曝光回调
                    @Override
                    public void onZjAdShow() {
                        LogUtil.d("ZjInterstitialAd", "onZjAdShow");
                        adCallBack.OnAdShow();
                        // For interstitials OnSuccess fires on exposure, right after OnAdShow.
                        // Reward video fires it when the material is cached instead.
                        adCallBack.OnSuccess();
                    }

                    // 插屏广告点击后的回调方法
                    @Override
                    public void onZjAdClicked() {
                        LogUtil.d("ZjInterstitialAd", "onZjAdClicked");
                        adCallBack.OnAdClick();
                    }

                    // 插屏广告加载失败后的回调，可以根据错误码打印失败原因
                    @Override
                    public void onZjAdError(ZjAdError error) {
                        LogUtil.d("ZjInterstitialAd", "onZjAdError..." + "code = " + error.getErrorCode() + " & msg = " + error.getErrorMsg());
                        adCallBack.OnFail(error.getErrorCode(), error.getErrorMsg());
                    }

                    // 插屏广告关闭后的回调
                    @Override
                    public void onZjAdClosed() {
                        LogUtil.d("ZjInterstitialAd", "onZjAdClosed");
                        adCallBack.OnAdClose();
                    }
                });

        // 加载插屏广告
        zjInterstitialAd.loadAd();
    }

    /**
     * Creates a reward video. It is shown only once the material is cached, not when it has merely
     * loaded.
     */
    public static void RewardVideoAd(Activity context, AdCallBack adCallBack) {
        // The user id, reward name, amount and extra below must be set on this instance before
        // loadAd.
        zjRewardVideoAd = new ZjRewardVideoAd(context, reAdID, new ZjRewardVideoAdListener() {

            @Override
            public void onZjAdTradeId(final String tradeId, final String extInfo, final boolean checkResult) {
                // The trade id, ext info and check result are logged only and never reach
                // adCallBack.
                LogUtil.d("ZjRewardVideoAd", "onZjAdTradeId");
            }


            // 激励视频广告加载成功的回调
            @Override
            public void onZjAdLoaded(String loadId) {
                adCallBack.OnAdLoaded(loadId);

                LogUtil.d("ZjRewardVideoAd", "onZjAdLoaded");

            }

            // 激励视频广告素材准备完成的回调，素材就绪后在此展示广告
            @Override
            public void onZjAdVideoCached() {
                LogUtil.d("ZjRewardVideoAd", "onZjAdVideoCached");
                // OnSuccess here means showing was requested, which comes before any exposure
                // callback.
                zjRewardVideoAd.showAD();
                adCallBack.OnSuccess();
            }

            // 激励视频广告展示的回调
            @Override
            public void onZjAdShow() {
                LogUtil.d("ZjRewardVideoAd", "onZjAdShow");
                adCallBack.OnAdShow();
            }

            // 激励视频广告素材展示中发生错误的回调
            @Override
            public void onZjAdShowError(ZjAdError error) {
                LogUtil.d("ZjRewardVideoAd", "onZjAdShowError..." + "code = " + error.getErrorCode() + " & msg = " + error.getErrorMsg());
                showError(error);
                adCallBack.OnAdShowError();
            }

            // 激励视频广告点击后的回调
            @Override
            public void onZjAdClick() {
                LogUtil.d("ZjRewardVideoAd", "onZjAdClick");
                adCallBack.OnAdClick();
            }

            // 激励视频广告素材播报完成的回调
            @Override
            public void onZjAdVideoComplete() {
                LogUtil.d("ZjRewardVideoAd", "onZjAdVideoComplete");
                adCallBack.OnAdVideoComplete();
            }

            // 激励视频广告曝光的回调
            @Override
            public void onZjAdExpose() {
                // Exposure is only logged. Callers learn of display through onZjAdShow.
                LogUtil.d("ZjRewardVideoAd", "onZjAdExpose");
            }

            // 激励视频广告激励规则达成时的回调
            @Override
            public void onZjAdReward(String userId) {
                LogUtil.d("ZjRewardVideoAd", "onZjAdReward");
                // The userId argument is not forwarded. Callers receive only the fact of the
                // reward.
                adCallBack.OnAdReward();
            }

            // 激励视频广告关闭时的回调
            @Override
            public void onZjAdClose() {
                LogUtil.d("ZjRewardVideoAd", "onZjAdClose");
                adCallBack.OnAdClose();
            }

            // 激励视频广告加载失败后的回调，可以根据错误码打印失败原因
            @Override
            public void onZjAdError(ZjAdError error) {
                LogUtil.d("ZjRewardVideoAd", "onZjAdError..." + "code = " + error.getErrorCode() + " & msg = " + error.getErrorMsg());
                showError(error);
                adCallBack.OnFail(error.getErrorCode(), error.getErrorMsg());

            }
        });


        // 透传到服务端的用户名称
        zjRewardVideoAd.setUserId("用户名");
        // 奖励名称
        zjRewardVideoAd.setRewardName("奖励名称");
        // 奖励数量
        zjRewardVideoAd.setRewardAmount(10);
        // 扩展字段
        zjRewardVideoAd.setExtra("扩展参数");

        // 发起广告请求
        zjRewardVideoAd.loadAd();
    }

    private static void showError(ZjAdError error) {
    }

    /**
     * The interstitial path never calls OnAdShowError, OnAdVideoComplete or OnAdReward.
     */
    public interface AdCallBack {

        /**
         * The interstitial path passes an empty string here, the reward path its load id.
         */
        void OnAdLoaded(String msg);

        void OnAdShow();

        void OnAdShowError();

        void OnSuccess();

        /**
         * The code and message are passed straight from ZjAdError.
         */
        void OnFail(int errorCode, String errorMsg);

        void OnAdClose();

        void OnAdClick();

        void OnAdVideoComplete();

        void OnAdReward();
    }
}
