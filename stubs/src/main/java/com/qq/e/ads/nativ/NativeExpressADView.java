/*
 * Exposure is reported at most once per view, on the first attach or render while attached once
 * render() has added children; a later render or destroy does not reset it.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandinAds;

/**
 * Stand-in for one GDT express ad view (plain stand-in of an ad service): render() fills it with
 * the placeholder ad and a close control; it is exposed once it is attached to a window.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final int width;
    private final int height;
    private boolean exposed;

    NativeExpressADView(Context context, int width, int height, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        addView(StandinAds.placeholder(getContext(), new Runnable() {
            @Override
            public void run() {
                listener.onADClicked(NativeExpressADView.this);
            }
        }), new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(StandinAds.control(getContext(), "关闭", new Runnable() {
            @Override
            public void run() {
                StandinAds.remove(NativeExpressADView.this);
                listener.onADClosed(NativeExpressADView.this);
            }
        }));
        StandinAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        }, 0);
        if (isAttachedToWindow()) {
            expose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            StandinAds.post(new Runnable() {
                @Override
                public void run() {
                    listener.onADExposure(NativeExpressADView.this);
                }
            }, 0);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
