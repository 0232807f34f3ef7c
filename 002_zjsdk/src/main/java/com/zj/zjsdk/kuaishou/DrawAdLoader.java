/*
 * Requests Kuaishou draw ads for a numeric position id, wraps each returned KsDrawAd in an
 * ExpressFeedAd bound to the activity, and delivers the list to the
 * ZjExpressFeedFullVideoListener. The loading flag is set when a request starts and cleared by
 * either result callback, so this loader has at most one request in flight at a time.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.express.base.BaseExpressFullVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe Feed流
 */
public final class DrawAdLoader extends BaseExpressFullVideoAd implements KsLoadManager.DrawAdListener {
    /**
     * True between a request and its result or error; while it is true, further loadAd calls are
     * ignored and produce no callback.
     */
    private boolean loading = false;

    public DrawAdLoader(Activity activity, String posId, ZjSize adSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, adSize, adListener);
    }

    @Override
    public final void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int adCount) {
        if (!loading) {
            loading = true;

            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(adCount).build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, this);
        }
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        loading = false;
        if (list != null && !list.isEmpty()) {
            List<ZjExpressFeedFullVideoAd> expressAdList = new ArrayList<>();
            for (KsDrawAd item : list) {
                expressAdList.add(new ExpressFeedAd(activity, item));
            }
            if (adListener != null) {
                adListener.onZjFeedFullVideoLoad(expressAdList);
            }
        } else if (adListener != null) {
            // A null or empty result is reported as an error rather than as an empty list.
            adListener.onZjAdError(new ZjAdError(99999, "广告数据为空"));
        }
    }

    @Override
    public void onError(int code, String message) {
        loading = false;
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(code, message));
        }
    }
}
