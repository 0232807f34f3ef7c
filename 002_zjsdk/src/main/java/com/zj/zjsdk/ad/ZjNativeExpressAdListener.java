/*
 * Native express callbacks: the ZjAdListener events plus a close notice.
 */
package com.zj.zjsdk.ad;

public interface ZjNativeExpressAdListener extends ZjAdListener {
    void onZjAdClosed();
}
