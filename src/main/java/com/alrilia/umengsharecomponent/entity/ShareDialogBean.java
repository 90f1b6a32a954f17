/*
 * Holds the data for one share action: title and ids, a generic share url, text and image,
 * per-platform links and texts, the current user's like and collect state, and the names of
 * failure and success callbacks. Fields are public and also have getters and setters.
 * getFromBusinessDetailBean fills the like state and the share-specific texts, image and links
 * from a detail entity.
 */
package com.alrilia.umengsharecomponent.entity;

import com.teltavia.basecomponet.entity.BusinessDetailEntity;

public class ShareDialogBean {


    /**
     * title : 分享标题
     * id : 分享文章id
     * shareUrl : 分享url
     * shareContext : 分享文本内容
     * shareImageUrl : 分享图片
     * newsId : 分享所属 id
     * informationId : 举报的资讯 id
     * sourceType : 资讯类型
     * shareTitle : 微信分享标题
     * shareDescription : 微信分享的描述
     * shareUrlWx : 微信分享链接
     * shareUrlWxMoments : 朋友圈分享链接
     * shareImgUrl : 微信分享小图标
     * shareUrlQQ : QQ分享链接
     * shareUrlQzone : QQ空间分享链接
     * shareUrlWeibo : 微博分享链接
     * userId : 登录用户id
     * isPraised : 布尔类型  是否点赞
     * isCollected : 布尔类型  获取当前用户是否收藏了该资讯
     * errorFun : 分享失败回调
     * successFun : 分享成功回调 默认 shareSuccessCallBack
     */

    public String title;
    public String id;
    public String shareUrl;

    /**
     * shareChannel is not in the field list above and has no accessor; it can be reached only
     * through the public field.
     */
    public String shareChannel;

    public String shareContext;
    public String shareImageUrl;
    public String newsId;
    public String informationId;
    public String sourceType;

    public String shareTitle;
    public String shareDescription;
    public String shareUrlWx;
    public String shareUrlWxMoments;
    public String shareImgUrl;
    public String shareUrlQQ;
    public String shareUrlQzone;
    public String shareUrlWeibo;

    /**
     * userId starts as an empty string rather than null.
     */
    public String userId = "";
    public boolean isPraised = false;
    /**
     * isCollected is a boxed Boolean: it starts as false but the setters accept null, unlike the
     * primitive isPraised.
     */
    public Boolean isCollected = false;

    /**
     * errorFun has no default and stays null until set, while successFun below always starts with
     * a callback name.
     */
    public String errorFun;
    public String successFun = "shareSuccessCallBack";


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getCollected/setCollected and getIsCollected/setIsCollected, further down, read and write
     * the same isCollected field.
     */
    public Boolean getCollected() {
        return isCollected;
    }

    public void setCollected(Boolean collected) {
        isCollected = collected;
    }

    public String getErrorFun() {
        return errorFun;
    }

    public void setErrorFun(String errorFun) {
        this.errorFun = errorFun;
    }

    public String getSuccessFun() {
        return successFun;
    }

    public void setSuccessFun(String successFun) {
        this.successFun = successFun;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareUrlQQ() {
        return shareUrlQQ;
    }

    public void setShareUrlQQ(String shareUrlQQ) {
        this.shareUrlQQ = shareUrlQQ;
    }

    public String getShareUrlQzone() {
        return shareUrlQzone;
    }

    public void setShareUrlQzone(String shareUrlQzone) {
        this.shareUrlQzone = shareUrlQzone;
    }

    public String getShareUrlWx() {
        return shareUrlWx;
    }

    public void setShareUrlWx(String shareUrlWx) {
        this.shareUrlWx = shareUrlWx;
    }

    public String getShareUrlWxMoments() {
        return shareUrlWxMoments;
    }

    public void setShareUrlWxMoments(String shareUrlWxMoments) {
        this.shareUrlWxMoments = shareUrlWxMoments;
    }

    public String getShareUrlWeibo() {
        return shareUrlWeibo;
    }

    public void setShareUrlWeibo(String shareUrlWeibo) {
        this.shareUrlWeibo = shareUrlWeibo;
    }


    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContext() {
        return shareContext;
    }

    public void setShareContext(String shareContext) {
        this.shareContext = shareContext;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    /**
     * This getter shares its name with the isPraised field; the method is the bean-style accessor
     * for that field.
     */
    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Boolean isCollected) {
        this.isCollected = isCollected;
    }

    //接口返回处理
    public void getFromBusinessDetailBean(BusinessDetailEntity bean) {
        // A null bean throws NullPointerException on this first call. Fields not copied keep their
        // earlier values: title, id, shareUrl, shareContext, newsId, informationId, sourceType,
        // userId, isCollected and both callbacks.
        setPraised(bean.isPraised());
        setShareDescription(bean.getShareDescription());
        // shareImageUrl and shareImgUrl both take bean.getShareImgUrl(), so after this call the
        // two image fields hold the same value.
        setShareImageUrl(bean.getShareImgUrl());
        setShareImgUrl(bean.getShareImgUrl());
        setShareTitle(bean.getShareTitle());
        setShareUrlQQ(bean.getShareUrlQQ());
        setShareUrlQzone(bean.getShareUrlQzone());
        setShareUrlWx(bean.getShareUrlWx());
        setShareUrlWxMoments(bean.getShareUrlWxMoments());
        setShareUrlWeibo(bean.getShareUrlWeibo());
    }
}
