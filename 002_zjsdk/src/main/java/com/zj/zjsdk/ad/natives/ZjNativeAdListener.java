/*
 * Native ad callbacks: either one bindable ZjNativeAdData, or an error.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdListener {
    void onZjNativeAdLoaded(ZjNativeAdData ad);

    void onZjAdError(ZjAdError error);
}
