/*
 * Checks that once playGame has registered an H5 listener with a user, "ZJSDK_Message" broadcasts
 * are turned into listener calls. The event extra selects the callback, and the values come from
 * the extra named by the event or from "behavior". The listener is a proxy that records each
 * method name and its argument array.
 */
package com.zj.zjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjSdkManagerTest {

    @Test
    public void messageBroadcastReachesH5ListenerWithItsUserAndValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object[]> calls = new ArrayList<>();
        ZjH5ContentListener listener = (ZjH5ContentListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZjH5ContentListener.class}, (p, m, a) -> calls.add(new Object[]{m.getName(), a}) ? null : null);
        ZjUser user = new ZjUser("u1", "player", "avatar.png", 30);
        ZjSdkManager.instance().playGame(activity, listener, user, "https://h5.example/game", "h5");

        activity.sendBroadcast(new Intent("ZJSDK_Message").putExtra("event", "integralExpend").putExtra("integralExpend", 12));
        activity.sendBroadcast(new Intent("ZJSDK_Message").putExtra("event", "onZjUserBehavior").putExtra("behavior", "share"));
        // Broadcasts are delivered on the main looper, so it must idle before the calls are read.
        shadowOf(Looper.getMainLooper()).idle();
        ZjSdkManager.instance().onPause(activity);

        assertEquals(2, calls.size());
        assertEquals("onIntegralExpend", calls.get(0)[0]);
        Object[] args = (Object[]) calls.get(0)[1];
        // The user given to playGame comes back as the same object, followed by the integer from
        // the extra.
        assertSame(user, args[0]);
        assertEquals(12, args[1]);
        assertEquals("onZjUserBehavior", calls.get(1)[0]);
        assertEquals("share", ((Object[]) calls.get(1)[1])[0]);
    }
}
