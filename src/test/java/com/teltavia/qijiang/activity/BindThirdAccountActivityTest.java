/*
 * Logs a user in through AppLogin, then opens BindThirdAccountActivity directly. It checks that
 * the bound phone number is shown masked, that the tvBindWeiXin row offers to bind, and that
 * tapping the phone row leads to ChangPhoneNumActivity.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.AppLogin;
import com.teltavia.qijiang.activity.firstpage.ChangPhoneNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Account management, as the sign-in's bind-phone dialog opens it: the binding state of phone and third-party accounts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BindThirdAccountActivityTest {

    @Test
    public void showsTheBoundPhoneAndUnboundAccounts() throws Exception {
        // The server is started here rather than in a setUp method, and the login must come before
        // the screen opens so that it loads the logged-in account.
        AppTestEnv.start();
        AppLogin.as("13800000001", "qj123456");
        BindThirdAccountActivity bind = (BindThirdAccountActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), BindThirdAccountActivity.class));
        TextView phone = bind.findViewById(R.id.tvPhoneNumber);
        // The number arrives from a request, so the test waits. The middle four digits are starred
        // and the first three and last four are kept.
        assertTrue(AppTestEnv.await(() -> "138****0001".equals(phone.getText().toString())));
        assertEquals("点击绑定", ((TextView) bind.findViewById(R.id.tvBindWeiXin)).getText().toString());

        bind.findViewById(R.id.llBindPhoneNumber).performClick();
        // Robolectric records the started intent instead of launching it, so only the target class
        // name is compared.
        assertEquals(ChangPhoneNumActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }
}
