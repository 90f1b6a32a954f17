/*
 * Stores the current user's session and profile as one ORMLite row of tb_user, and every field is
 * also marked @Expose so the same object can be written to or read from JSON. The id is set by
 * hand, not generated, so updates must reuse the stored row's id. is_login and login_type are
 * plain ints, and the fields are public as well as wrapped by accessors, so a write through either
 * path changes the same value with no checks.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in user, kept as row 1 of tb_user. An anonymous visitor has is_login 0 and only a
 * sessionId; a login fills token, userId and the profile fields and sets is_login to 1.
 * Field names are the keys that the other components read from this user's JSON.
 */
@DatabaseTable(tableName = "tb_user")
public class UserClass {

    /**
     * The caller assigns this key; DatabaseHelper creates the row with id 1 as a logged-out
     * visitor whose token, sessionId and userId are empty strings, so before a login these read as
     * "" rather than null.
     */
    @Expose
    @DatabaseField(id = true)
    public int id;

    @Expose
    @DatabaseField
    public String token;

    @Expose
    @DatabaseField
    public String userId;

    @Expose
    @DatabaseField
    public String sessionId;

    @Expose
    @DatabaseField
    public String username;

    @Expose
    @DatabaseField
    public String telephone;

    @Expose
    @DatabaseField
    public String email;

    @Expose
    @DatabaseField
    public String unionId;

    @Expose
    @DatabaseField
    public String nickname;

    /**
     * img_url and the other snake_case names are also the column names and the JSON keys, so
     * renaming a field breaks both the stored column and the JSON it reads or writes.
     */
    @Expose
    @DatabaseField
    public String img_url;

    @Expose
    @DatabaseField
    public String sex;

    /** 1 logged in, 0 not */
    @Expose
    @DatabaseField
    public int is_login;

    /** 0 phone and password, otherwise a third-party account */
    @Expose
    @DatabaseField
    public int login_type;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }
}
