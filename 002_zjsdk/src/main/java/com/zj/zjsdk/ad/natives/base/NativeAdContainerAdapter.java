package com.zj.zjsdk.ad.natives.base;

import android.view.ViewGroup;

/**
 * The platform's ad container that ZjNativeAdContainer holds inside itself.
 */
public interface NativeAdContainerAdapter {
    ViewGroup getContainer();

    ViewGroup.LayoutParams getLayoutParams();
}
