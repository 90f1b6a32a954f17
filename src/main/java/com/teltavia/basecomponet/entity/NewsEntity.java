/*
 * Holds one feed item's data (text, images, video, live, share and audit details) as read from
 * JSON by Gson, and also acts as an XBanner entry by supplying an image and a title. Several
 * fields come in pairs that this class keeps in step: the paired setters write both fields, and
 * each getter falls back to its partner when its own field is null or empty, then stores that
 * fallback back into its own field. So those getters change state on read, and the first read
 * after an empty value fixes the result until a setter runs again. A few other getters swap an
 * empty value for a fixed default, and the publisher avatar walks a chain ending at a shared
 * configured image.
 */
package com.teltavia.basecomponet.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.stx.xhb.xbanner.entity.BaseBannerInfo;
import com.teltavia.basecomponet.config.Configs;

public class NewsEntity extends XHLMultiRcItemEntity implements BaseBannerInfo {

    /**
     * 标签
     */
    @Expose
    private String indexShowType;
    /**
     * 标签状态名称
     */
    @Expose
    private String statusLabel;


    /**
     * 标签
     */
    @Expose
    private String labelStr;
    /**
     * 标签名称
     */
    @Expose
    private String statusName;
    /**
     * 高亮显示这个字符串
     */
    @Expose
    private String highlightStr;
    /**
     * 用户id
     */
    @Expose
    private String momentsUserId;
    /**
     * 卡片图片地址
     */
    @Expose
    private String momentsImg;
    /**
     * 卡片图片描述
     */
    @Expose
    private String momentsImgDesc;

    /**
     * 是否点赞
     */
    @Expose
    private int thumbsUpState;
    /**
     * Kept in step with thumbsUpState: either setter writes both, and both getters read their
     * bitwise OR, so a 1 from either JSON key is reported.
     */
    @Expose
    private int isPraised;

    /**
     * 分享链接（QQ）
     */
    @Expose
    private String shareUrlQQ;
    /**
     * 分享链接（QQ空间）
     */
    @Expose
    private String shareUrlQzone;
    /**
     * 分享链接（微信）
     */
    @Expose
    private String shareUrlWx;
    /**
     * 分享链接（朋友圈）
     */
    @Expose
    private String shareUrlWxMoments;
    /**
     * 分享链接（新浪微博）
     */
    @Expose
    private String shareUrlWeibo;


    /**
     * 图片地址
     */
    @Expose
    private String imgUrl;
    /**
     * 图片地址s
     */
    @Expose
    private String gSafeListImg;
    /**
     * 名称
     */
    @Expose
    private String name;

    /**
     * 是否关注(1=是，0=否)
     */
    @Expose
    private String followStatus;

    /**
     * 是否置顶(1=是，0=否)
     */
    @Expose
    @SerializedName(value = "isTop", alternate = {"isSetTop"})
    public String isTop = "";

    /**
     * Public and exposed like isTop, with no accessor, so callers read and write the field
     * directly.
     */
    @Expose
    public int topDataNum;

    /**
     * 状态(待审,1审批中, 通过2:已通过,不通过0：未通过)
     */
    @Expose
    private String status;

    @Expose
    private String liveStatus; // 直播状态 0:预告,1:直播中,2:直播结束
    @Expose
    private String liveType; // 直播类型；0=直播，1=回顾

    /**
     * XBanner loads the banner picture through this, so it gets getImages' result: images, or
     * videoImg when images is null, with that fallback stored into images.
     */
    @Override
    public java.lang.Object getXBannerUrl() {
        return getImages();
    }

    /**
     * Banner caption is the plain title with no fallback, so a missing title reaches the banner as
     * null.
     */
    @Override
    public String getXBannerTitle() {
        return getTitle();
    }

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getHighlightStr() {
        return highlightStr;
    }

    public void setHighlightStr(String highlightStr) {
        this.highlightStr = highlightStr;
    }


