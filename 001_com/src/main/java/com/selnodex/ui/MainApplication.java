/*
 * Application class that initializes the ZjSdk ad SDK with InConstant.AD_APP_ID each time a
 * process of the app starts.
 */
package com.selnodex.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.selnodex.utils.InConstant;
import com.zj.zjsdk.ZjSdk;

import java.util.List;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ZjSdk.init(this, InConstant.AD_APP_ID);
    }

    /**
     * True only in the app's main process: the running processes are scanned for one with this pid
     * and the application's process name. An empty list gives false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
