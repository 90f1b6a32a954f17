package com.teltavia.qijiang.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields can break reading
 * instances written before the change.
 */
public class MoreTopicDataClass implements Serializable {
    /**
     * 描述:"查看更多"主题之一 的对象
     */


    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public String icon;
    @Expose
    public int status;//状态 0 有效；-1 无效
    @Expose
    public String createTime;
    @Expose
    public int sortNo; //排序编号
    @Expose
    public String listImgUrl;

    @Expose
    public int configCommonTypeId;//类型：news 普通新闻；topic 专题；img 图片；theme 主题

    @Expose
    public String categoryCode;//类型编码。新闻类型：hotspot 民生热点；news 时政要闻；ranchRecommend 养殖推荐；agriculture 农业资讯；advisory 市场行情；liveStock
    // 畜牧快讯；policy 惠农政策；editorRecommend 编辑推荐。其他类型：zt 专题；img 图片；theme 主题

    @Expose
    public String shareImgUrl;//分享图标
    @Expose
    public String shareUrlQQ; //QQ地址
    @Expose
    public String shareUrlWx;  //微信地址
    @Expose
    public String shareUrlWxMoments;  //微信朋友圈地址
    @Expose
    public String shareUrlWeibo;//微博地址
    @Expose
    public String shareUrlQzone;//QQ空间地址
    @Expose
    public String description;//专题描述
    @Expose
    public String shareTitle;
    @Expose
    public String shareDescription;

    @Expose
    public int listViewType;//列表显示类型：0 无图；1 左图；2 右图；3 大图。

    @Expose
    public int imgCount;//图片数量

    @Expose
    public String imgUrlMax;//图片url

    @Expose
    public String imgUrlMin;//图片url

    @Expose
    public String lableName;//标签名称

    @Expose
    public int isExpire;//是否过期。0 未过期；1 已过期

    @Expose
    public int momentsInfoCount;//关联的动态信息数目

    /**
     * Only id, name and icon are set here; the rest keep Java defaults. So status and isExpire
     * read 0, which means valid and not expired.
     */
    public MoreTopicDataClass(int id,String name,String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }


}
