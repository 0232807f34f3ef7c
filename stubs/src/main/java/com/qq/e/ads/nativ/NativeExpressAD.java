package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdError;
import com.qq.e.comm.StandinAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's express (template) ads (plain stand-in of an ad service): loads
 * as many placeholder ad views as asked.
 */
public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final int width;
    private final int height;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * width and height in pixels; 0 or less fills the parent's width, and the height wraps.
     */
    public NativeExpressAD(Context context, int width, int height, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        StandinAds.load(posId, new StandinAds.Answer() {
            @Override
            public void fill() {
                List<NativeExpressADView> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    ads.add(new NativeExpressADView(context, width, height, listener));
                }
                listener.onADLoaded(ads);
            }

            @Override
            public void fail(AdError error) {
                listener.onNoAD(error);
            }
        });
    }
}
