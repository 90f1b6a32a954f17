/*
 * Tests registration. The phone screen checks the number locally, then asks the server. If the
 * number is new, it starts the code screen with the number in "phoneNum". The code screen takes
 * the SMS code, read here from the test server with lastCaptcha, plus a password. On success it
 * starts the success screen with the new user signed in.
 */
package com.teltavia.qijiang.activity.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.util.BaseTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Registration from the personal centre: phone, SMS code and password, then the success screen, logged in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RegisterActivityTest {

    /**
     * Kept from setUp for lastCaptcha, which gives the code sent to a phone.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /**
     * Opens a fresh phone screen and taps commit. It is returned so the caller can inspect what it
     * started.
     */
    private static RegisterActivity enterPhone(String phone) throws Exception {
        RegisterActivity register = (RegisterActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        register.findViewById(R.id.tv_commit).performClick();
        return register;
    }

    @Test
    public void aNewPhoneRegistersAndIsLoggedIn() throws Exception {
        // Must not be a seeded number, or the server reports it as already registered.
        String phone = "13900000038";
        RegisterActivity register = enterPhone(phone);
        // peek does not consume the Intent, so the await can poll it. getNextStartedActivity then
        // takes it.
        assertTrue(AppTestEnv.await(() -> shadowOf(register).peekNextStartedActivity() != null));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterActivity_VerificationCode.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phoneNum"));

        // The code must be read after the phone screen's request, since that request is what made
        // the server send it.
        RegisterActivity_VerificationCode code = (RegisterActivity_VerificationCode) AppTestEnv.open(next);
        ((EditText) code.findViewById(R.id.et_code)).setText(server.lastCaptcha(phone));
        ((EditText) code.findViewById(R.id.et_pwd)).setText("abc12345");
        code.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppTestEnv.await(() -> shadowOf(code).peekNextStartedActivity() != null));
        assertEquals(RegisterSuccessActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BaseTools.getInstance().isSignIn());
    }

    @Test
    public void anInvalidOrRegisteredPhoneGoesNoFurther() throws Exception {
        // Seven digits fail the local check, so the toast shows at once.
        RegisterActivity register = enterPhone("1380000");
        assertEquals("无效的手机号码", ShadowToast.getTextOfLatestToast());

        // A well-formed seeded number is refused by the server, so that toast is awaited.
        RegisterActivity registered = enterPhone("13800000002");
        assertTrue(AppTestEnv.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        // Neither screen went on to the code screen.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(shadowOf(registered).getNextStartedActivity());
    }
}
