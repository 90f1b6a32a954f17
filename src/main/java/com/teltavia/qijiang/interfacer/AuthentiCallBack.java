/*
 * Callback that receives the AuthenticatedDataClass produced by an authentication step.
 */
package com.teltavia.qijiang.interfacer;

import com.teltavia.qijiang.find.dataclass.AuthenticatedDataClass;

/**
 * 认证回调接口
 */
public interface AuthentiCallBack
{

    void authentiCallback(AuthenticatedDataClass authenticatedDataClass);
}
