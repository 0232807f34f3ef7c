/*
 * Base for native ads that keeps the activity, position id and listener, with an empty loadAd
 * hook; results reach the listener through onZjNativeAdLoaded and onZjAdError, which do nothing
 * when the listener is null.
 */
package com.zj.zjsdk.ad.natives.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;

public abstract class BaseNativeAd {

	protected Activity activity;
	protected ZjNativeAdListener listener;
	protected String posId;

	public BaseNativeAd(Activity activity, String posId,
			ZjNativeAdListener listener) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	public Activity getActivity() {
		return activity;
	}

	public void loadAd() {

	}

	public void onZjNativeAdLoaded(ZjNativeAdData ad) {
		if (listener != null) {
			listener.onZjNativeAdLoaded(ad);
		}
	}

	protected void onZjAdError(ZjAdError error) {
		if (listener != null) {
			listener.onZjAdError(error);
		}
	}
}
