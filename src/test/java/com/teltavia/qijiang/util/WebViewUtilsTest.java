/*
 * Calls the page link handler directly with a null web view and reads the intents it starts from
 * the activity's shadow. A false result means the page loads the address itself and nothing is
 * started. A true result means the link was passed on: tel goes to the dialler and other schemes
 * go to the view action. The download callback also hands the file address to the system viewer.
 */
package com.teltavia.qijiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.teltavia.qijiang.AppTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Which addresses the app's web pages keep and which go to other apps. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WebViewUtilsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void webAddressesLoadInThePage() {
        // With a null web view, the http and https decision is made from the address alone.
        assertFalse(WebViewUtils.shouldOverrideUrlLoading(activity, null, "https://news.example/a.html"));
        assertFalse(WebViewUtils.shouldOverrideUrlLoading(activity, null, "http://news.example/a.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void phoneNumbersOpenTheDialerAndOtherSchemesTheSystem() {
        assertTrue(WebViewUtils.shouldOverrideUrlLoading(activity, null, "tel:02312345"));
        // getNextStartedActivity consumes the intent, so the read below sees only the mail intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02312345", dial.getDataString());

        assertTrue(WebViewUtils.shouldOverrideUrlLoading(activity, null, "mailto:news@example.org"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:news@example.org", mail.getDataString());
    }

    @Test
    public void aDownloadOpensInTheSystem() {
        // The intent must carry the download address as its data, with the view action.
        new WebViewUtils(activity).onDownloadStart("https://files.example/app.apk", "ua", "", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.example/app.apk", view.getDataString());
    }
}
