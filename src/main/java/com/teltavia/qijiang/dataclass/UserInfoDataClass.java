/*
 * Maps the identity reply to four public strings under data, none of them checked or trimmed; data
 * stays null when the reply omits it.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * The current user's request identity: app id, session, token and user id.
 */
public class UserInfoDataClass extends DataClass {

    @Expose
    public UserInfo data;

    public static class UserInfo {
        @Expose
        public String appId;
        @Expose
        public String sessionId;
        @Expose
        public String token;
        @Expose
        public String userId;
    }
}
