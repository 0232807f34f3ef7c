/*
 * Singleton that starts one ConfigFetchTask per ad id with ZjSdkConfig's current params and
 * receives results through BaseLogger.LogCallback. taskPool holds the ids whose fetches are still
 * in flight.
 */
package com.zj.zjsdk.core;

import android.util.Log;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.net.BaseLogger;
import com.zj.zjsdk.core.task.ConfigFetchTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TaskManager implements BaseLogger.LogCallback {
	
	private static TaskManager instance = null;
	private Map<String, ConfigFetchTask> taskPool = new HashMap<String, ConfigFetchTask>();
	
	public static TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	private TaskManager() {
		super();
	}
	
	public final void pushQuery(String adId) {
		Log.d("test", "testload.pushQuery="+adId);
		Log.d("test", "testload.taskPool="+taskPool.toString());
		// The pool entry is added before execute, so a second call for the same id while the fetch
		// is running only logs and returns.
		if(!taskPool.containsKey(adId)) {
			ConfigFetchTask task = new ConfigFetchTask(this);
			task.setQuery(adId);
			taskPool.put(adId, task);
			Map<String, String> params = ZjSdkConfig.instance().getParams();
			task.execute(params);
		}else{
			Log.d("test", "testload.pushQuery111="+adId);
		}
	}

	@Override
	public final void requestTaskResult(JSONObject result, String adId) {
		// The id is freed even when the result is null, so a later pushQuery can retry; only
		// non-null results update the config.
		if(taskPool.containsKey(adId)) taskPool.remove(adId);
		if(result != null && adId != null)
			ZjSdkConfig.instance().updateAdConfig(adId, result);
	}

}
