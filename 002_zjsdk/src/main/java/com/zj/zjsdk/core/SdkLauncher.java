/*
 * Process-wide singleton that starts the SDK platforms once the current process name is known.
 * ProcessNameTask looks the name up off the main thread and hands it to loadSdk. loadSdk skips
 * processes listed in skipProcessNames; otherwise it gives PlatformLoader the context and appId,
 * loads its platform config, checks the platforms and initialises them only when that check
 * passes. context and appId must be set before loadSdk runs.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.os.AsyncTask;

import com.zj.zjsdk.core.platform.PlatformChecker;
import com.zj.zjsdk.core.platform.PlatformLoader;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.Arrays;

/**
 * SDK启动器
 */
public final class SdkLauncher implements SdkLoadCallback {
	
	public Context context;
	public String appId;
	
	String currentProcessName;
	public String[] skipProcessNames;
	
	private static SdkLauncher instance = null;

	public static SdkLauncher getInstance() {
		if (instance == null) {
			instance = new SdkLauncher();
		}
		return instance;
	}
	
	/// private constructor
	private SdkLauncher() {
		super();
	}
	
	public static void setDebug(boolean isDebug) {
		ZjSdkConfig.isDebug = isDebug;
	}

	@Override
	public final void loadSdk(String processName) {
		currentProcessName = processName;
		// Nothing is loaded for a null name; an empty string is not null and still passes this
		// check.
		if(processName != null){
			// 当前进程不在列表中时才加载各平台
			if(skipProcessNames == null || skipProcessNames.length <= 0 || !Arrays.asList(skipProcessNames).contains(processName)) {
				PlatformLoader loader = PlatformLoader.getInstance();
				loader.context = context;
				loader.appId = appId;
				loader.platformConfig.load(context, appId, loader);
				loader.platformsAvailable = PlatformChecker.checkPlatforms(loader.platformConfig.getPlatforms(), context);
				if (loader.platformsAvailable) {
					loader.initPlatforms(true);
				}
			}
		}
	}
	
    public final class ProcessNameTask extends AsyncTask {

        SdkLoadCallback callback;
        Context context;
        
        public ProcessNameTask(SdkLoadCallback callback, Context context) {
        	this.callback = callback;
            this.context = context;
        }
        
        @Override
        protected final Object doInBackground(Object[] params) {
            return AppUtils.getCurrentProcessName(context);
        }
        
        @Override
        protected final void onPostExecute(Object result) {
        	// Runs on the main thread after doInBackground; the result is the process-name string,
        	// cast back from the raw AsyncTask type.
        	this.callback.loadSdk((String) result);
            super.onPostExecute(result);
        }
    }

}
