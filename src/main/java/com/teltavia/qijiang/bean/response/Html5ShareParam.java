package com.teltavia.qijiang.bean.response;

/**
 * description:H5调用本地的方法（分享）
 */


public class Html5ShareParam {
    /**
     * success and error hold callback names passed from the page, not results.
     */
    public String success;//:tolower回调
    public String error;//:tolower回调
    public String title;//:分享的标题
    public String content;//:分享的内容
    public String icon;//:分享的缩略图
    public String url;//:分享的地址
    public String id;//:信息标识
}
