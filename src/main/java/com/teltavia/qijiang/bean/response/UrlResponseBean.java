/*
 * Reply whose data wraps a single resolved url string, plus the inherited status fields.
 */
package com.teltavia.qijiang.bean.response;

/**
 * description:获取最终的url对象
 */


public class UrlResponseBean extends AllBackData {

    public BackUrl data;

    public class BackUrl
    {
        public String url;
    }
}
