/*
 * Server request callback: success receives the raw JSON plus the parsed DataClass, error receives
 * a message, and finish takes no arguments.
 */
package com.teltavia.qijiang.interfacer;

import com.teltavia.qijiang.dataclass.DataClass;

/**
 * 数据交互接口的callback
 */
public interface GetDataFromServerCallBackInterface
{
    void success(String json,DataClass dataClass);

    void error(String ErrorMsg);

    void finish();
}
