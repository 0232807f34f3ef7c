/*
 * Holds shared constants: ad position ids, integer codes that components exchange (WebActivity
 * reads Code_PAGE_Title as a Handler message's what), a SharedPreferences key, and the base URLs
 * of five tabs.
 */
package com.selnodex.utils;

public class InConstant {
    /**
     * Not final, so these ids can be replaced at runtime; SplashActivity falls back to AD_F_ID
     * when no position id is passed.
     */
    public static String AD_APP_ID = "YOUR_AD_APP_ID";
    public static String AD_I_ID = "YOUR_AD_I_ID";
    public static String AD_R_ID = "YOUR_AD_R_ID";
    public static String AD_F_ID = "YOUR_AD_F_ID";
    /**
     * Several codes share values. Code_AD_OnAdLoaded, Code_AD_I and Code_PAGE_ERR are all 1005,
     * for example, so a handler can tell them apart only by knowing which sender the message came
     * from.
     */
    public static final int Code_AD_OnAdClose = 1001;
    public static final int Code_AD_OnAdShowError = 1002;
    public static final int Code_AD_OnAdReward = 1003;
    public static final int Code_AD_OnAdShow = 1004;
    public static final int Code_AD_OnAdLoaded = 1005;
    public static final int Code_AD_OnFail = 1006;
    public static final int Code_AD_OnAdClick = 1007;
    public static final int Code_AD_OnAdVideoComplete = 1008;
    public static final int Code_AD_I = 1005;
    public static final int Code_AD_RV = 1004;
    public static String USER_INFO = "USER_INFO";
    public static final int Code_PAGE_ERR = 1005;
    public static final int Code_IMAG_URL = 1003;
    public static final int Code_VIDEO_URL = 1004;

    /**
     * Base pages for five tabs.
     */
    public static final String tab1 = "http://4g.aks.gov.cn/";
    public static final String tab2 = "http://www.aks.gov.cn/";
    public static final String tab3 = "http://4g.aks.gov.cn/zfxx/index.html";
    public static final String tab4 = "http://4g.aks.gov.cn/wsfw/index.html";
    public static final String tab5 = "http://4g.aks.gov.cn/zmhd/index.html";
    public static final int Code_PageFinished = 1001;
    public static final int Code_PageStarted = 1000;
    public static final int Code_PageProgress = 1002;
    public static final int Code_PAGE_HISTORY = 1006;
    public static final int Code_PAGE_Title = 1007;
    public static final int Code_AD_OnSuccess = 100;

}
