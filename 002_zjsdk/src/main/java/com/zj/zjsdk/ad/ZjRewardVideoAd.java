/*
 * Reward video front end that can fall back to another ad unit when one fails to load, and can
 * defer loading until SDK init ends. If the SDK has not finished init at construction, it
 * registers a receiver for the init-complete broadcast. A loadAd before then only sets hasPreload,
 * and the broadcast triggers the real load. executeLoad asks the config for a unit, builds a gdt,
 * TT or ks adapter and sets itself as that adapter's failListener. Each failure goes to
 * onAdLoadFail, which records the unit in errorIdCache and calls executeLoad again with the failed
 * id and platform.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.IntentFilter;
import android.util.Log;

import com.zj.zjsdk.platform.gdt.GdtRewardVideoAd;
import com.zj.zjsdk.platform.tt.TtRewardVideoAd;
import com.zj.zjsdk.base.BaseRewardVideoAd;
import com.zj.zjsdk.core.message.SdkInitReceiver;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.kuaishou.RewardVideoAd;
import com.zj.zjsdk.reward.base.ZjRewardVideoAdBase;

import java.util.HashSet;

public class ZjRewardVideoAd extends BaseRewardVideoAd implements ZjRewardVideoAdBase.AdLoadFailListener, SdkInitReceiver.Listener {
    private static final String TAG = ZjRewardVideoAd.class.getSimpleName();

    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener zjRewardVideoAdListener) {
        this(activity, adId, zjRewardVideoAdListener, true);
    }

    /**
     * volumeOn reaches every adapter that executeLoad builds for this instance.
     */
    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener zjRewardVideoAdListener, boolean volumeOn) {
        super(activity, adId, zjRewardVideoAdListener, volumeOn);
        // The init state is checked once here; if init ends before loadAd, loadAd loads directly
        // and the later broadcast only unregisters the receiver.
        if (!ZjSdkConfig.hasInit) {
            this.registerSdkInitMessage(activity);
        }
    }

    /**
     * All three arguments are null on the first load. On a fallback they carry the failed unit id,
     * its platform and its error, so the config can skip that unit and the error can be reported
     * if no replacement exists.
     */
    private void executeLoad(String failId, String failPlatform, ZjAdError error) {
        // The type string is fixed to "rewardVideo" for the lookup.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "rewardVideo", failId, failPlatform);
        if (adConfig != null && adConfig.isValid()) {
            // 失败时跳过之前失败过的ID
            if (errorIdCache != null && errorIdCache.contains(adConfig.platformPosId)) {
                // The failing adapter's own error is preferred; code 999999 is used only when no
                // error came with the failure.
                if (error != null) {
                    onZjAdError(error);
                } else {
                    this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
                }
                return;
            }

            Log.d("test", "ZjRewardVideoAd.adConfig.platform" + adConfig.platform);
            // A fallback never reloads the adapter that failed.
            adapter = null;
            if (adConfig.platform.equals("gdt")) {
                adapter = new GdtRewardVideoAd(activity, adConfig.platformPosId, adListener, volumeOn);
                // The adapter hands its platform back in onAdLoadFail.
                adapter.platform = "gdt";
            } else if (adConfig.platform.equals("TT")) {
                adapter = new TtRewardVideoAd(activity, adConfig.platformPosId, adListener, volumeOn);
                adapter.platform = "TT";
            } else if (adConfig.platform.equals("ks")) {
                adapter = new RewardVideoAd(activity, adConfig.platformPosId, adListener, volumeOn);
                adapter.platform = "ks";
            } else if (adConfig.platform.equals("ZJ")) {
                // no adapter is created for this platform
            }

            // Extra fields are set before loadAd so the adapter knows its parent posId and reports
            // a load failure back to onAdLoadFail.
            if (adapter != null) {
                adapter.adId = this.posId;
                adapter.failListener = this;
                adapter.loadFailPending = true;
                // The values set on this wrapper before loadAd reach the reward report.
                adapter.setUserId(userId);
                adapter.setRewardName(rewardName);
                adapter.setRewardAmount(rewardAmount);
                adapter.setExtra(extra);
                adapter.loadAd();
            } else {
                // No adapter for this platform (ZJ or an unknown one): the load ends with an error.
                this.onZjAdError(error != null ? error : new ZjAdError(999999, "未找到广告位"));
            }
        } else {
            // No usable config, either at first load or after a failure, ends the load with the
            // passed error or code 999999.
            if (error != null) {
                this.onZjAdError(error);
            } else {
                this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        }
    }

    @Override
    public void loadAd() {
        // The load is only marked pending here; onSdkInitComplete runs it once the init broadcast
        // arrives.
        if (!ZjSdkConfig.hasInit) {
            this.hasPreload = true;
        } else {
            this.executeLoad(null, null, null);
        }
    }

    @Override
    public void onAdLoadFail(String adUnitId, String platform, ZjAdError error) {
        // Created lazily on the first failure.
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        if (!errorIdCache.contains(adUnitId)) {
            errorIdCache.add(adUnitId);
            executeLoad(adUnitId, platform, error);
        } else {
            onZjAdError(error);
        }
    }

    @Override
    public void showAD() {
        // Shows whatever adapter loaded last, which may be a fallback rather than the first unit.
        if (adapter != null) {
            adapter.showAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (adapter != null) {
            adapter.showAD(activity);
        }
    }

    @Override
    public void setRewardAmount(int amount) {
        // Kept on the base so adapters built later by executeLoad also get it, and pushed into the
        // current adapter if one exists. The three setters below follow the same rule.
        super.setRewardAmount(amount);
        if (this.adapter != null) {
            this.adapter.setRewardAmount(amount);
        }
    }

    @Override
    public void setRewardName(String name) {
        super.setRewardName(name);
        if (this.adapter != null) {
            this.adapter.setRewardName(name);
        }
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        if (this.adapter != null) {
            this.adapter.setUserId(userId);
        }
    }

    @Override
    public void setExtra(String customData) {
        super.setExtra(customData);
        if (this.adapter != null) {
            this.adapter.setExtra(customData);
        }
    }

    @Override
    public long getExpireTimestamp() {
        // -1 means no adapter exists yet.
        return adapter != null ? adapter.getExpireTimestamp() : -1;
    }

    @Override
    public boolean hasShown() {
        // Without an adapter the ad counts as not shown.
        return adapter != null ? adapter.hasShown() : false;
    }

    /******************* 预加载 start ***************************/

    @Override
    public void onSdkInitComplete(boolean success) {
        // The receiver is unregistered and cleared first, so the one-time init message triggers at
        // most one load. The success flag is not checked, so a pending load runs either way.
        if (activity != null && this.initMessageReceiver != null) {
            activity.unregisterReceiver(this.initMessageReceiver);
            this.initMessageReceiver = null;
        }
        // The flag is cleared before loading, so a second init broadcast cannot start a second
        // load.
        if (hasPreload) {
            hasPreload = false;
            this.executeLoad(null, null, null);
        }
    }

    private void registerSdkInitMessage(Activity activity) {
        // Prevents a double registration, and skips registration when there is no activity to
        // register on.
        if (this.initMessageReceiver != null || activity == null) {
            return;
        }
        this.initMessageReceiver = new SdkInitReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ZJSDK_Message_SdkInitComplete");
        activity.registerReceiver(this.initMessageReceiver, filter);
    }

    /**
     * True only between a loadAd made before init and the init broadcast.
     */
    boolean hasPreload;
    boolean reloadCount;
    /**
     * Non-null only while registered on the activity.
     */
    SdkInitReceiver initMessageReceiver;
    /**
     * Unit ids that failed for this instance. Nothing in this class removes entries, so they stay
     * skipped for later loadAd calls too.
     */
    HashSet<String> errorIdCache;
    /**
     * Replaced on every executeLoad; set to null when no platform matched.
     */
    private ZjRewardVideoAdBase adapter;

    /******************* 预加载 end ***************************/
}
