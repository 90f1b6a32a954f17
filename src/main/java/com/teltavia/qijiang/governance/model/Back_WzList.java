/*
 * Plain public fields with no logic of their own, filled by whatever parses the response. The top
 * level carries a code and message beside the payload, and a carousel entry has every field of a
 * list entry and adds none.
 */
package com.teltavia.qijiang.governance.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * wz/list.html 的返回：问政列表、轮播和今日新增/回复统计
 */
public class Back_WzList {
    public int code;
    public String msg;
    public Data data;

    /**
     * Any field that the filler never assigns stays null, or 0 for the int counts in Others, so a
     * missing list or count must be handled by the reader.
     */
    public static class Data {
        public ArrayList<WzListItem> dataList;
        public ArrayList<CarouseItem> carousels;
        public Others others;
    }

    public static class Others {
        public int newAddCnt;    //今日新增
        public int newReplyCnt;  //今日回复
    }

    /**
     * 一条问政
     */
    public static class WzListItem implements Serializable {
        /**
         * WzListItem is Serializable, and CarouseItem inherits that, so single entries can be
         * written by Java serialization; the enclosing Back_WzList, Data and Others are not.
         */
        public String id;
        public String title;
        public String synopsis;
        public String status;
        public String nickname;
        public String avatar;
        public String images;
        public String listSuffix;
        public String videoUrl;
        public int viewCount;
        public int replyCount;
        public String createTime;
        public String createTimeObj;   //分页用的创建时间
        public String sortReplyTime;   //分页用的回复时间
        public String sortNo;
        public String isBottom;
        public String url;
        public int detailViewType;
        public int sourceType;
        public String shareUrl;
        public String shareTitle;
        public String shareImgUrl;
    }

    /**
     * 轮播的问政
     */
    public static class CarouseItem extends WzListItem {
    }
}
