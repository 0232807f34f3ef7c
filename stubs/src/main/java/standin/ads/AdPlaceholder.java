package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * What the ad SDK stand-ins (Kuaishou, GDT, TT) show for an ad, in place of the SDKs' own views:
 * one solid shape in the platform's colour with the word 广告, and for ads a person closes a control
 * (关闭, 跳过) with its word in the top right corner.
 */
public final class AdPlaceholder {

    private AdPlaceholder() {
    }

    /** The ad itself; a tap calls onClick, when there is one. */
    public static TextView ad(Context context, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        return view;
    }

    /** A close or skip control with its word, laid out at the top right of a FrameLayout. */
    public static Button control(Context context, String word, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF424242);
        button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        button.setOnClickListener(onClick);
        return button;
    }

    /** The ad filling a frame, with a control carrying word unless word is null. */
    public static FrameLayout page(Context context, int color, View.OnClickListener onClick, String word,
                                   View.OnClickListener onControl) {
        FrameLayout page = new FrameLayout(context);
        page.addView(ad(context, color, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (word != null) {
            page.addView(control(context, word, onControl));
        }
        return page;
    }
}
