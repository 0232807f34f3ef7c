/*
 * Binding puts a placeholder view into the container where the GDT SDK would place its ad mark,
 * and routes taps on it and on the click views to onADClicked. Exposure is reported on the next
 * main-looper turn after binding, not once the ad is actually seen on screen as in the SDK.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandinAds;

import java.util.List;

/**
 * Stand-in for one GDT self-rendered ad (plain stand-in of an ad service): binding puts the
 * placeholder ad mark into the container, makes the click views report clicks, and exposes the ad.
 */
public class NativeUnifiedADData {

    public interface NativeADEventListener {
        void onADExposed();

        void onADClicked();
    }

    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams markParams, List<View> clickViews) {
        Runnable click = new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        };
        container.addView(StandinAds.placeholder(context, click), markParams != null ? markParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> click.run());
            }
        }
        StandinAds.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }
        }, 0);
    }

    public void bindMediaView(MediaView mediaView) {
        mediaView.removeAllViews();
        mediaView.addView(StandinAds.placeholder(mediaView.getContext(), new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        }));
    }
}
