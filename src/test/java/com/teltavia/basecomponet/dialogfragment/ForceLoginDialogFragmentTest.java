/*
 * Robolectric tests for the dialog that ForceLoginSingletonDialog shows over a plain
 * FragmentActivity. Each test starts the shared test support as "user" and builds an activity. It
 * then asks the singleton INSTANCE to show the dialog and runs pending work. Finally it finds the
 * ForceLoginDialogFragment by the tag "TAG_RELEASE_DIALOG", clicks its confirm view and reads the
 * next started intent from the activity's shadow. The singleton lives across tests, so an @After
 * hook dismisses it after each one.
 */
package com.teltavia.basecomponet.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.qijiang.activity.firstpage.ForgetPasswordActivity;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForceLoginDialogFragmentTest {

    /**
     * Runs after every test, failed ones included, so a dialog left by the singleton does not
     * carry into the next test.
     */
    @After
    public void closeDialog() {
        ForceLoginSingletonDialog.INSTANCE.disMiss();
    }

    /** The weak-password dialog (as the login screen shows it) explains why, shows once, and leads to the reset page. */
    @Test
    public void aWeakPasswordDialogShowsOnceAndLeadsToThePasswordReset() throws Exception {
        VideoShareTestSupport.start("user");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // showDialog is called twice with the same argument before idling, and the fragment count
        // below must still be exactly 1, so a repeated request must not stack a second dialog.
        ForceLoginSingletonDialog.INSTANCE.showDialog(2);
        ForceLoginSingletonDialog.INSTANCE.showDialog(2);
        // The fragment is only looked up after the queued work has run; looking it up straight
        // after showDialog could find nothing.
        VideoShareTestSupport.idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        ForceLoginDialogFragment dialog = (ForceLoginDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_RELEASE_DIALOG");
        TextView ok = dialog.getDialog().findViewById(R.id.tvNewsNoteOk);
        assertEquals("立即修改", ok.getText().toString());
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.tvRedHint)).getText().toString().contains("密码强度过低"));

        // Confirming should start ForgetPasswordActivity; the intent carries a "str" extra that
        // the assertions below check by value.
        ok.performClick();
        VideoShareTestSupport.idle();
        // getNextStartedActivity takes the most recently started intent off the shadow's queue, so
        // it is read only once per test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("重设密码", next.getStringExtra("str"));
    }

    /** Rotated while it shows, the dialog is made again by the system and still leads to the reset page. */
    @Test
    public void theDialogStillLeadsToTheResetAfterTheScreenIsRecreated() throws Exception {
        VideoShareTestSupport.start("user");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ForceLoginSingletonDialog.INSTANCE.showDialog(2);
        VideoShareTestSupport.idle();
        // recreate tears the activity down and builds a new one, so the fragment found next is the
        // one the FragmentManager restored, not the instance showDialog created; its click proves
        // the confirm handler survives that.
        screen.recreate();
        VideoShareTestSupport.idle();
        // screen.get() is read after recreate because it then returns the new activity, whose
        // manager holds the restored dialog.
        ForceLoginDialogFragment dialog = (ForceLoginDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("TAG_RELEASE_DIALOG");
        dialog.getDialog().findViewById(R.id.tvNewsNoteOk).performClick();
        VideoShareTestSupport.idle();
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
