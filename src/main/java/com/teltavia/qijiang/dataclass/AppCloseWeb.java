package com.teltavia.qijiang.dataclass;

/**
 * The fields are not marked with Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * will skip them.
 */
public class AppCloseWeb {

    /**
     * 调用原生的哪一个方法
     */
    public String type;

    /**
     * 传递的参数  一定是字符串     比如说 userId      返回的数据是字符串 "userId=123456";
     */
    public String par;

    /**
     * 回调函数
     */
    public String  callBackFun;
}
