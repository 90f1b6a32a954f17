package com.teltavia.qijiang.find.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 更多评论
 */
public class CommentsDatasInfo implements Serializable {
    /**评论ID*/
    @Expose
    public String replyId;
    /**评论者头像*/
    @Expose
    public String headerImg;
    /**评论者等级*/
    @Expose
    public String level;
    /**评论者等级图标地址*/
    @Expose
    public String levelImage;
    /**评论者用户ID*/
    @Expose
    public String userId;
    /**评论者名称*/
    @Expose
    public String userName;
    /**评论时间*/
    @Expose
    public String commentTime;
    /**评论内容*/
    @Expose
    public String content;
    /**评论图片地址*/
    @Expose
    public String imageUrl;
    /**评论中被评论者用户ID*/
    @Expose
    public String passiveReplyUserId;
    /**评论中被评论者名称*/
    @Expose
    public String passiveReplyName;
    /**评论中被评论的内容*/
    @Expose
    public String passiveReplyContent;
    /**评论中被评论的图片地址*/
    @Expose
    public String passiveReplyImageUrl;
    /**是否点赞（0否，1是）*/
    @Expose
    public String isPraised;
    /**点赞数*/
    @Expose
    public String praiseCount;
    /**评论数*/
    @Expose
    public String replyCount;
    /**地址*/
    @Expose
    public String place;
    /**IP地址*/
    @Expose
    public String ipLocal;
}
