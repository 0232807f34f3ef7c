/*
 * Base for express full-screen video feed ads: the constructors record the activity, position id,
 * optional view size and feed listener, and fix adType, while loadAd and onResume are empty hooks
 * for subclasses to fill in.
 */
package com.zj.zjsdk.ad.express.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseExpressFullVideoAd {

	protected Activity activity;
	protected String posId;
	protected ZjExpressFeedFullVideoListener adListener;
	protected ZjSize viewSize;

	protected String adType;

	/**
	 * Not assigned in this class, unlike adListener, so it stays null unless a subclass sets it.
	 */
	protected ZjAdListener baseAdListener;
	protected JSONObject params;

	public BaseExpressFullVideoAd(Activity activity, String posId,
			ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
		super();
		this.activity = activity;
		this.posId = posId;
		this.adType = "ExpressFullVideoFeedAd";
		this.adListener = adListener;
		this.viewSize = viewSize;
	}

	/**
	 * 不指定viewSize，viewSize为null
	 */
	public BaseExpressFullVideoAd(Activity activity, String posId,
			ZjExpressFeedFullVideoListener adListener) {
		this(activity, posId, null, adListener);
	}

	public void onResume(List<ZjExpressFeedFullVideoAd> adList) {

	}
	
	/**
	 * 加载一条广告
	 */
	public void loadAd(){
		// Requests one ad by delegating to loadAd(int), so overriding only the counted form
		// changes both entry points.
		loadAd(1);
	}

	public void loadAd(int adNum) {

	}

}
