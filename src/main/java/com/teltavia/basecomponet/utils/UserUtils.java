/*
 * Keeps the current user as Gson JSON under one preference key, plus a separate sign flag, and
 * derives the login, session and phone-binding checks from that object. Every check reads and
 * parses the stored JSON again, so it reflects the latest save. No check sees null, because
 * getUserInfo substitutes an empty UserClass. navigateToBindPhoneActivity builds on isBindPhone to
 * route users without a bound phone to the bind page of the user module.
 */
package com.teltavia.basecomponet.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.interfacer.IVoidFunction;
import com.xiaojinzi.component.impl.Router;

/**
 * 当前用户信息的读写，保存在 XHLSPUtils 的默认 SharedPreferences 中
 */
public class UserUtils {

    /**
     * The key names are fixed strings, and data already saved is found only under these exact
     * names.
     */
    private static final String SP_KEY_USER_INFO = "BaseComp.UserUtils.UserInfo";
    private static final String SP_KEY_SIGN_STATUS = "BaseComp.UserUtils.SignStatus";

    /**
     * 读取保存的用户信息，没有保存时返回一个空的用户对象，不返回 null
     */
    public static UserClass getUserInfo() {
        String json = XHLSPUtils.getInstance().getString(SP_KEY_USER_INFO, "");
        // A stored JSON null makes Gson return null, which also falls back to a new UserClass.
        UserClass user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserClass.class);
        return user == null ? new UserClass() : user;
    }

    public static void saveUserInfo(UserClass user) {
        XHLSPUtils.getInstance().put(SP_KEY_USER_INFO, new Gson().toJson(user));
    }

    public static void clearUserInfo() {
        // Writing an empty string is enough to clear the user, because getUserInfo treats an empty
        // value as no user.
        XHLSPUtils.getInstance().put(SP_KEY_USER_INFO, "");
        XHLSPUtils.getInstance().put(SP_KEY_SIGN_STATUS, false);
    }

    /**
     * 登录接口和 getui 接口都成功后 is_login 为 1，退出登录和登录失效时置 0
     */
    public static boolean isLogin() {
        UserClass user = getUserInfo();
        // A user with is_login 1 but an empty token counts as logged out.
        return user.getIs_login() == 1 && !TextUtils.isEmpty(user.getToken());
    }

    public static boolean hasSessionId() {
        return !TextUtils.isEmpty(getUserInfo().getSessionId());
    }

    public static boolean isBindPhone() {
        UserClass user = getUserInfo();
        // Either phone field being non-empty counts as bound.
        return !TextUtils.isEmpty(user.getTelephone()) || !TextUtils.isEmpty(user.getPhone());
    }

    /**
     * 没有绑定手机号时先执行 function，再打开绑定手机号页面
     *
     * @return true 表示已跳转到绑定页面，调用方应停止当前操作
     */
    public static boolean navigateToBindPhoneActivity(IVoidFunction function) {
        if (isBindPhone()) {
            return false;
        }
        if (function != null) {
            function.operation();
        }
        Router.with(ActivityUtils.getTopActivity())
                .host("user")
                .path("user.bindphoneaccountactivity")
                .forward();
        return true;
    }

    public static void saveSignStatus(boolean signed) {
        XHLSPUtils.getInstance().put(SP_KEY_SIGN_STATUS, signed);
    }
}
