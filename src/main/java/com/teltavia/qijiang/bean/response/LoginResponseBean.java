/*
 * Login reply: data holds the LoginResponseParam profile and token, with inherited status.
 */
package com.teltavia.qijiang.bean.response;

/**
 * description:登录信息返回值bean
 */


public class LoginResponseBean extends AllBackData {
    public LoginResponseParam data;
}
