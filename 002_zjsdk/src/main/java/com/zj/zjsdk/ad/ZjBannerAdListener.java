/*
 * Banner callbacks: the ZjAdListener events plus a close notice.
 */
package com.zj.zjsdk.ad;

public interface ZjBannerAdListener extends ZjAdListener {
    void onZjAdClosed();
}
