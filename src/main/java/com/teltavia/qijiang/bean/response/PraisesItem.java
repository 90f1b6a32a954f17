package com.teltavia.qijiang.bean.response;

/**
 * One praise of the user's content (praises.html): who praised what, and when.
 */
public class PraisesItem {
    public long id;
    public String sourceType;
    public String sourceUserImage;
    public String nickName;
    public String praiseTime;
    public String content;

    public long getId() {
        return id;
    }

    public String getSourceUserImage() {
        return sourceUserImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public String getContent() {
        return content;
    }
}
