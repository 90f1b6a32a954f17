/*
 * Checks the hidden address-setting page. ChangeUrlActivity.Companion.start counts taps, opening
 * the page only on the second tap and showing a toast before that. Saving writes the environment
 * and trimmed address to XHLSPUtils and updates Configs at once. Configs is shared by all tests,
 * so it is reset to the test server afterwards.
 */
package com.teltavia.basecomponet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeUrlActivityTest {

    @After
    public void backToTheServer() throws Exception {
        // The first test points Configs at an unreachable local address; this puts it back on the
        // test server after every test.
        Configs.setURL(VideoShareTestSupport.server().baseUrl());
    }

    /**
     * The environment page opens on the second tap; the chosen environment and typed address
     * are saved where the app's start reads them (net_environment_test, url_for_test).
     */
    @Test
    public void theChosenEnvironmentIsSavedForTheNextStart() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first tap starts nothing and its toast reports zero remaining taps; the second tap
        // returns the intent for the page.
        ChangeUrlActivity.Companion.start(settings);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("还有0次进入地址设置页面", ShadowToast.getTextOfLatestToast());
        ChangeUrlActivity.Companion.start(settings);
        Intent open = shadowOf(settings).getNextStartedActivity();

        // Picks the readyBtn environment and types an address padded with spaces before saving.
        ChangeUrlActivity page = Robolectric.buildActivity(ChangeUrlActivity.class, open).setup().get();
        ((RadioGroup) page.findViewById(R.id.environmentGroup)).check(R.id.readyBtn);
        ((EditText) page.findViewById(R.id.urlEt)).setText(" http://127.0.0.1:9/ ");
        page.findViewById(R.id.button).performClick();

        // readyBtn is saved as environment 2.
        assertEquals(2, XHLSPUtils.getInstance().getInt("net_environment_test", -1));
        // The saved address has its surrounding spaces trimmed, and the same value is applied to
        // Configs immediately.
        assertEquals("http://127.0.0.1:9/", XHLSPUtils.getInstance().getString("url_for_test", ""));
        assertEquals("http://127.0.0.1:9/", Configs.getURL());
    }

    /** Only the address is changed: the environment shown as saved stays saved. */
    @Test
    public void savingOnlyAnAddressKeepsTheSavedEnvironment() throws Exception {
        VideoShareTestSupport.start();
        // Environment 3 is stored beforehand, and the page is opened without an intent. Only the
        // address is typed, so the saved 3 must survive the save.
        XHLSPUtils.getInstance().put("net_environment_test", 3);
        ChangeUrlActivity page = Robolectric.buildActivity(ChangeUrlActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.urlEt)).setText("http://127.0.0.1:9/");
        page.findViewById(R.id.button).performClick();

        assertEquals(3, XHLSPUtils.getInstance().getInt("net_environment_test", -1));
    }
}
