package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for the TT ad SDK's self-rendered ad (a plain stand-in, not the SDK): a placeholder view,
 * a title and a button text; registered views report their taps.
 */
public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    final View adView;

    TTNativeAd(Context context) {
        adView = AdPlaceholder.page(context, StandIn.COLOR, null, null, null);
    }

    public View getAdView() {
        return adView;
    }

    public String getTitle() {
        return "广告";
    }

    public String getButtonText() {
        return "查看详情";
    }

    /** Taps on clickViews and creativeViews reach listener; the show is reported next. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        StandIn.MAIN.post(() -> listener.onAdShow(this));
    }

    /** The stand-in downloads nothing. */
    public void setActivityForDownloadApp(Activity activity) {
    }
}
