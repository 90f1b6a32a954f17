/*
 * Share outcome codes: 1000 for success, 1001 for failure and 1002 for cancel; the class is
 * deprecated.
 */
package com.teltavia.basecomponet.config;

@Deprecated
public class ResultCodeCons {
    //分享成功返回码
    public static int UMENG_SHARE_OK_RESULT_CODE = 1000;
    //分享失败返回码
    public static int UMENG_SHARE_ERROR_RESULT_CODE = 1001;
    //分享取消返回码
    public static int UMENG_SHARE_CANCEL_RESULT_CODE = 1002;
}
