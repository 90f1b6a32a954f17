/*
 * Tests XHLVideoView on its own in a bare FragmentActivity, with the URL and title set in setUp.
 * The cast button must start the device search screen with the URL, title and play time. With
 * fullscreen in another activity, the fullscreen button must start FullVideoActivity for a result
 * with the URL, state and landscape flag. The Wi-Fi warning depends on the dialog type held in
 * VideoComponentConfigs. Each Wi-Fi test restores that type to 0 in a finally block, because the
 * value is static and would carry into later tests in the same JVM.
 */
package com.teltavia.videocomponet.customview;

import static com.teltavia.videocomponet.VideoShareTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.VideoComponentConfigs;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.videocomponet.activity.FullVideoActivity;
import com.teltavia.videocomponet.upnp.UpnpSearchDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XHLVideoViewTest {
    /**
     * The same URL is expected back in the extras that the view passes on.
     */
    private static final String URL = "http://127.0.0.1:9/video/20015.mp4";

    private Application app;
    private FragmentActivity activity;
    private XHLVideoView view;

    @Before
    public void setUp() throws Exception {
        app = VideoShareTestSupport.start("videobase");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view is created in code rather than inflated, so setUp alone decides its URL and
        // title.
        view = new XHLVideoView(activity);
        activity.setContentView(view);
        view.setVideoUrl(URL, false, "航拍綦江城");
    }

    @Test
    public void castButtonOpensTheDeviceSearchWithTheVideo() {
        // Turns the cast option on before clicking its button.
        view.setTVvisiable(true);
        view.findViewById(R.id.ivPushToTV).performClick();
        idle();
        // The intent is read from the application's shadow, where the view's start of the search
        // screen is recorded.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UpnpSearchDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URL, next.getStringExtra("UpnpSearchDriverActivityVideoUrl"));
        assertEquals("航拍綦江城", next.getStringExtra("UpnpSearchDriverActivityVideoName"));
        assertTrue(next.hasExtra("UpnpSearchDriverActivityPlayTime"));
    }

    @Test
    public void fullscreenInAnotherActivityHandsOverUrlAndState() {
        view.setFullScreenInSameActivity(false);
        view.getFullscreenButton().performClick();
        // Started for a result, so the full-screen screen can send state and time back when it
        // closes.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FullVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URL, next.getStringExtra("videoUrl"));
        assertEquals(view.getCurrentState(), next.getIntExtra("currentState", -1));
        // getBooleanExtra falls back to false, so true here shows the view set the flag.
        assertTrue(next.getBooleanExtra("isLand", false));
    }

    @Test
    public void wifiWarningOfTypeOneIsAskedOnceAndRemembered() {
        VideoComponentConfigs.Companion.setVideoWifiDialogType(1);
        // Clears the stored answer so the dialog must appear on the first play.
        XHLSPUtils.getInstance().put("has_show_wifi_dialog", false);
        try {
            view.startPlay();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull("not on Wi-Fi, the player asks first", dialog);
            // Accepting is expected to store has_show_wifi_dialog as true.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(XHLSPUtils.getInstance().getBoolean("has_show_wifi_dialog", false));
            // Reset so a dialog left from the first play cannot satisfy the null check below.
            ShadowAlertDialog.reset();
            view.startPlay();
            assertNull("the answer is remembered", ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            VideoComponentConfigs.Companion.setVideoWifiDialogType(0);
        }
    }

    @Test
    public void wifiWarningOfOtherTypesIsNeverAsked() {
        VideoComponentConfigs.Companion.setVideoWifiDialogType(3);
        try {
            view.startPlay();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Passes unless startPlay left the view both in its normal state and with no URL.
            assertFalse(view.getCurrentState() == XHLVideoView.CURRENT_STATE_NORMAL && view.getUrl() == null);
        } finally {
            VideoComponentConfigs.Companion.setVideoWifiDialogType(0);
        }
    }
}
