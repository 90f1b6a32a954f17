/*
 * Holds user-related string constants in one deprecated class. Each value is a fixed literal, and
 * several differ in spelling or case style from their constant names.
 */
package com.teltavia.basecomponet.fieldcons;

@Deprecated
public class UserFieldCons {
    public static final String token = "token";
    public static final String userId = "userId";
    public static final String id = "id";
    public static final String sessionId = "sessionId";
    /**
     * The value is all lower case, unlike the constant's camel-case name.
     */
    public static final String userName = "username";
    public static final String telephone = "telephone";
    public static final String phoneCode = "phoneCode";


    public static final String email = "email";
    public static final String unionId = "unionId";
    public static final String nickName = "nickname";
    /**
     * From here the values mix snake_case (img_url, is_login, login_type, update_time) with
     * camelCase, so each must be matched exactly as written.
     */
    public static final String imgUrl = "img_url";
    public static final String sex = "sex";
    public static final String isLogin= "is_login";
    public static final String speciality= "speciality";

    public static final String loginType = "login_type";
    public static final String updateTime = "update_time";


}
