/*
 * An immutable pair of error code and message passed to ad error callbacks. For example,
 * MBNativeAd reports 1001 when a load fails.
 */
package com.zj.zjsdk.ad;

/**
 * 广告错误信息
 */
public class ZjAdError {
    private final int errorCode;
    private final String errorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
