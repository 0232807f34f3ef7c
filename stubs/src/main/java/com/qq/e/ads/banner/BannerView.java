/*
 * Each fill in this stub swaps in a new placeholder and reports receive and exposure together,
 * then, when the refresh is above zero, schedules the next load, which runs only while the banner
 * still has a parent.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.AdError;
import com.qq.e.comm.StandinAds;

/**
 * Stand-in for the GDT ad SDK's banner view (plain stand-in of an ad service): a placeholder
 * banner with a close control, loaded again every refresh interval (seconds) while it is shown.
 */
public class BannerView extends FrameLayout {

    public interface BannerADListener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADClosed();
    }

    private final String posId;
    private final BannerADListener listener;
    private int refreshSeconds;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (getParent() != null) {
                loadAD();
            }
        }
    };

    public BannerView(Activity activity, String posId, BannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        StandinAds.load(posId, new StandinAds.Answer() {
            @Override
            public void fill() {
                removeAllViews();
                addView(StandinAds.placeholder(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                }));
                addView(StandinAds.control(getContext(), "关闭", new Runnable() {
                    @Override
                    public void run() {
                        destroy();
                        StandinAds.remove(BannerView.this);
                        listener.onADClosed();
                    }
                }));
                listener.onADReceive();
                listener.onADExposure();
                if (refreshSeconds > 0) {
                    StandinAds.post(refresh, refreshSeconds * 1000L);
                }
            }

            @Override
            public void fail(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public void destroy() {
        StandinAds.cancel(refresh);
        removeAllViews();
    }
}
