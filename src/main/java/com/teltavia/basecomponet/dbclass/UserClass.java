/*
 * A plain user record that Gson fills from login and profile responses and that is read back
 * through getters. The String fields start as empty strings and the ints start at 0, so a key
 * missing from the JSON keeps that initial value. Some values have two accessor spellings over one
 * field: getNickName and getNickname, and getImgUrl and getImg_url. Code or serializers that use
 * either name therefore see the same value.
 */
package com.teltavia.basecomponet.dbclass;

import com.google.gson.annotations.SerializedName;

/**
 * 本地保存的登录用户信息，同时是登录、访客、用户信息接口返回的用户对象
 */
public class UserClass {

    private int id;
    private String token = "";
    private String userId = "";
    private String sessionId = "";
    private String telephone = "";
    private String phone = "";
    private String unionId = "";
    private String nickName = "";
    /**
     * Gson reads and writes this field under the JSON name img_url, whatever the getters are
     * called.
     */
    @SerializedName("img_url")
    private String imgUrl = "";
    private String sex = "";
    private String describeStr = "";
    /**
     * Gson maps fields by their declared names, so this one appears as is_login.
     */
    private int is_login;
    private int status;
    private int sourceType;

    /**
     * These four fields are public and can be set without setters, and authStatus and email have
     * no accessors at all.
     */
    public int gender;
    public int loginType;
    public int authStatus;
    public String email = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Alias of getNickName over the same field, so setting through either spelling changes both.
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public String getImg_url() {
        return imgUrl;
    }

    public void setImg_url(String img_url) {
        this.imgUrl = img_url;
    }

    /**
     * There is no setImgUrl, so writes go through setImg_url.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDescribeStr() {
        return describeStr;
    }

    public void setDescribeStr(String describeStr) {
        this.describeStr = describeStr;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
