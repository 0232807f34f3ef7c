/*
 * An immutable width and height pair for an ad view's size. No unit or range is checked.
 */
package com.zj.zjsdk.ad;

/**
 * 广告视图尺寸
 */
public class ZjSize {
    private final int width;
    private final int height;

    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
