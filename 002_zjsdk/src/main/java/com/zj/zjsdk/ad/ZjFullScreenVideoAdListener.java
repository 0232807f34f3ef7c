/*
 * Full-screen video callbacks: the ZjAdListener events plus close, caching and completion.
 */
package com.zj.zjsdk.ad;

public interface ZjFullScreenVideoAdListener extends ZjAdListener {
    void onZjAdClosed();

    void onZjAdVideoCached();

    void onZjAdVideoComplete();
}
