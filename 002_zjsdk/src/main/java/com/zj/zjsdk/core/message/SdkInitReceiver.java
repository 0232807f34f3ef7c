/*
 * Passes the init-complete broadcast sent by PlatformLoader.initPlatforms on to a listener,
 * together with its success flag.
 */
package com.zj.zjsdk.core.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收SDK初始化完成广播 ZJSDK_Message_SdkInitComplete
 */
public final class SdkInitReceiver extends BroadcastReceiver {
    private final Listener listener;

    public SdkInitReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            // A broadcast without the success extra reads as false, and a null listener ignores
            // it.
            listener.onSdkInitComplete(intent.getBooleanExtra("success", false));
        }
    }

    public interface Listener {
        void onSdkInitComplete(boolean success);
    }
}
