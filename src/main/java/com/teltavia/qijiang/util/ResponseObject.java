/*
 * Plain holder for a parsed reply: two code-and-message pairs, a raw data string and a list of
 * ResponseData, with toString printing every field.
 */
package com.teltavia.qijiang.util;

import java.util.ArrayList;

public class ResponseObject {
    public String code = null;
    public String msg = null;

    public String resultCode;
    public String errorMsg;

    public String data;

    public ArrayList<ResponseData> dataList;

    @Override
    public String toString() {
        return "ResponseObject [code=" + code + ", msg=" + msg + ", resultCode=" + resultCode + ", errorMsg=" + errorMsg
                + ", data=" + data + ", dataList=" + dataList + "]";
    }

}
