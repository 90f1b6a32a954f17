package com.teltavia.tailormadeprimitiveshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
    private final Uri file = Uri.parse("content://com.teltavia.qijiang.fileProvider/files/report.pdf");

    @Test
    public void aFileIsSentToTheChosenApp() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName target = new ComponentName("com.example.files", "com.example.files.ReceiveActivity");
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

        new ShareUtils.ShareBuilder(activity)
                .setShareFileUri(file)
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
    public void nothingStartsWhenNoAppCanTakeTheFile() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ShareUtils.ShareBuilder(activity)
                .setShareFileUri(file)
                .setShareToComponent("com.example.absent", "com.example.absent.Receive")
                .forcedUseSystemChooser(false)
                .build()
                .shareBySystem();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
