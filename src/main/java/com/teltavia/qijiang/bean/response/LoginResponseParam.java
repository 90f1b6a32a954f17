/*
 * User profile returned on login, including the session token; gender and loginType stay raw
 * integers with no mapping defined here.
 */
package com.teltavia.qijiang.bean.response;

/**
 * description:登录信息返回值bean
 */


public class LoginResponseParam {
    public String token;
    public String imgUrl;
    public String email;
    public String nickName;
    public int gender;
    public String userId;
    public int loginType;
    public boolean isAuthenticated;//是否已认证（区分是否是认证户口）
    public String phone;
}
