package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK's native ad container (plain stand-in of an ad service): the layout
 * a self-rendered ad is bound to (NativeUnifiedADData.bindAdToView).
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
