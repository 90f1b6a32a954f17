/*
 * Logs a user in through the real login screen and waits until the app holds a logged-in user, for
 * tests that need one first.
 */
package com.teltavia.usercomponent;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

/** Logs the seed user in through the login screen, as a person does before using the user centre. */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static void as(String name, String pwd) throws Exception {
        AppTestEnv.start();
        LoginActivity login = (LoginActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckedTextView) login.findViewById(R.id.ctv_isagree)).setChecked(true);
        // The agreement box must be ticked first; without it, the click leaves the user logged
        // out.
        login.findViewById(R.id.tv_login).performClick();
        // Throws if the app never reports a logged-in user within the wait.
        if (!AppTestEnv.await(UserUtils::isLogin)) {
            throw new AssertionError("login failed");
        }
    }
}
