/*
 * Shared base for reward-video ads that adds reporting to the base ad callbacks. Each callback
 * appends its name to a lazily built RewardReport and records load, show and play times. Load
 * success and reward are not forwarded at once: each sends a report through a reporter backed by a
 * TransIdManager, and only the callback's result triggers the base onZjAdLoaded or onZjAdReward.
 * This way the id returned by the load report becomes the adTag used in the reward request. Errors
 * that arrive while loadFailPending is set, outside debug mode, record ad-position limits and are
 * then diverted to an AdLoadFailListener.
 */
package com.zj.zjsdk.reward.base;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.base.BaseRewardVideoAd;
import com.zj.zjsdk.report.LogReporter;
import com.zj.zjsdk.report.ReportEvent;
import com.zj.zjsdk.report.RewardReport;
import com.zj.zjsdk.report.StatisticsReporter;
import com.zj.zjsdk.report.TransIdManager;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class ZjRewardVideoAdBase extends BaseRewardVideoAd {

    protected RewardReport statsData;
    public String adId;
    public String platform;

    public ZjRewardVideoAdBase(Activity activity, String adId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, adId, adListener, volumeOn);
    }

    public boolean loadFailPending;
    public AdLoadFailListener failListener;

    public interface AdLoadFailListener {
        void onAdLoadFail(String adId, String platform, ZjAdError error);
    }

    /**
     * Filled once on first use and shared by every instance.
     */
    static HashSet<Integer> limitErrorCodes;

    @Override
    public void onZjAdError(ZjAdError error) {
        // In this branch the error is neither passed to the base class nor added as an event. It
        // only records limits and reaches failListener.
        if (loadFailPending && !ZjSdkConfig.isDebug) {
            // 记录受限的广告位错误，并交给加载失败监听处理
            if (limitErrorCodes == null) {
                limitErrorCodes = new HashSet<>();
                limitErrorCodes.add(5013);
                limitErrorCodes.add(5004);
                limitErrorCodes.add(5005);
                limitErrorCodes.add(5009);
                limitErrorCodes.add(5021);
                limitErrorCodes.add(40020);
            }
            // Codes in the set are recorded with a sub-code of 0. For code 6000 the message is
            // searched in order, and the first number it contains becomes the sub-code; nothing is
            // recorded if none matches.
            if (limitErrorCodes.contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 0);
            }
            if (error.getErrorCode() == 6000) {
                String errorMsg = error.getErrorMsg();
                if (errorMsg.contains("100133"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 100133);
                else if (errorMsg.contains("100135"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 100135);
                else if (errorMsg.contains("100126"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 100126);
                else if (errorMsg.contains("106001"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, error.getErrorCode(), 106001);
            }
            if (this.failListener != null) {
                this.failListener.onAdLoadFail(posId, this.platform, error);
            }
        } else {
            super.onZjAdError(error);
            getStats().addEventLink("onZjAdError");
        }
    }

    /**
     * Built once from platform, posId, userId, rewardName and rewardAmount as they are at the
     * first call; later changes to those fields are not copied into it.
     */
    protected final RewardReport getStats() {
        if (null == statsData) {
            statsData = new RewardReport(this.platform, this.posId, this.userId, this.rewardName, this.rewardAmount);
            statsData.adId = this.adId;
            statsData.extra = this.extra;
        }
        return statsData;
    }

    @Override
    public void onZjAdLoaded(String loadId) {
        // Clearing loadFailPending here sends any later errors through the normal base path.
        loadFailPending = false;
        getStats().loadTime = System.currentTimeMillis();
        getStats().addEventLink("onZjAdLoaded");
        TransIdManager transIdManager = new TransIdManager();
        ReportEvent data = getStats();
        // The base onZjAdLoaded is reached only from this callback, with the reporter's result
        // instead of loadId. That result is kept as adTag for the reward request.
        transIdManager.callback = new TransIdManager.TransIdCallback() {
            @Override
            public final void onResult(String result) {
                statsData.adTag = result;
                ZjRewardVideoAdBase.super.onZjAdLoaded(result);
            }
        };
        LogReporter reporter = new LogReporter(transIdManager);
        // The report params are the config's common params plus the ad id and the report
        // serialized as JSON.
        Map<String, String> params = ZjSdkConfig.instance().getParams();
        params.put("zj_adID", data.adId);
        try {
            params.put("data", data.toJson());
            reporter.execute(params);
        } catch (Exception ignore) {

        }


    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
        // Show and play start share one timestamp, which is the start point for
        // computeWatchDuration.
        getStats().showTime = System.currentTimeMillis();
        getStats().playStartTime = System.currentTimeMillis();
        getStats().addEventLink("onZjAdShow");
    }

    @Override
    public void onZjAdClick() {
        super.onZjAdClick();
        getStats().addEventLink("onZjAdClick");
    }

    @Override
    public void onZjAdShowError(ZjAdError error) {
        super.onZjAdShowError(error);
        getStats().addEventLink("onZjAdShowError");
    }

    @Override
    public void onZjAdClose() {
        super.onZjAdClose();
        getStats().addEventLink("onZjAdClose");
    }

    @Override
    public void onZjAdExpose() {
        super.onZjAdExpose();
        getStats().addEventLink("onZjAdExpose");
    }

    @Override
    public void onZjAdVideoCached() {
        super.onZjAdVideoCached();
        getStats().addEventLink("onZjAdVideoCached");
    }

    private void computeWatchDuration() {
        // Gives the duration in milliseconds from show to now; shown at 1000 and ended at 31000
        // gives 30000. It runs on both completion and reward, so the later call wins.
        getStats().playEndTime = System.currentTimeMillis();
        getStats().videoDuration = getStats().playEndTime - getStats().playStartTime;
    }

    @Override
    public void onZjAdVideoComplete() {
        super.onZjAdVideoComplete();
        computeWatchDuration();
        getStats().addEventLink("onZjAdVideoComplete");
    }

    @Override
    public void onZjAdReward(String data) {
        // The data argument is unused; the base onZjAdReward receives the adTag stored by the load
        // report.
        computeWatchDuration();
        getStats().addEventLink("onZjAdReward");
        TransIdManager transIdManager = new TransIdManager();
        RewardReport report = getStats();
        transIdManager.callback = new TransIdManager.TransIdCallback() {
            @Override
            public final void onResult(String result) {
                ZjRewardVideoAdBase.super.onZjAdReward(statsData.adTag);
            }
        };
        StatisticsReporter reporter = new StatisticsReporter(transIdManager);
        Map<String, String> params = new HashMap<>();
        params.put("zjad_id", report.adId);
        params.put("user_id", report.userId);
        params.put("zj_id", ZjSdkConfig.instance().zj_appId);
        params.put("trans_id", report.adTag);
        params.put("reward_amount", report.rewardAmount + "");
        params.put("reward_name", report.rewardName);
        // 对奖励参数签名后上报
        String signText = StatisticsReporter.buildQueryString(params);
        Log.d("test", "sign.formatmap=" + signText);
        String sign = StatisticsReporter.sha256Hex(signText);
        Log.d("test", "sign=" + sign);
        // The sign is added after hashing, so the signature covers only the six fields above.
        params.put("sign", sign);
        try {
            reporter.execute(params);
        } catch (Exception ignore) {

        }
    }
}
