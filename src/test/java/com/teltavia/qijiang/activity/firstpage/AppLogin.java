/*
 * Drives the app's real login screen. It fills name and password, ticks the agreement box and taps
 * login. It then waits for the screen to finish and checks that the app reports a signed-in state,
 * throwing AssertionError otherwise so callers fail at once.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.usercomponent.R;

import org.robolectric.RuntimeEnvironment;

/** Logs a seed user in through the app's login screen, as a person does before using the personal centre. */
public final class AppLogin {

    private AppLogin() {
    }

    public static void as(String name, String pwd) throws Exception {
        LoginActivity login = (LoginActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckedTextView) login.findViewById(R.id.ctv_isagree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Both checks are needed: the screen finishing alone does not show that a login was
        // stored.
        if (!AppTestEnv.await(login::isFinishing) || !BaseTools.getInstance().isSignIn()) {
            throw new AssertionError("login failed");
        }
    }
}
