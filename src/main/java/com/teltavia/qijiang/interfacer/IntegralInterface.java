/*
 * One no-argument method, onSingSuccess, that implementers run once signing in has succeeded.
 */
package com.teltavia.qijiang.interfacer;

/**
 * 签到成功后接口
 *
 */
public interface IntegralInterface {

    void onSingSuccess();

}
