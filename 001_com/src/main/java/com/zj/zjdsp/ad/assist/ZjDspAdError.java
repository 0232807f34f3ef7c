/*
 * An error code and its message, both fixed at construction.
 */
package com.zj.zjdsp.ad.assist;

/**
 * DSP广告错误：错误码与说明
 */
public class ZjDspAdError {
    public final int code;
    public final String message;

    public ZjDspAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
