/*
 * Walks the forgotten-password flow from the login screen. The link routes to the reset screen,
 * and a code is requested for the phone. The code the local server recorded is typed back with a
 * new password. A final login with that password proves the change took effect.
 */
package com.teltavia.usercomponent.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.activity.firstpage.ForgetPasswordActivity;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A forgotten password, from the login screen: the SMS code and a new password (findPwd.html) let the user log in with it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ForgetPwdActivityTest {

    private static final String PHONE = "13800000004";

    @Test
    public void theLoginScreensForgottenPasswordSetsANewOne() throws Exception {
        ApiServer server = AppTestEnv.start();
        LoginActivity login = (LoginActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The link goes through routing, so the loop is idled before the started intent is read.
        login.findViewById(R.id.forgetPassword).performClick();
        AppTestEnv.idle();
        Intent routed = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), routed.getComponent().getClassName());

        ForgetPasswordActivity activity = (ForgetPasswordActivity) AppTestEnv.open(routed);
        ((EditText) activity.findViewById(com.teltavia.qijiang.R.id.et_phone)).setText(PHONE);
        activity.findViewById(com.teltavia.qijiang.R.id.btn_sendCode).performClick();
        // The server records the code it would send by SMS; once it exists, the request has
        // arrived.
        assertTrue(AppTestEnv.await(() -> server.lastCaptcha(PHONE) != null));
        ((EditText) activity.findViewById(com.teltavia.qijiang.R.id.et_code)).setText(server.lastCaptcha(PHONE));
        ((EditText) activity.findViewById(com.teltavia.qijiang.R.id.et_pwd)).setText("new12345");
        activity.findViewById(com.teltavia.qijiang.R.id.tv_commit).performClick();
        // The reset screen finishes after a successful change.
        assertTrue(AppTestEnv.await(activity::isFinishing));

        // Throws if the new password is not accepted.
        LoggedIn.as(PHONE, "new12345");
    }
}
