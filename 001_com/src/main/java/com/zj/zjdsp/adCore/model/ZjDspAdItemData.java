/*
 * One ad parsed from a JSON object; optString turns a missing key into "", which the renderer
 * treats as no image or no link.
 */
package com.zj.zjdsp.adCore.model;

import org.json.JSONObject;

/**
 * DSP服务端返回的一条广告：展示的图片地址与点击打开的链接
 */
public class ZjDspAdItemData {
    public final String imageUrl;
    public final String clickUrl;

    public ZjDspAdItemData(JSONObject json) {
        this.imageUrl = json.optString("imageUrl");
        this.clickUrl = json.optString("clickUrl");
    }
}
