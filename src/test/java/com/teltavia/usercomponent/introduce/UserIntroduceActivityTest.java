/*
 * Logs in, then edits the self-introduction screen. Saving text must close the screen with
 * RESULT_OK, update the stored user and show the text when the screen opens again. Empty text must
 * keep the screen open.
 */
package com.teltavia.usercomponent.introduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Editing the self-introduction: saved on the server (my/modifyDescribe.html) and in the saved user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserIntroduceActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000001", "qj123456");
    }

    /**
     * Opens a new introduction screen on each call; the saving test uses a second one to see what
     * it loads.
     */
    private UserIntroduceActivity open() throws Exception {
        return (UserIntroduceActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), UserIntroduceActivity.class));
    }

    @Test
    public void savesTheIntroduction() throws Exception {
        UserIntroduceActivity activity = open();
        ((EditText) activity.findViewById(R.id.introduceEt)).setText("爱好摄影");
        activity.findViewById(R.id.tv_save).performClick();
        // The screen closes only after the save is handled, so the test waits for it.
        assertTrue(AppTestEnv.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("爱好摄影", UserUtils.getUserInfo().getDescribeStr());
        // A fresh screen must show the saved text in its field.
        assertEquals("爱好摄影", ((EditText) open().findViewById(R.id.introduceEt)).getText().toString());
    }

    @Test
    public void emptyIntroductionIsRejected() throws Exception {
        UserIntroduceActivity activity = open();
        ((EditText) activity.findViewById(R.id.introduceEt)).setText("");
        activity.findViewById(R.id.tv_save).performClick();
        // Idling lets the click handling run; the screen must still be open afterwards.
        AppTestEnv.idle();
        assertFalse(activity.isFinishing());
    }
}
