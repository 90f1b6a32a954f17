/*
 * Registers a new account through the screens and then changes its phone from the settings,
 * against the local API server that AppTestEnv.start returns. Each step types into fields and
 * clicks commit. It then uses next(), which opens the activity that the previous screen asked
 * Robolectric to start. SMS codes are read back from the server with lastCaptcha once the send
 * request has arrived. The test ends by checking the saved user's telephone, so it covers both the
 * screens and the stored session.
 */
package com.teltavia.usercomponent.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.regist.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A new account (registration with its SMS code, then the password step) changes its bound phone
 * from the settings: password check, new phone with its SMS code; the saved user takes the new
 * phone.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ChangPhoneNumCodeActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server handle is kept so the test can read the codes the server issued.
        server = AppTestEnv.start();
    }

    /**
     * Sets the text directly on the field; if the id names a view that is not an EditText, the
     * cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the intent that the given activity started most recently; if it started nothing,
     * getNextStartedActivity gives null and opening fails.
     */
    private FragmentActivity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return AppTestEnv.open(intent);
    }

    @Test
    public void registeredUserChangesTheBoundPhone() throws Exception {
        RegistActivity regist = (RegistActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        type(regist, R.id.et_phoneNum, "13700000011");
        regist.findViewById(R.id.btn_sendCode).performClick();
        // Waits until the server has recorded a code for this number; reading it earlier would
        // give null.
        assertTrue(AppTestEnv.await(() -> server.lastCaptcha("13700000011") != null));
        type(regist, R.id.et_code, server.lastCaptcha("13700000011"));
        regist.findViewById(R.id.tv_commit).performClick();
        FragmentActivity verify = next(regist);
        type(verify, R.id.et_pwd, "pass1234");
        type(verify, R.id.et_pwdAgain, "pass1234");
        verify.findViewById(R.id.tv_commit).performClick();
        // Finishing signals that the password step went through; the class-name suffix of the
        // intent it started is checked next.
        assertTrue(AppTestEnv.await(verify::isFinishing));
        assertTrue(shadowOf(verify).getNextStartedActivity().getComponent().getClassName().endsWith(".regist.RegisterSuccessActivity"));

        // The new credentials are used from here on for the settings flow.
        LoggedIn.as("13700000011", "pass1234");
        SettingActivity setting = (SettingActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.liner_changePhoneNum).performClick();
        // Drains the looper so the click's start of the password-check screen is recorded before
        // next() reads it.
        AppTestEnv.idle();
        FragmentActivity check = next(setting);
        type(check, R.id.et_pwd, "pass1234");
        check.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppTestEnv.await(check::isFinishing));
        // The cast asserts that a passed password check leads straight to the code screen.
        ChangPhoneNumCodeActivity code = (ChangPhoneNumCodeActivity) next(check);
        type(code, R.id.et_phoneNum, "13700000012");
        code.findViewById(R.id.btn_sendCode).performClick();
        assertTrue(AppTestEnv.await(() -> server.lastCaptcha("13700000012") != null));
        type(code, R.id.et_code, server.lastCaptcha("13700000012"));
        code.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppTestEnv.await(code::isFinishing));
        // RESULT_OK together with the stored telephone shows that the change reached both the
        // calling screen and the saved user.
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals("13700000012", UserUtils.getUserInfo().getTelephone());
    }
}
