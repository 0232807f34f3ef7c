/*
 * Single-method callback that receives a process name and loads the SDK for it.
 */
package com.zj.zjsdk.core;

/**
 * 进程名取得后加载SDK
 */
public interface SdkLoadCallback {
    void loadSdk(String processName);
}
