/*
 * Login result: email, phone, nickname, image URL, gender and login type as ints, token, and an
 * authentication flag.
 */
package com.teltavia.qijiang.response;

/*
* 登录返回模型类
*
*/
public class LoginResponseParam {
    public String email;
    public String phone;
    public String nickName;
    public String imgUrl;
    public int gender;
    public int loginType;
    public String token;
    public boolean isAuthenticated;
}
