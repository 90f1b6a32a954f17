/*
 * Shows ShareDialogFragment in a bare FragmentActivity, recreates the activity as a rotation
 * would, and checks that the restored dialog still shares the same content URI. offer registers,
 * in the shadow package manager, a receiving activity for ACTION_SEND of any type and an activity
 * for ACTION_CHOOSER, so the dialog's list has an app to show. Tapping the first row must start a
 * chooser whose wrapped intent carries the file as EXTRA_STREAM.
 */
package com.teltavia.tailormadeprimitiveshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogFragmentTest {

    /**
     * Adds the activity if it is absent and gives it a filter for the action. CATEGORY_DEFAULT is
     * added because implicit activity intents only resolve to filters that declare it, and the
     * data type is set only when one is given.
     */
    private static void offer(ComponentName screen, String action, String type) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            filter.addDataType(type);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /** Made again by the system after a rotation, the dialog still shares its file to the app tapped. */
    @Test
    public void theDialogMadeAgainAfterARotationStillSharesItsFile() throws Exception {
        offer(new ComponentName("com.example.files", "com.example.files.ReceiveActivity"), Intent.ACTION_SEND, "*/*");
        offer(new ComponentName("android", "com.android.internal.app.ChooserActivity"), Intent.ACTION_CHOOSER, null);
        Uri file = Uri.parse("content://com.teltavia.qijiang.fileProvider/files/report.pdf");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ShareDialogFragment.Companion.showFragment(file, new ArrayList<>()).show(screen.get().getSupportFragmentManager(), "share");
        // Lets the show transaction, which commits asynchronously, run before recreation, so the
        // fragment exists to be restored.
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();

        // After recreation the dialog is a restored fragment in the new activity's manager, found
        // by the same tag.
        ShareDialogFragment dialog = (ShareDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("share");
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        // Polls for up to 20 seconds, idling the main looper and sleeping 30 ms between checks,
        // until the restored list has rows.
        long deadline = System.currentTimeMillis() + 20_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // A RecyclerView creates view holders only during layout, so without measure and layout,
        // position 0 would have no holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(file, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
