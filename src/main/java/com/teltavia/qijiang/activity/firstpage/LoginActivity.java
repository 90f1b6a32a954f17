package com.teltavia.qijiang.activity.firstpage;

import android.os.Bundle;

/**
 * The app's login screen: the user component's login (account and password, third-party
 * accounts). A caller that asks for phone login only ("isOnlyPhoneLogin") gets it without the
 * third-party accounts.
 */
public class LoginActivity extends com.teltavia.usercomponent.login.LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("isOnlyPhoneLogin", false)) {
            getIntent().putExtra("loginactivity_is_need_third_login_params", false);
        }
        super.onCreate(savedInstanceState);
    }
}
