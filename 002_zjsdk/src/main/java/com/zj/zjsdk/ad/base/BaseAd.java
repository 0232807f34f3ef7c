/*
 * Common base for ad types that holds the hosting activity, ad position id, listener, type and
 * extra parameters. It turns SDK-side failure conditions into ZjAdError callbacks. Subclasses call
 * the protected on* methods to forward lifecycle events, and each of those is dropped silently
 * when no listener was supplied.
 */
package com.zj.zjsdk.ad.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdListener;

import org.json.JSONObject;

/**
 * 广告基类
 */
public abstract class BaseAd {
	
	protected Activity activity;
	protected String posId;// 广告ID
	protected ZjAdListener baseAdListener;
	protected String adType;
	protected JSONObject params;

	public BaseAd(Activity activity, String adId, ZjAdListener listener) {
		this.activity = activity;
		this.posId = adId;
		this.baseAdListener = listener;
	}
	
	/**
	 * Default extension value of -1, returned unless a subclass overrides this method.
	 */
	public int getExt() {
		return -1;
	}
	
	/**
	 * Each of these helpers reports a fixed error code and message through onZjAdError, so the
	 * same null-listener check applies to them.
	 */
	protected void zjAdNotFound() {
		onZjAdError(new ZjAdError(999000, "未找到广告位"));
	}
	
	protected void zjAdNotLoaded() {
		onZjAdError(new ZjAdError(999001, "广告尚未加载成功！"));
	}
	
	protected void zjAdHasInvalid() {
		onZjAdError(new ZjAdError(999003, "广告已过期，请重新请求广告后进行广告展示！"));
	}

	protected void zjAdHasShown() {
		onZjAdError(new ZjAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
	}

	protected void zjAdRenderFail() {
		onZjAdError(new ZjAdError(999004, "广告渲染失败！"));
	}
	
	protected void onZjAdLoaded() {
		if (baseAdListener != null) {
			baseAdListener.onZjAdLoaded();
		}
	}

	protected void onZjAdShow() {
		if (baseAdListener != null) {
			baseAdListener.onZjAdShow();
		}
	}

	protected void onZjAdError(ZjAdError error) {
		if (baseAdListener != null) {
			baseAdListener.onZjAdError(error);
		}
	}

	protected void onZjAdClicked() {
		if (baseAdListener != null) {
			baseAdListener.onZjAdClicked();
		}
	}

}