    public String getMomentsUserId() {
        return momentsUserId;
    }

    public void setMomentsUserId(String momentsUserId) {
        this.momentsUserId = momentsUserId;
    }

    public String getMomentsImg() {
        return momentsImg;
    }

    public void setMomentsImg(String momentsImg) {
        this.momentsImg = momentsImg;
    }

    public String getMomentsImgDesc() {
        return momentsImgDesc;
    }

    public void setMomentsImgDesc(String momentsImgDesc) {
        this.momentsImgDesc = momentsImgDesc;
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


    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * 信息id
     */
    @Expose
    private String informationId;
    /**
     * 标题
     */
    @Expose
    private String title;
    /**
     * 标题名称
     */
    @Expose
    private String detailTitle;

    /**
     * 视频链接
     */
    @Expose
    private String contentUrl;

    private String detail;

    /**
     * 信息来源
     */
    @Expose
    private String infoSource;

    private String fromSource;

    /**
     * 信息发布日期
     */
    @Expose
    private String onlineDate;

    /**
     * 信息发布时间
     */
    @Expose
    private String onlineTime;
    @Expose
    private String onlineYear;
    @Expose
    private String onlineMonthAndDay;
    @Expose
    private String onlineTimeDate;
    @Expose
    private String onlineHourAndMinute;

    /**
     * 信息发布时间（排序专用）
     */
    @Expose
    private long sortNo;

    /**
     * 评论数量
     */
    @Expose
    private String replyCount;
    /**
     * 浏览次数
     */
    @Expose
    private String viewCount;
    @Expose
    private String showViewCount;// 浏览次数

    /**
     * 信息类型
     */
    @Expose
    private int type;

    /**
     * 信息内容类型（1-视频，2-直播，3-内容，4-单图，5-多图）
     */
    @Expose
    private int contextType;
    @Expose
    private int contextTypeOld;

    /**
     * 点赞数
     */
    @Expose
    private String praiseCount;
    /**
     * 信息标签
     */
    @Expose
    private String infoLabel;

    /**
     * 图片列表（为空时取videoImg）
     */
    @Expose
    private String images;
    /**
     * Paired with publisherHeadImgUrl: either setter writes both fields, and each getter falls
     * back to the other field when its own is empty.
     */
    @Expose
    private String userImg;
    /**
     * 视频卡片图片地址
     */
    @Expose
    @SerializedName(value = "videoCoverImage", alternate = {"coverImg"})
    private String videoCoverImage;

    /**
     * 评论类型(1=评论，2=回复)
     */
    @Expose
    private int commentType;

    /**
     * 链接
     */
    @Expose
    private String url;

    /**
     * 分享链接
     */
    @Expose
    private String shareUrl;

    /**
     * 分享标题
     */
    @Expose
    private String shareTitle;
    /**
     * 分享描述
     */
    @Expose
    private String shareDescription;

    @Expose
    private String shareImgUrl;
    @Expose
    private int detailViewType;

    /*
    * 来源类别（1=媒体融合，2=单位内容）
    * */
    @Expose
    private int sourceType;

    /*
     * 多图情况下，此字段表示 图片数量；
     * 单图时，此字段默认1
     * */
    @Expose
    private int multipleImgCount;

    /*
     * 内容详细/摘要
     * */
    @Expose
    private String synopsis;

    /*
     * 直播开始时间
     * */
    @Expose
    private String liveBeginTime;

    @Expose
    private String recommendCode;

    @Expose
    private String themeId;

    /*
     * 图片列表(xx.png,xx.png,xx.png)
     * */
    @Expose
    private String imgUrls;
    @Expose
    private int autoPlayTime;
    @Expose
    private String hight;
    @Expose
    private String width;
    //模板编号
    @Expose
    private String templetCode;
    //栏目id
    @Expose
    private int columnsId;
    @Expose
    private String audioUrl;
    //点赞数
    @Expose
    private String praiseCountStr;
    //浏览数
    @Expose
    private String viewCountStr;
    //0：电脑 1：手机
    @Expose
    private String videoFormat;
    //收藏ID
    @Expose
    private String favoriteId;
    @Expose
    private String appId;
    @Expose
    private String updateTime;
    @Expose
    private String updator;
    @Expose
    private String updatorId;
    @Expose
    private String creator;
    @Expose
    private String creatorId;
    @Expose
    private String createTime;
    @Expose
    private String auditingId;
    @Expose
    private String auditingtor;
    @Expose
    private String auditingTime;
    @Expose
    private String auditingDesc;
    /**
     * Gson fills this from either the userId or the appUserId key.
     */
    @Expose
    @SerializedName(value = "userId", alternate = {"appUserId"})
    private String userId;
    /**
     * Starts as the empty string, not null, so on a fresh object ObjectUtils.isEmpty is already
     * true and getPublisherHeadImgUrl goes straight to its fallbacks.
     */
    @Expose
    private String publisherHeadImgUrl = "";// app直播人头像
    @Expose
    private String nickname;
    /**
     * Empty by default, so getNickname's fallback yields "" rather than null when no name arrived,
     * unless the JSON sent an explicit null.
     */
    @Expose
    private String publisherName = "";
    /**
     * Last field in the avatar fallback chain before the configured image; its empty default means
     * an unset icon is passed over.
     */
    @Expose
    private String appIcon = "";

    /**
     * 联系电话
     */
    @Expose
    private String telephone;

    /**
     * 提问状态
     */
    @Expose
    private String askStatus;
    /**
     * 信息类型名称
     */
    @Expose
    private String typeName;

    /**
     * 跳转编辑地址
     */
    @Expose
    private String editUrl;

    @Expose
    private String sourceId;// 内容来源id


    /*
     * 以下为视频特有属性
     * */
    @Expose
    private String videoDesc;// 视频描述
    @Expose
    private String videoImg;// 视频封面图
    @Expose
    private String videoUrl;// 视频地址
    @Expose
    private String videoDuration;// 视频时长
    @Expose
    private String videoDurationFormat;// 视频格式化时长
    @Expose
    private String videoM3u8Url;// m3u8视频地址

    private boolean disableUserOperation = false; //是否禁止用户操作：true禁止 false允许

    /**
     * Bitwise OR of the two praise fields: isPraised 0 with thumbsUpState 1 gives 1, and both 0
     * gives 0. The fields can only differ when the JSON carried just one of the two keys, since
     * each setter writes both.
     */
    public int getIsPraised() {
        return isPraised | thumbsUpState;
    }

    /**
     * Writes the same value to both fields, so later reads through either getter agree with it.
     */
    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
        this.thumbsUpState = isPraised;
    }

