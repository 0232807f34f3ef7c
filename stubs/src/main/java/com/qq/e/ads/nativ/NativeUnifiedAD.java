package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdError;
import com.qq.e.comm.StandinAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's self-rendered (native) ads (plain stand-in of an ad service):
 * loads as many ad data as asked; the caller binds each to its own views.
 */
public class NativeUnifiedAD {

    public interface NativeADUnifiedListener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        StandinAds.load(posId, new StandinAds.Answer() {
            @Override
            public void fill() {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    ads.add(new NativeUnifiedADData());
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
