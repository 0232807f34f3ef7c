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
	
	public final void pushQuery(String query) {
		Log.d("test", "testload.pushQuery="+query);
		Log.d("test", "testload.taskPool="+taskPool.toString());
		if(!taskPool.containsKey(query)) {
			ConfigFetchTask task = new ConfigFetchTask(this);
			task.setQuery(query);
			taskPool.put(query, task);
			Map<String, String> params = ZjSdkConfig.instance().getParams();
			task.execute(params);
		}else{
			Log.d("test", "testload.pushQuery111="+query);
		}
	}

	@Override
	public final void requestTaskResult(JSONObject result, String query) {
		if(taskPool.containsKey(query)) taskPool.remove(query);
		if(result != null && query != null)
			ZjSdkConfig.instance().updateAdConfig(query, result);
	}

}
