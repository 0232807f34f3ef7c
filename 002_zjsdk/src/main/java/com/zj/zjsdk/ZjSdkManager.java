/*
 * Process-wide singleton that launches the game activity and relays the game's messages to the
 * host app's ZjH5ContentListener. A ZjMessageReceiver for action "ZJSDK_Message" is registered on
 * the context passed to onResume, with this manager as its event listener. Each event callback
 * forwards to the current listener, if there is one, and uses the stored ZjUser instead of the uid
 * it receives. onResume and onPause bracket the period in which events are delivered, and playGame
 * calls onResume itself before starting the activity.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zj.zjsdk.core.receiver.ZjMessageReceiver;

/**
 * SDK管理器
 */
public class ZjSdkManager implements ZjMessageReceiver.ZjEventListener {
    private static final String TAG = ZjSdkManager.class.getSimpleName();
    private static ZjSdkManager instance = null;
    private Context context;

    private ZjH5ContentListener sdkListener;
    private ZjMessageReceiver msgBridge;
    private ZjUser user;
    public String appID;

    private ZjSdkManager() {
    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ZjSdkManager instance() {
        if (instance == null) {
            instance = new ZjSdkManager();
        }
        return instance;
    }

    private void registerBridge(Context context) {
        ZjMessageReceiver receiver = new ZjMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ZJSDK_Message");
        // Only this app's own broadcasts (the game page's messages) reach the bridge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        this.msgBridge = receiver;
    }

    /**
     * Uses the stored receiver. Clearing it lets onResume know that a new one is needed.
     */
    private void unregisterBridge(Context context) {
        ZjMessageReceiver receiver = this.msgBridge;
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
        this.msgBridge = null;
    }

    @Override
    public void onGameExit(int uid) {
        if (this.sdkListener != null) {
            this.sdkListener.onGameExit(this.user);
        }
        Log.i(TAG, "onGameExit");
    }

    @Override
    public void onZjAdLoaded(String adId) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdLoaded(adId);
        }
        Log.i(TAG, "onZjAdLoaded");
    }

    @Override
    public void onZjAdReward(String adId) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdReward(adId);
        }
    }

    @Override
    public void onZjAdReward(int uid, int rewardIntegral) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdReward(this.user, rewardIntegral);
        }
        Log.i(TAG, "onZjAdReward");
    }

    @Override
    public void onZjAdClick() {
        if (this.sdkListener != null) {
            this.sdkListener.onZjAdClick();
        }
        Log.i(TAG, "onZjAdClick");
    }

    @Override
    public void onIntegralExpend(int uid, int integralExpend) {
        if (this.sdkListener != null) {
            this.sdkListener.onIntegralExpend(this.user, integralExpend);
        }
        Log.i(TAG, "onIntegralExpend");
    }

    @Override
    public void onIntegralNotEnough(int uid, int needIntegral) {
        if (this.sdkListener != null) {
            this.sdkListener.onIntegralNotEnough(this.user, needIntegral);
        }
        Log.i(TAG, "onIntegralNotEnough");
    }

    @Override
    public void onZjUserBehavior(String behavior) {
        if (this.sdkListener != null) {
            this.sdkListener.onZjUserBehavior(behavior);
        }
        Log.i(TAG, "onZjUserBehavior");
    }

    /**
     * Unregisters from the context stored at resume time, not the one passed here, and drops the
     * listener. The stored context is kept, so a later onResume with that same context registers
     * again.
     */
    public void onPause(Context context) {
        unregisterBridge(this.context);
        this.sdkListener = null;
    }

    /**
     * With the same context, it registers only when the receiver was cleared, which avoids a
     * double registration. With a new context, the old receiver is first removed from the old
     * context and then one is registered on the new one.
     */
    public void onResume(Context context, ZjH5ContentListener listener) {
        this.sdkListener = listener;
        if (this.context == context) {
            if (this.msgBridge == null) {
                registerBridge(context);
            }
        } else {
            if (this.context != null && this.msgBridge != null) {
                unregisterBridge(this.context);
            }
            this.context = context;
            registerBridge(context);
        }
    }

    public void playGame(Context context, ZjH5ContentListener sdkListener, ZjUser user, String url, String adId) {
        // Resuming first makes the receiver and listener live before the game can broadcast.
        this.onResume(context, sdkListener);
        this.user = user;
        Intent intent = new Intent(context, ZjGameActivity.class);
        intent.addCategory("zjSdk__GameCategory");
        Bundle mBundle = new Bundle();
        mBundle.putString("uId", user.userID);
        mBundle.putString("uName", user.userName);
        mBundle.putString("uAvatar", user.userAvatar);
        mBundle.putInt("uIntegral", user.userIntegral);
        mBundle.putString("ext", user.ext);
        mBundle.putString("url", url);
        // A null ad id is sent as an empty string. appID is whatever ZjSdk.init stored, or null if
        // init was not called.
        if (adId == null) adId = "";
        mBundle.putString("adId", adId);
        mBundle.putString("appId", appID);
        intent.putExtras(mBundle);

        context.startActivity(intent);
    }

}
