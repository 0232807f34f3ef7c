package com.zj.zjsdk.ad.natives.base;

import android.view.ViewGroup;

/**
 * The platform's media view that ZjMediaView holds inside itself.
 */
public interface MediaViewAdapter {
    ViewGroup getContainer();

    ViewGroup.LayoutParams getLayoutParams();

    /**
     * The class name of the platform's own media content, which ZjMediaView adds to itself directly.
     */
    String getContentClassName();
}
