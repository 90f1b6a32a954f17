/*
 * Drives the login screen with real input and watches three things: the screen's result, the app's
 * logged-in state and the events on the default EventBus. The test instance subscribes to EventBus
 * around each test and records event keys. A helper fills in name, password and agreement and
 * clicks login. Another helper changes a password on the server through the API, so that one test
 * can log in with a digits-only password and restore the old one afterwards.
 */
package com.teltavia.usercomponent.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltavia.basecomponet.base.EventBusEntity;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login by password: the user is saved, LOGIN_SUCCESS is posted and the caller gets RESULT_OK; a
 * wrong password or an unaccepted agreement leaves the user logged out; a digits-only password asks
 * for a new one.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginActivityTest {

    /**
     * Keys of every EventBusEntity posted while this test is subscribed.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(EventBusEntity event) {
        events.add(event.getKey());
    }

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // Asking for the application creates it now, under lazy loading, before the test registers
        // with EventBus.
        RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is shared across tests, so this instance is removed to stop it
        // collecting events later.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens a new login screen, fills it in and clicks login. It returns before any answer
     * arrives, so callers do their own waiting.
     */
    private LoginActivity login(String name, String pwd, boolean agree) throws Exception {
        LoginActivity activity = (LoginActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckedTextView) activity.findViewById(R.id.ctv_isagree)).setChecked(agree);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginSavesTheUserAndReturnsOk() throws Exception {
        LoginActivity activity = login("13800000001", "qj123456", true);
        assertEquals("登录", text(activity, R.id.tv_login));
        assertEquals("注册", text(activity, R.id.register));
        assertEquals("忘记密码", text(activity, R.id.forgetPassword));
        assertEquals("QQ登录", text(activity, R.id.tv_loginQQ));
        assertEquals("微信登录", text(activity, R.id.tv_loginWeChat));
        assertEquals("微博登录", text(activity, R.id.tv_loginSina));
        // Login finishes the screen only after the server answers.
        assertTrue(AppTestEnv.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserUtils.isLogin());
        assertTrue(events.contains("LOGIN_SUCCESS"));
    }

    @Test
    public void wrongPasswordOrNoAgreementStaysLoggedOut() throws Exception {
        LoginActivity wrong = login("13800000001", "wrong999", true);
        // A rejected password shows a toast and leaves the screen open.
        assertTrue(AppTestEnv.await(() -> ShadowToast.getLatestToast() != null));
        assertFalse(wrong.isFinishing());
        LoginActivity notAgreed = login("13800000001", "qj123456", false);
        // Without agreement there is no answer to wait for; idling runs whatever the click queued.
        AppTestEnv.idle();
        assertFalse(notAgreed.isFinishing());
        assertFalse(UserUtils.isLogin());
        // Neither attempt may post any event, LOGIN_SUCCESS included.
        assertTrue(events.isEmpty());
    }

    /** Sets the password of the user on the server, as the password change does. */
    private static void changePwd(String phone, String pwd, String newPwd) throws Exception {
        String url = AppTestEnv.start().baseUrl();
        // Logs in through the API to get the session id and token that updatePwd needs along with
        // the old and new password.
        JsonObject user = ApiLogin.post(url + "login.html", "appId=17&loginName=" + phone + "&pwd=" + pwd).getAsJsonObject("data");
        ApiLogin.post(url + "updatePwd.html", "appId=17&sessionId=" + user.get("sessionId").getAsString()
                + "&token=" + user.get("token").getAsString() + "&pwd=" + pwd + "&newPwd=" + newPwd);
    }

    @Test
    public void digitsOnlyPasswordAsksForANewOneAndHidesTheLoadingDialog() throws Exception {
        changePwd("13800000005", "abc12345", "12345678");
        try {
            login("13800000005", "12345678", true);
            // A digits-only password brings up the shared force dialog.
            assertTrue(AppTestEnv.await(() -> ForceLoginSingletonDialog.INSTANCE.isShowing()));
            AppTestEnv.idle();
            // No showing dialog may still contain the progress text view, which means the loading
            // dialog was hidden.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.progress_tv) != null));
        } finally {
            // The dialog is a single instance kept across tests. It is always dismissed and the
            // original password put back, whether or not the checks passed.
            ForceLoginSingletonDialog.INSTANCE.disMiss();
            changePwd("13800000005", "12345678", "abc12345");
        }
    }
}
