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
    public String appId;

    public ZjRewardVideoAdBase(Activity activity, String adId, ZjRewardVideoAdListener lis, boolean autoLoad) {
        super(activity, adId, lis, autoLoad);
    }

    public boolean loadFailPending;
    public AdLoadFailListener failListener;

    public interface AdLoadFailListener {
        void onAdLoadFail(String adId, String appId, ZjAdError error);
    }

    static HashSet<Integer> errIdList;

    @Override
    public void onZjAdError(ZjAdError my_adError) {
        if (loadFailPending && !ZjSdkConfig.isDebug) {
            // 记录受限的广告位错误，并交给加载失败监听处理
            if (errIdList == null) {
                errIdList = new HashSet<>();
                errIdList.add(5013);
                errIdList.add(5004);
                errIdList.add(5005);
                errIdList.add(5009);
                errIdList.add(5021);
                errIdList.add(40020);
            }
            if (errIdList.contains(my_adError.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(posId, my_adError.getErrorCode(), 0);
            }
            if (my_adError.getErrorCode() == 6000) {
                String errorMsg = my_adError.getErrorMsg();
                if (errorMsg.contains("100133"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, my_adError.getErrorCode(), 100133);
                else if (errorMsg.contains("100135"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, my_adError.getErrorCode(), 100135);
                else if (errorMsg.contains("100126"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, my_adError.getErrorCode(), 100126);
                else if (errorMsg.contains("106001"))
                    ZjSdkConfig.instance().addAdIdLimit(posId, my_adError.getErrorCode(), 106001);
            }
            if (this.failListener != null) {
                this.failListener.onAdLoadFail(posId, this.appId, my_adError);
            }
        } else {
            super.onZjAdError(my_adError);
            getStats().addEventLink("onZjAdError");
        }
    }

    protected final RewardReport getStats() {
        if (null == statsData) {
            statsData = new RewardReport(this.appId, this.posId, this.userId, this.rewardName, this.rewardAmount);
            statsData.adId = this.adId;
            statsData.extra = this.extra;
        }
        return statsData;
    }

    @Override
    public void onZjAdLoaded(String s) {
        loadFailPending = false;
        getStats().loadTime = System.currentTimeMillis();
        getStats().addEventLink("onZjAdLoaded");
        TransIdManager transIdManager = new TransIdManager();
        ReportEvent data = getStats();
        transIdManager.callback = new TransIdManager.TransIdCallback() {
            @Override
            public final void onResult(String result) {
                statsData.adTag = result;
                ZjRewardVideoAdBase.super.onZjAdLoaded(result);
            }
        };
        LogReporter obj = new LogReporter(transIdManager);
        Map<String, String> infs = ZjSdkConfig.instance().getParams();
        infs.put("zj_adID", data.adId);
        try {
            String jsStr = data.toJson();
            infs.put("data", jsStr);
            obj.execute(infs);
        } catch (Exception ignore) {

        }


    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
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
    public void onZjAdShowError(ZjAdError my_adError) {
        super.onZjAdShowError(my_adError);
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
        StatisticsReporter obj = new StatisticsReporter(transIdManager);
        Map inf = new HashMap<>();
        inf.put("zjad_id", report.adId);
        inf.put("user_id", report.userId);
        inf.put("zj_id", ZjSdkConfig.instance().zj_appId);
        inf.put("trans_id", report.adTag);
        inf.put("reward_amount", report.rewardAmount + "");
        inf.put("reward_name", report.rewardName);
        // 对奖励参数签名后上报
        String signMap = StatisticsReporter.buildQueryString(inf);
        Log.d("test", "sign.formatmap=" + signMap);
        String sign = StatisticsReporter.sha256Hex(signMap);
        Log.d("test", "sign=" + sign);
        inf.put("sign", sign);
        try {
            obj.execute(inf);
        } catch (Exception ignore) {

        }
    }
}
