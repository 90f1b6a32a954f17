/*
 * Checks that the push privacy helper starts the JPush SDK only when the stored "KET_JPUSH2" flag
 * is true. A non-empty registration id is taken as the sign that the SDK started. The settings
 * switch-off must set "push_stopped" in the "jpush_client" preferences and store false under the
 * same flag.
 */
package com.teltavia.jpushsupport.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.utils.XHLSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push starts only behind the stored consent: a stored yes starts the SDK, a stored no leaves it
 * off, and switching push off in the settings stops it and stores the refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPushExtensionTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Gives the utility library the application context before any preference is written
        // through XHLSPUtils.
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Marks the privacy prompt as already shown, so each test exercises only the
        // stored-consent path.
        XHLSPUtils.getInstance().put("KEY_PRIVACY_JPUSH_IS_SHOWED", true);
    }

    /**
     * Reads the stop flag JPush keeps in its own preferences file, defaulting to false when it was
     * never written.
     */
    private static boolean pushStopped() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_client", Context.MODE_PRIVATE)
                .getBoolean("push_stopped", false);
    }

    @Test
    public void aStoredConsentStartsPush() {
        XHLSPUtils.getInstance().put("KET_JPUSH2", true);

        JPushExtensionKt.showJPushPrivacy(activity, false);

        assertFalse(JPushInterface.getRegistrationID(activity).isEmpty());
    }

    @Test
    public void aStoredRefusalLeavesPushOff() {
        XHLSPUtils.getInstance().put("KET_JPUSH2", false);

        JPushExtensionKt.showJPushPrivacy(activity, false);

        assertEquals("", JPushInterface.getRegistrationID(activity));
    }

    @Test
    public void switchingPushOffInTheSettingsStopsItAndStoresTheRefusal() {
        XHLSPUtils.getInstance().put("KET_JPUSH2", true);
        JPushExtensionKt.showJPushPrivacy(activity, false);

        JPushExtensionKt.switchOffJPushInSetting(activity);

        assertTrue(pushStopped());
        // The refusal is stored, so push stays off the next time the helper reads the flag.
        assertFalse(XHLSPUtils.getInstance().getBoolean("KET_JPUSH2"));
    }
}
