/*
 * Comment-list response: data.dataList holds CommentsInfo items. Each item describes one reply
 * and, through the passiveReply fields, the reply it answers. All counts and flags arrive as
 * strings, so callers parse praiseCount, replyCount and isPraised themselves.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class GetCommentsDataClass extends DataClass {

    public static class CommentsInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        @Expose
        public String replyId;

        @Expose
        public String userId;

        @Expose
        public String userName;

        @Expose
        public String headerImg;

        @Expose
        public String content;

        @Expose
        public String imageUrl;

        @Expose
        public String commentTime;

        @Expose
        public String praiseCount;

        @Expose
        public String replyCount;

        @Expose
        public String ipLocal;

        /**
         * isPraised is a String here, whereas InfomationDetailInfo.isPraised is a boolean.
         */
        @Expose
        public String isPraised;

        @Expose
        public String passiveRelpsyStatus;    //0为使用；1为重新编辑；4为删除（含审核不通过）

        /**
         * passiveReplyName, passiveReplyContent and passiveReplyImageUrl describe the comment
         * being answered, not the author of this one.
         */
        @Expose
        public String passiveReplyName;

        @Expose
        public String passiveReplyContent;

        @Expose
        public String passiveReplyImageUrl;  //图片链接地址，无图片是为空

        @Expose
        public String level;

        @Expose
        public String levelImage; //等级图片地址http连接地址

        @Expose
        public String praise;

        @Expose
        public String place;

    }

    public static class CommentsDataInfo implements Serializable{

        private static final long serialVersionUID = 1L;
        @Expose
        public List<CommentsInfo> dataList;
    }

    /**
     * There is no sessionId field here, unlike several sibling responses, so Gson ignores that key
     * if the JSON sends it.
     */
    @Expose
    public CommentsDataInfo data;

}
