/*
 * Binds the base logger to its fixed log upload endpoint and the given callback.
 */
package com.zj.zjsdk.report;

import com.zj.zjsdk.core.net.BaseLogger;

/**
 * @Describe 日志上传器
 */

public final class LogReporter extends BaseLogger {
    public LogReporter(LogCallback callback) {
        super(callback, "https://ads.example/api/app/v2/log");
    }
}
