package com.teltavia.qijiang.bean.response;

/**
 * One feedback the user sent (listFeedBack.html), with the answer when there is one.
 */
public class FeedBackColumnItem {
    public String id;
    public String title;
    public String content;
    public String images;
    public String createTime;
    public String replyContent;
}
