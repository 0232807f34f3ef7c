/*
 * Statistics uploads reuse BaseLogger's background POST unchanged; only the callback type is
 * narrowed.
 */
package com.zj.zjsdk.core.net;

/**
 * 统计上传：与日志相同的后台POST
 */
public class BaseStatistics extends BaseLogger {

    public BaseStatistics(StatisticsCallback callback, String url) {
        super(callback, url);
    }

    public interface StatisticsCallback extends LogCallback {
    }
}
