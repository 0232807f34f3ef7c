/*
 * Checks MBNativeAd under Robolectric through a ZjNativeAdListener that keeps either the delivered
 * ZjNativeAdData or the reported error. The success test binds the data to a container the test
 * builds itself. It then records the shown and clicked events in order, with the container
 * attached to the activity before the tap. The error test shows that a failed load and an empty
 * answer both report code 1001.
 */
package com.zj.zjsdk.mbnative;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** MBNativeAd on the MBridge stand-in: the campaign it delivers, bound by the caller, and its errors. */
@RunWith(RobolectricTestRunner.class)
public class MBNativeAdTest {
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private ZjNativeAdData data;
    private ZjAdError error;
    private final ZjNativeAdListener listener = new ZjNativeAdListener() {
        @Override
        public void onZjNativeAdLoaded(ZjNativeAdData ad) {
            data = ad;
        }

        @Override
        public void onZjAdError(ZjAdError e) {
            error = e;
        }
    };

    @Test
    public void deliversACampaignWhoseBoundViewReportsImpressionAndClick() {
        new MBNativeAd(activity, "zone1", "2001", listener).loadAd();
        // Idling runs the load's posted callback, which fills data before bindView uses it.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        container.addView(title);
        // title is the only click view, so tapping it must reach onZjAdClicked.
        data.bindView(container, Collections.singletonList(title), new ZjNativeAdData.EventListener() {
            @Override
            public void onZjAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onZjAdShown() {
                events.add("shown");
            }
        });
        activity.setContentView(container);
        // Attaching the container and idling is what produces shown before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();
        assertEquals(Arrays.asList("shown", "clicked"), events);
    }

    @Test
    public void loadErrorAndEmptyAnswerBothReport1001() {
        new MBNativeAd(activity, "zone1", "no-unit", listener).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1001, error.getErrorCode());
        // Reset so the next assertion sees only the error from the empty answer.
        error = null;
        // Calls onAdLoaded directly with an empty list, which must report the same 1001 as a
        // failed load.
        new MBNativeAd(activity, "zone1", "2001", listener).onAdLoaded(new ArrayList<>(), 1);
        assertEquals(1001, error.getErrorCode());
    }
}
