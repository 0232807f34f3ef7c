/*
 * Broadcast receiver that turns intents with action ZJSDK_Message into calls on one
 * ZjEventListener, chosen by the string extra "event". Each branch reads its own extras, with
 * missing ints defaulting to 0, and skips the call when no listener was given. Unknown events and
 * other actions are ignored.
 */
package com.zj.zjsdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 接收SDK消息广播，并分发给监听器
 */
public final class ZjMessageReceiver extends BroadcastReceiver{
	
	private ZjEventListener listener;
	
	public ZjMessageReceiver(ZjEventListener listener){
		super();
		this.listener = listener;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d("test", "onZjAdaction="+action);
		if(action.equals("ZJSDK_Message")){
			String event = intent.getStringExtra("event");
			// uid is read for every event, but only the integral, game-exit and uid-reward
			// callbacks use it.
			int uid = intent.getIntExtra("uid", 0);
			if (event.equals("integralNotEnough")) {
				int needIntegral = intent.getIntExtra("needIntegral", 0);
				if (listener != null) listener.onIntegralNotEnough(uid, needIntegral);
			} else if(event.equals("integralExpend")) {
				int integralExpend = intent.getIntExtra("integralExpend", 0);
				if (listener != null) listener.onIntegralExpend(uid, integralExpend);
			} else if(event.equals("gameExit")){
				if (listener != null) listener.onGameExit(uid);
			} else if(event.equals("onZjAdReward")) {
				int rewardIntegral = intent.getIntExtra("rewardIntegral", 0);
				if (listener != null) listener.onZjAdReward(uid, rewardIntegral);
			} else if(event.equals("onZjAdReward1")) { 
				String adId = intent.getStringExtra("adId");
				if (listener != null) listener.onZjAdReward(adId);
			} else if(event.equals("onZjAdLoaded1")) {
				String adId = intent.getStringExtra("adId");
				if (listener != null) listener.onZjAdLoaded(adId);
			} else if(event.equals("onZjAdClick1")) {
				if (listener != null) listener.onZjAdClick();
			} else if (event.equals("onZjUserBehavior")) {
				String behavior = intent.getStringExtra("behavior");
				if (listener != null) listener.onZjUserBehavior(behavior);
			}
		}
	}
	
	/**
	 * Callbacks the host implements; the int-argument ones receive the uid from the broadcast.
	 */
	public static interface ZjEventListener {

		void onIntegralExpend(int uid, int integralExpend);

		void onIntegralNotEnough(int uid, int needIntegral);

		void onGameExit(int uid);

		void onZjAdReward(int uid, int rewardIntegral);
		
		void onZjAdReward(String adId);
		
		void onZjAdLoaded(String adId);
		
		void onZjAdClick();
		
		void onZjUserBehavior(String behavior);
		
	}
	
}
