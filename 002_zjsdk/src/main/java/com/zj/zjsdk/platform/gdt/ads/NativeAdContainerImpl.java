/*
 * Holds one GDT NativeAdContainer for the SDK's native ad container to host. The same instance is
 * returned on every call, and GdtNativeAdAdapter unwraps it and casts it back to NativeAdContainer
 * when it binds an ad.
 */
package com.zj.zjsdk.platform.gdt.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zj.zjsdk.ad.natives.base.NativeAdContainerAdapter;

/**
 * The GDT native ad container that ZjNativeAdContainer holds; GDT ads are bound to it.
 */
public class NativeAdContainerImpl implements NativeAdContainerAdapter {
    private final NativeAdContainer container;

    public NativeAdContainerImpl(Context context) {
        container = new NativeAdContainer(context);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns a new params object on each call, filling the parent in both directions.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
