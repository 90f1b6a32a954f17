package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

/**
 * The fields sit at the top level, not under data.
 */
public class MyReceiveDataClass extends DataClass {

    @Expose
    public String id; //id

    @Expose
    public String url; //url 跳转网页链接  内容类型为4时有地址

    @Expose
    public String title = ""; //标题

    @Expose
    public String summary; //内容概要

    @Expose
    public String synopsis; //内容概要

    @Expose
    public String images; //图片地址"

    @Expose
    public String type; //内容类型 ：0:内容服务器，1:单图频道，6：多图频道，7:安全参阅，8:圈聊
    //           2.左右布局  3.大图，4,小图   10:话题
    @Expose
    public String sourceId;

    /** 跳转的类型分类 路径标识*/
    @Expose
    public String detailViewType;//  详情类型
    @Expose
    public String informationId;// 评论的  资讯Id
    @Expose
    public String shareUrl;// 评论的 网页分享地址
    @Expose
    public String shareImgUrl;// 评论的  分享图片地址
    @Expose
    public String sourceType;// 数据来源类型：0服务器，1页面静态化
    @Expose
    public String infoClassifyId;  // 频道id 用于频道管理，
    @Expose
    public String contextType;//内容类型：1为视频，2为本地图片，3为网络图片，4为文本
    @Expose
    public String commentType; //评论类型
}
