package com.zj.zjsdk.ad.express;

import com.zj.zjsdk.ad.ZjAdListener;

/**
 * 全屏视频信息流模板广告回调
 */
public interface ZjExpressFullVideoFeedListener extends ZjAdListener {
}
