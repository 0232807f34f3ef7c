package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.ads.AdPlaceholder;

/**
 * Stand-in for the TT ad SDK's template-rendered ad (a plain stand-in, not the SDK): the placeholder
 * with a close control, at the slot's express size when it has one, shown in the caller's layout or
 * as a popup.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private Dialog popup;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = AdPlaceholder.page(context, StandIn.COLOR, v -> listener.onAdClicked(v, 1), "关闭", v -> destroy());
        if (slot.expressWidth > 0 && slot.expressHeight > 0) {
            // Rendered at the size the slot accepted.
            view.setLayoutParams(new ViewGroup.LayoutParams((int) slot.expressWidth, (int) slot.expressHeight));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        StandIn.MAIN.post(() -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }

    public void showInteractionExpressAd(Activity activity) {
        popup = StandIn.popup(activity, view, false);
        popup.setOnDismissListener(d -> listener.onAdDismiss());
    }

    /** Closes the ad: the popup goes, or the view leaves its layout. */
    public void destroy() {
        if (popup != null) {
            popup.dismiss();
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdDismiss();
        }
    }

    /** The stand-in shows one placeholder, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /** The placeholder plays nothing, so there is nothing to interrupt. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
