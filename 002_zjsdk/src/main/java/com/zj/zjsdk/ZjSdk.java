/*
 * Static entry point for the SDK. init copies the context, the app id and the process names to
 * skip onto SdkLauncher. It also stores the app id on ZjSdkManager and ZjSdkConfig before starting
 * the launcher's process-name task. ZjSdkManager.playGame later passes that app id to the game
 * page.
 */
package com.zj.zjsdk;

import android.content.Context;

import com.zj.zjsdk.core.SdkLauncher;
import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * SDK启动器
 */
public class ZjSdk {
    /**
     * Returns the same singleton as ZjSdkManager.instance().
     */
    public static ZjSdkManager sdkManager() {
        return ZjSdkManager.instance();
    }

    /**
     * SDK启动函数
     *
     * @param context 应用程序上下文
     */
    public static void init(Context context, String appID) {
        init(context, appID, null);
    }

    /**
     * SDK启动函数
     *
     * @param context 应用程序上下文
     */
    public static void init(Context context, String appID, String[] skipProcessNames) {
        SdkLauncher launcher = SdkLauncher.getInstance();
        launcher.context = context;
        launcher.appId = appID;
        launcher.skipProcessNames = skipProcessNames;
        ZjSdkManager.instance().appID = appID;
        ZjSdkConfig.instance().zj_appId = appID;
        launcher.new ProcessNameTask(launcher, context).execute();
    }

    /**
     * 设置调试模式
     *
     * @param isDebug 调试模式标志
     */
    public static void setIsDebug(boolean isDebug) {
        SdkLauncher.setDebug(isDebug);
    }
}
