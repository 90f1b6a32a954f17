/*
 * Gson response model for a user's profile summary: nickname, avatar URL, IP location and an int
 * authentication status, wrapped in the inherited DataClass fields.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;
import com.teltavia.qijiang.dataclass.DataClass;

public class AchieveUserDataClass extends DataClass{
    @Expose
    public AchieveUserDataInfo data;

    public static class AchieveUserDataInfo {
        @Expose
        public String nickName;//用户昵称
        @Expose
        public String avatar;//用户头像地址
        @Expose
        public String ipLocal;//用户IP地址
        @Expose
        public int authStatus;//认证状态 -1为未认证，1为已认证
    }

}
