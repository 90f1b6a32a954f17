package com.teltavia.usercomponent.bean;

/**
 * The user's real-name record (user/gov/get.html); the fields are the app's record's.
 */
public class AuthenticatedResponseBean extends com.teltavia.qijiang.bean.response.AuthenticatedResponseBean.AuthInfo {
}
