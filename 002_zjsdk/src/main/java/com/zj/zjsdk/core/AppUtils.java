/*
 * Static helpers that read app and process facts from an Android Context: label, version name,
 * package name and process names. The Context readers catch any exception, print its stack trace
 * and return null, so callers must handle a null result. getCurrentProcessName instead returns an
 * empty string for a null context or on failure, and it is the only accessor not synchronized on
 * the class.
 */
package com.zj.zjsdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;

import java.util.List;

public class AppUtils {
	
    private static final String TAG = AppUtils.class.getSimpleName();

    public static synchronized String getSdkVersion() {
		return "2.0";
	}

	public static synchronized String getAppLabel(Context context) {
    	String appLabel = null;
        try {
            // Looks up this app's own package info with flags 0, then resolves the human-readable
            // label through the package manager.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appLabel = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appLabel;
    }

    public static synchronized String getVersionName(Context context) {
    	String versionName = null;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static synchronized String getPackageName(Context context) {
    	String packageName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static synchronized String getApplicationProcessName(Context context) {
        String appProcessName = null;
        try {
            // Reads the process name declared for the application, which can differ from the
            // process actually running; getCurrentProcessName gives the live one.
            ApplicationInfo appinfo = context.getApplicationInfo();
            appProcessName = appinfo.processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appProcessName;
    }

    public static synchronized String getSdkPackageName() {
    	// Depends on SdkLauncher's context having been set first; if it is still null, the lookup
    	// fails inside getPackageName's try and null is returned.
    	return getPackageName(SdkLauncher.getInstance().context);
    }

    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }
        String processName = "";
        try {
        	final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            int pid = Process.myPid();
            // Takes the name of the running-process entry whose pid matches this process; if none
            // matches, the result stays empty.
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }
    
}
