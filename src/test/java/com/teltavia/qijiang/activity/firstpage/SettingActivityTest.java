/*
 * Checks logout from the settings screen. The test starts the server itself, since there is no
 * setUp, and logs a seed user in through the login screen. It opens settings and taps logout, then
 * waits for the screen to finish. It checks that the app no longer counts as signed in and that
 * the login screen was started.
 */
package com.teltavia.qijiang.activity.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.util.BaseTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The personal centre's settings: logging out clears the stored login and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingActivityTest {

    @Test
    public void logoutClearsTheLoginAndOpensLogin() throws Exception {
        AppTestEnv.start();
        AppLogin.as("13800000002", "abc12345");
        SettingActivity setting = (SettingActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.tv_logout).performClick();
        // Polled rather than read once, so work queued by the click can run first.
        assertTrue(AppTestEnv.await(setting::isFinishing));
        assertFalse(BaseTools.getInstance().isSignIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
