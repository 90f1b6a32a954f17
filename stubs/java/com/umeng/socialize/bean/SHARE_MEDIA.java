package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng share SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA): the
 * platforms the app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
