/*
 * Wraps the user component's login screen. onCreate adjusts the intent and records the token
 * before the component runs; finish compares tokens to decide whether to write the app's user row.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.os.Bundle;
import android.text.TextUtils;

import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;

/**
 * The app's login screen: the user component's login (account and password, third-party
 * accounts). A caller that asks for phone login only ("isOnlyPhoneLogin") gets it without the
 * third-party accounts. A new login made here is also stored as row 1 of the user table, where the
 * app's own screens read the current user.
 */
public class LoginActivity extends com.teltavia.usercomponent.login.LoginActivity {

    private String tokenAtStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is changed before super.onCreate, so the component reads it when it builds the
        // screen.
        if (getIntent().getBooleanExtra("isOnlyPhoneLogin", false)) {
            getIntent().putExtra("loginactivity_is_need_third_login_params", false);
        }
        // Taken before super.onCreate, so a token the component sets during this visit differs
        // from it.
        tokenAtStart = UserUtils.getUserInfo().getToken();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // Only a token change counts as a new login. Closing the screen while still logged in with
        // the old token writes nothing.
        if (UserUtils.isLogin() && !UserUtils.getUserInfo().getToken().equals(tokenAtStart)) {
            com.teltavia.basecomponet.dbclass.UserClass user = UserUtils.getUserInfo();
            UserDao dao = new UserDao(this);
            UserClass uc = dao.queryForId(1);
            boolean isNew = uc == null;
            if (isNew) {
                uc = new UserClass();
                // A new row gets the component's sessionId; an existing row keeps its own.
                uc.setId(1);
                uc.setSessionId(user.getSessionId());
            }
            uc.setToken(user.getToken());
            uc.setUserId(user.getUserId());
            uc.setNickname(user.getNickName());
            uc.setImg_url(user.getImg_url());
            // Uses phone, or telephone when phone is empty.
            uc.setTelephone(TextUtils.isEmpty(user.getPhone()) ? user.getTelephone() : user.getPhone());
            uc.setUnionId(user.getUnionId());
            uc.setSex(user.getSex());
            uc.setIs_login(1);
            // Component login type 1 is stored as 0; every other type is stored as 1.
            uc.setLogin_type(user.getLoginType() == 1 ? 0 : 1);
            if (isNew) {
                dao.create(uc);
            } else {
                dao.update(uc);
            }
        }
        // The row is written before finishing, so the screen that resumes reads the new user.
        super.finish();
    }
}
