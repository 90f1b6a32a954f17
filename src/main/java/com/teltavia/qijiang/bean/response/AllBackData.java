/*
 * Base reply bean: subclasses add their own data field, while code, sessionId and message carry
 * the shared status of each reply.
 */
package com.teltavia.qijiang.bean.response;

/**
 * description: 返回的公共字段
 */

public class AllBackData {

    /*请求返回码 0请求的业务未出现异常；1请求发生异常；9000请求参数错误；9001请求sessionId不存在或无效；9002只允许获取用户84g矿工的
    sessionId；9003不允许其它角色登录；9004请请求对应接口缺少sessionId参数；9005调用对应接口的参数错误；9006CaptchaCode验证码已发送*/
    public int code;
    public String sessionId;
    public String message;
}
