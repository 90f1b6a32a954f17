/*
 * Checks how ShareUtils hands a file to other apps through the system. Each test registers a
 * receiving screen with the package manager so that the started intent can resolve. It then builds
 * a share of one content URI and reads the intent the activity started. With a named component and
 * the chooser turned off, the send goes straight to that app; by default it is wrapped in a system
 * chooser.
 */
package com.teltavia.tailormadeprimitiveshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareUtilsTest {
    /**
     * The shared content URI; every test expects it back as EXTRA_STREAM.
     */
    private final Uri file = Uri.parse("content://com.teltavia.qijiang.fileProvider/files/report.pdf");

    /** The builder with the file set; Java cannot tell its two setShareFileUri forms apart. */
    private ShareUtils.ShareBuilder builder(FragmentActivity activity) throws Exception {
        ShareUtils.ShareBuilder builder = new ShareUtils.ShareBuilder(activity);
        // Looks the form up by its exact parameter type and calls it reflectively.
        ShareUtils.ShareBuilder.class.getMethod("setShareFileUri", Uri.class).invoke(builder, file);
        return builder;
    }

    @Test
    public void aFileIsSentToTheChosenApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName target = new ComponentName("com.example.files", "com.example.files.ReceiveActivity");
        // A receiver that accepts any MIME type for ACTION_SEND, so that the explicit send to it
        // can be resolved.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        builder(activity)
                .setShareToComponent(target.getPackageName(), target.getClassName())
                .forcedUseSystemChooser(false)
                .build()
                .shareBySystem();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(target, sent.getComponent());
        assertEquals(file, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void byDefaultTheSystemChooserOffersTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName chooserScreen = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // The platform's chooser screen is registered for ACTION_CHOOSER so that the wrapping
        // intent can be resolved.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooserScreen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooserScreen, filter);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        builder(activity).build().shareBySystem();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send itself travels inside the chooser as EXTRA_INTENT, with the file still
        // attached.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