    /**
     * Same OR as getIsPraised, so both getters always return the same number.
     */
    public int getThumbsUpState() {
        return isPraised | thumbsUpState;
    }

    /**
     * Mirrors setIsPraised and leaves both fields equal.
     */
    public void setThumbsUpState(int thumbsUpState) {
        this.thumbsUpState = thumbsUpState;
        this.isPraised = thumbsUpState;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAskStatus() {
        return askStatus;
    }

    public void setAskStatus(String askStatus) {
        this.askStatus = askStatus;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public String getVideoM3u8Url() {
        return videoM3u8Url;
    }

    public void setVideoM3u8Url(String videoM3u8Url) {
        this.videoM3u8Url = videoM3u8Url;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;

    }

    /**
     * Tries its own value, then userImg, then appIcon, then Configs.shareImageUrl, storing each
     * fallback into publisherHeadImgUrl so the next read stops at the first step. Example: field
     * "", userImg null, appIcon "a.png" gives "a.png", and the field now holds "a.png" for later
     * calls. ObjectUtils.isEmpty counts both null and a zero-length string as empty.
     */
    public String getPublisherHeadImgUrl() {
        if (ObjectUtils.isEmpty(publisherHeadImgUrl)) {
            publisherHeadImgUrl = userImg;
        }
        if (ObjectUtils.isEmpty(publisherHeadImgUrl)) {
            publisherHeadImgUrl = appIcon;
        }
        if (ObjectUtils.isEmpty(publisherHeadImgUrl)) {
            publisherHeadImgUrl = Configs.shareImageUrl;
        }
        return publisherHeadImgUrl;
    }

    /**
     * Writes userImg too, so getUserImg returns the same value without falling back.
     */
    public void setPublisherHeadImgUrl(String publisherHeadImgUrl) {
        this.publisherHeadImgUrl = publisherHeadImgUrl;
        this.userImg = publisherHeadImgUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Reads the same field as getGSafeListImg further down; the two accessor pairs differ only in
     * name casing and share gSafeListImg.
     */
    public String getgSafeListImg() {
        return gSafeListImg;
    }

    public void setgSafeListImg(String gSafeListImg) {
        this.gSafeListImg = gSafeListImg;
    }

    /**
     * Turns a null value into an empty string and stores it, so this getter never returns null.
     */
    public String getVideoFormat() {
        if (ObjectUtils.isEmpty(videoFormat)) {
            videoFormat = "";
        }
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * When videoImg is null or empty it copies the images field and stores it; it reads the field,
     * not getImages, so an empty or null images is passed through as is. Example: videoImg null,
     * images "a.jpg" returns "a.jpg" and videoImg keeps it.
     */
    public String getVideoImg() {
        if (ObjectUtils.isEmpty(videoImg)) {
            videoImg = images;
        }
        return videoImg;
    }

    /**
     * Writes images as well, keeping the pair equal for both getters and the banner URL.
     */
    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
        this.images = videoImg;
    }

    /**
     * Falls back to the contentUrl field, while getContentUrl falls back the other way; both read
     * fields directly, so the pair never recurses. With both empty it returns whatever contentUrl
     * held, null or "".
     */
    public String getVideoUrl() {
        if (ObjectUtils.isEmpty(videoUrl)) {
            videoUrl = contentUrl;
        }
        return videoUrl;
    }

    /**
     * Writes contentUrl too, so getContentUrl returns this value with no fallback.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        this.contentUrl = videoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getAuditingId() {
        return auditingId;
    }

    public void setAuditingId(String auditingId) {
        this.auditingId = auditingId;
    }

    public String getAuditingtor() {
        return auditingtor;
    }

    public void setAuditingtor(String auditingtor) {
        this.auditingtor = auditingtor;
    }

    public String getAuditingTime() {
        return auditingTime;
    }

    public void setAuditingTime(String auditingTime) {
        this.auditingTime = auditingTime;
    }

    public String getAuditingDesc() {
        return auditingDesc;
    }

    public void setAuditingDesc(String auditingDesc) {
        this.auditingDesc = auditingDesc;
    }

    /**
     * Falls back to synopsis when empty and stores it; getSynopsis does the reverse.
     */
    public String getVideoDesc() {
        if (ObjectUtils.isEmpty(videoDesc)) {
            videoDesc = synopsis;
        }
        return videoDesc;
    }

    /**
     * Writes synopsis as well, keeping the two text fields equal.
     */
    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
        this.synopsis = videoDesc;
    }

    /**
     * Falls back to publisherName when empty and stores it. Because a stored "" still counts as
     * empty, the next read tries publisherName again; only a non-empty nickname is kept for good.
     */
    public String getNickname() {
        if (ObjectUtils.isEmpty(nickname)) {
            nickname = publisherName;
        }
        return nickname;
    }

    /**
     * Returns the raw field with no fallback to nickname, unlike getNickname.
     */
    public String getPublisherName() {
        return publisherName;
    }

    /**
     * Writes only publisherName: a non-empty nickname already present is left as it is, so
     * getNickname keeps returning that nickname.
     */
    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(String liveDuration) {
        this.liveDuration = liveDuration;
    }

    @Expose
    private String liveDuration;// 直播时长

    /**
     * Writes publisherName too, so both names agree after this call.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.publisherName = nickname;
    }

    /**
     * Falls back to the publisherHeadImgUrl field, not to its getter, so the appIcon and
     * configured-image steps are skipped. With both fields at their defaults (userImg null,
     * publisherHeadImgUrl "") this returns "" and stores it.
     */
    public String getUserImg() {
        if (ObjectUtils.isEmpty(userImg)) {
            userImg = publisherHeadImgUrl;
        }
        return userImg;
    }

    /**
     * Writes publisherHeadImgUrl too, so both avatar getters return this value.
     */
    public void setUserImg(String userImg) {
        this.userImg = userImg;
        this.publisherHeadImgUrl = userImg;
    }


    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public long getSortNo() {
        return sortNo;
    }

    public void setSortNo(long sortNo) {
        this.sortNo = sortNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    /**
     * Falls back to videoUrl when empty and stores it, the mirror of getVideoUrl.
     */
    public String getContentUrl() {
        if (ObjectUtils.isEmpty(contentUrl)) {
            contentUrl = videoUrl;
        }
        return contentUrl;
    }

    /**
     * Writes videoUrl first and then contentUrl, so both hold the same value and neither getter
     * falls back.
     */
    public void setContentUrl(String contentUrl) {
        this.videoUrl = contentUrl;
        this.contentUrl = contentUrl;
    }

    public String getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getOnlineYear() {
        return onlineYear;
    }

    public void setOnlineYear(String onlineYear) {
        this.onlineYear = onlineYear;
    }

    public String getOnlineMonthAndDay() {
        return onlineMonthAndDay;
    }

    public void setOnlineMonthAndDay(String onlineMonthAndDay) {
        this.onlineMonthAndDay = onlineMonthAndDay;
    }

    public String getOnlineTimeDate() {
        return onlineTimeDate;
    }

    public void setOnlineTimeDate(String onlineTimeDate) {
        this.onlineTimeDate = onlineTimeDate;
    }

    public String getOnlineHourAndMinute() {
        return onlineHourAndMinute;
    }

    public void setOnlineHourAndMinute(String onlineHourAndMinute) {
        this.onlineHourAndMinute = onlineHourAndMinute;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getVideoCoverImage() {
        return videoCoverImage;
    }

    public void setVideoCoverImage(String videoCoverImage) {
        this.videoCoverImage = videoCoverImage;
    }

    /**
     * Replaces a null or empty count with "0" and stores it, so callers always get a number
     * string.
     */
    public String getViewCount() {
        if (ObjectUtils.isEmpty(viewCount)) {
            viewCount = "0";
        }
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContextType() {
        return contextType;
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
    }

    public String getInfoLabel() {
        return infoLabel;
    }

    public void setInfoLabel(String infoLabel) {
        this.infoLabel = infoLabel;
    }

    /**
     * Only null triggers the fallback to videoImg; an empty string is returned as is. This is the
     * value XBanner gets as its image.
     */
    public String getImages() {
        if (images == null) {
            images = videoImg;
        }
        return images;
    }

    /**
     * Writes videoImg too, keeping the pair equal.
     */
    public void setImages(String images) {
        this.images = images;
        this.videoImg = images;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public int getDetailViewType() {
        return detailViewType;
    }

    public void setDetailViewType(int detailViewType) {
        this.detailViewType = detailViewType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getMultipleImgCount() {
        return multipleImgCount;
    }

    public void setMultipleImgCount(int multipleImgCount) {
        this.multipleImgCount = multipleImgCount;
    }

    /**
     * Falls back to videoDesc when empty and stores it.
     */
    public String getSynopsis() {
        if (ObjectUtils.isEmpty(synopsis)) {
            synopsis = videoDesc;
        }
        return synopsis;
    }

    /**
     * Writes videoDesc first, then synopsis, so both text getters agree.
     */
    public void setSynopsis(String synopsis) {
        this.videoDesc = synopsis;
        this.synopsis = synopsis;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public void setLiveBeginTime(String liveBeginTime) {
        this.liveBeginTime = liveBeginTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    /**
     * Same field as getgSafeListImg; either accessor pair reads and writes gSafeListImg.
     */
    public String getGSafeListImg() {
        return gSafeListImg;
    }

    public void setGSafeListImg(String gSafeListImg) {
        this.gSafeListImg = gSafeListImg;
    }

    /**
     * Defaults to "1" when empty, unlike getViewCount which defaults to "0"; the default is stored
     * into the field.
     */
    public String getShowViewCount() {
        if (ObjectUtils.isEmpty(showViewCount)) {
            showViewCount = "1";
        }
        return showViewCount;
    }

    public void setShowViewCount(String showViewCount) {
        this.showViewCount = showViewCount;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public int getAutoPlayTime() {
        return autoPlayTime;
    }

    public void setAutoPlayTime(int autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getColumnsId() {
        return columnsId;
    }

    public void setColumnsId(int columnsId) {
        this.columnsId = columnsId;
    }

    public String getTempletCode() {
        return templetCode;
    }

    public void setTempletCode(String templetCode) {
        this.templetCode = templetCode;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHight() {
        return hight;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getIndexShowType() {
        return indexShowType;
    }

    public void setIndexShowType(String indexShowType) {
        this.indexShowType = indexShowType;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    /**
     * Falls back to praiseCount when empty and stores it; praiseCount has no default, so this can
     * still return null.
     */
    public String getPraiseCountStr() {
        if (ObjectUtils.isEmpty(praiseCountStr)) {
            praiseCountStr = praiseCount;
        }
        return praiseCountStr;
    }

    public void setPraiseCountStr(String praiseCountStr) {
        this.praiseCountStr = praiseCountStr;
    }


    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoDurationFormat() {
        return videoDurationFormat;
    }

    public void setVideoDurationFormat(String videoDurationFormat) {
        this.videoDurationFormat = videoDurationFormat;
    }


    /**
     * Turns a null value into an empty string and stores it, so this getter never returns null.
     */
    public String getDetailShowViewCount() {
        if (ObjectUtils.isEmpty(detailShowViewCount)) {
            detailShowViewCount = "";
        }
        return detailShowViewCount;
    }

    public void setDetailShowViewCount(String detailShowViewCount) {
        this.detailShowViewCount = detailShowViewCount;
    }

    @Expose
    private String detailShowViewCount;// 浏览次数


    /**
     * Same null-to-empty rule as getDetailShowViewCount, with the empty string stored into
     * viewCountStr.
     */
    public String getViewCountStr() {
        if (ObjectUtils.isEmpty(viewCountStr)) {
            viewCountStr = "";
        }
        return viewCountStr;
    }

    /**
     * Returns "" in place of null and stores it, so callers can use the description without a null
     * check.
     */
    public String getShareDescription() {
        if (ObjectUtils.isEmpty(shareDescription)) {
            shareDescription = "";
        }
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }


    public void setViewCountStr(String viewCountStr) {
        this.viewCountStr = viewCountStr;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /*IP属地*/
    @Expose
    private String ipLocal;

    public String getIpLocal() {
        return ipLocal;
    }

    public void setIpLocal(String ipLocal) {
        this.ipLocal = ipLocal;
    }

    public int getContextTypeOld() {
        return contextTypeOld;
    }

    public void setContextTypeOld(int contextTypeOld) {
        this.contextTypeOld = contextTypeOld;
    }

    public boolean isDisableUserOperation() {
        return disableUserOperation;
    }

    public void setDisableUserOperation(boolean disableUserOperation) {
        this.disableUserOperation = disableUserOperation;
    }
}
