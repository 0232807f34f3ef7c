package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK's media view (plain stand-in of an ad service): where a bound
 * self-rendered ad shows its media (NativeUnifiedADData.bindMediaView).
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
