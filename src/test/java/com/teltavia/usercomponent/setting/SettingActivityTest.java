/*
 * Opens the settings screen for a logged-in test user and checks its labels, the masked phone and
 * logout. It also checks that a phone changed in the saved user shows once the screen resumes.
 * Labels are read with label(), which takes the first child of the row holding a view. A layout
 * that moves the label out of first place breaks these checks. Logout counts as done when
 * UserUtils.isLogin turns false and the next started activity is LoginActivity.
 */
package com.teltavia.usercomponent.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Settings: each entry shows its label and the logged-in user's phone shows; logging out (logout.html) blanks the saved session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000001", "qj123456");
    }

    @Test
    public void logoutBlanksTheSessionAndOpensLogin() throws Exception {
        SettingActivity activity = (SettingActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals("推送通知", label(activity, R.id.switch_push));
        assertEquals("清除缓存", label(activity, R.id.tv_cache));
        assertTrue(activity.findViewById(R.id.liner_cache).isShown());
        assertEquals("退出登录", ((TextView) activity.findViewById(R.id.tv_logout)).getText().toString());
        // The mask keeps the first three and last three digits: 13800000001 gives 138, five stars,
        // 001.
        assertEquals("the logged-in user's phone", "138*****001", ((TextView) activity.findViewById(R.id.tv_changePhoneNum)).getText().toString());
        activity.findViewById(R.id.tv_logout).performClick();
        // Logout finishes asynchronously, so the test waits on the session first and only then
        // looks for the login intent.
        assertTrue(AppTestEnv.await(() -> !UserUtils.isLogin()));
        // Drains remaining posted work so the start of the login screen is recorded.
        AppTestEnv.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void aChangedPhoneShowsOnReturn() throws Exception {
        // setup() runs create, start and resume, so the old phone has already been shown once
        // before the stored user changes.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        UserClass user = UserUtils.getUserInfo();
        user.setTelephone("13800000009");
        UserUtils.saveUserInfo(user);
        // The assertion after this pause and resume shows that the phone is read again on resume,
        // not only on create.
        screen.pause().resume();
        assertEquals("138*****009", ((TextView) screen.get().findViewById(R.id.tv_changePhoneNum)).getText().toString());
    }

    /** The first text of the row that holds the view, as the user reads it beside the value or switch. */
    private static String label(SettingActivity activity, int id) {
        // Throws if the view's parent is not a ViewGroup or if its first child is not a TextView.
        return ((TextView) ((ViewGroup) activity.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }
}
