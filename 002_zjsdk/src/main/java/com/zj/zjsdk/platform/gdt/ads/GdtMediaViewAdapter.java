/*
 * Wraps a GDT MediaView so the SDK's media view can host it. The same MediaView instance is
 * returned as the container for the life of the adapter, and GdtNativeAdAdapter casts that
 * container back to MediaView when it binds media.
 */
package com.zj.zjsdk.platform.gdt.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;
import com.zj.zjsdk.ad.natives.base.MediaViewAdapter;

/**
 * The GDT media view that ZjMediaView holds; a GDT ad's media is bound to it.
 */
public class GdtMediaViewAdapter implements MediaViewAdapter {
    private final MediaView mediaView;

    public GdtMediaViewAdapter(Context context) {
        mediaView = new MediaView(context);
    }

    @Override
    public ViewGroup getContainer() {
        return mediaView;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns a new params object on each call, filling the parent in both directions.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public String getContentClassName() {
        // This is the class name of the hosted view, not of this adapter.
        return MediaView.class.getName();
    }
}
