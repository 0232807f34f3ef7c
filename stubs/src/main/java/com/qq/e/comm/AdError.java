package com.qq.e.comm;

/**
 * Stand-in for the GDT ad SDK's error value (plain stand-in of an ad service).
 */
public class AdError {
    /** No ad for this position id (the stand-in fills only all-digit ids). */
    public static final int NO_AD = 5004;
    public static final int NOT_INITIALIZED = 2003;
    public static final int NOT_LOADED = 4014;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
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
