package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MBridge native ad loader (no ad service behind it). A load fills when the unit
 * id is all digits, with "ad_num" campaigns (at least one); any other id answers a load error.
 * Answers come on the main looper, never inside the load call. A view registered for a campaign
 * reports its attachment as the impression, and taps on its click views as clicks.
 */
public class MBNativeHandler {
    private static final String UNIT_ID = "unit_id";
    private static final int NATIVE = 1;

    private final Map<String, Object> properties;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put(UNIT_ID, unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                Object unitId = properties.get(UNIT_ID);
                if (unitId == null || !String.valueOf(unitId).matches("[0-9]+")) {
                    listener.onAdLoadError("no ad fill");
                    return;
                }
                Object num = properties.get("ad_num");
                int count = num instanceof Integer ? Math.max(1, (Integer) num) : 1;
                List<Campaign> campaigns = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    campaigns.add(new Campaign());
                }
                listener.onAdLoaded(campaigns, NATIVE);
            }
        });
    }

    public void registerView(View view, List<View> clickViews, final Campaign campaign) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClick(campaign);
                }
            });
        }
        if (view.isAttachedToWindow()) {
            impression();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    impression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void impression() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoggingImpression(NATIVE);
            }
        });
    }

    public void release() {
        listener = null;
    }
}
