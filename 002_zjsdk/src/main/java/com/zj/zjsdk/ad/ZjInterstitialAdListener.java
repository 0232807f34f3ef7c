/*
 * Interstitial callbacks: the ZjAdListener events plus a close notice.
 */
package com.zj.zjsdk.ad;

public interface ZjInterstitialAdListener extends ZjAdListener {
    void onZjAdClosed();
}
