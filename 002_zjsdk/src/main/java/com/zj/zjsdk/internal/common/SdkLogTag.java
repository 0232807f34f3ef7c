package com.zj.zjsdk.internal.common;

/**
 * 日志标签名
 */
public final class SdkLogTag {
}
