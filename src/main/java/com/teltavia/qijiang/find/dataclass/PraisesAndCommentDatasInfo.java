/*
 * One praise or comment entry: user, id, type and source codes, content, avatar, nickname, image
 * and time, all as strings.
 */
package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 点赞和评论
 */
public class PraisesAndCommentDatasInfo implements Serializable {
    /**
     * The only field here without its own Javadoc.
     */
    @Expose
    public String userId;
    /**
     * id*/
    @Expose
    public String id;
    /**
     * 类型编号（6：资讯_看点；3：资讯）*/
    @Expose
    public String type;
    /**
     * 父级ID*/
    @Expose
    public String sourceId;
    /**
     * 来源类型（2：产品资讯；3：资讯）*/
    @Expose
    public String sourceType;
    /**
     * 内容
     * */
    @Expose
    public String content;
    /**
     * 头像图片地址*/
    @Expose
    public String sourceUserImage;
    /**
     * 用户昵称*/
    @Expose
    public String nickName;
    /**
     * 用户图片*/
    @Expose
    public String imageUrl;
    /**
     * 时间*/
    @Expose
    public String praiseTime;

}
