/*
 * Maps one page of the news list replies and, in NewListInfo, one item, which is also the ORMLite
 * entity for tb_newlist, so a parsed item can be stored with create() unchanged. A reply fills
 * only some of the four lists, the rest reading null, so each must be checked on its own. Apart
 * from index and isPlaying every field is a String, counts included, so parsing and numeric order
 * are the reader's job; an absent key leaves null.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news items (info/news and the other list endpoints): dataList for the plain pages,
 * news and carousels for a column's list with its banner.
 */
public class NewListItemDataClass extends DataClass {

    /**
     * sessionId sits beside data at the top level, not inside the page.
     */
    @Expose
    public String sessionId;

    @Expose
    public NewListData data;

    /**
     * Serializable with a fixed version so a whole page can be written out; this holds only while
     * NewListInfo stays Serializable, or writing throws NotSerializableException.
     */
    public static class NewListData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Null means the key was absent; an empty list means a page with no items.
         */
        @Expose
        public List<NewListInfo> dataList;
        @Expose
        public List<NewListInfo> news;
        @Expose
        public List<NewListInfo> carousels;
        @Expose
        public List<NewListInfo> topNews;
        /**
         * Kept as text, so an id of any size or form comes back unchanged.
         */
        @Expose
        public String lastId;
    }

    /**
     * One news item. The list screens keep the items of a column in tb_newlist (indexname is the
     * column's name, threeindexname the third-level column's) to show them offline.
     */
    @DatabaseTable(tableName = "tb_newlist")
    public static class NewListInfo extends BaseDaoEnabled<NewListInfo, Integer> implements Serializable {
        /**
         * Fixed so Java serialization still accepts streams written before a compatible field
         * change.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Row key from ORMLite: 0 until create() fills it, not exposed to JSON, and what update()
         * and delete() use to find the row.
         */
        @DatabaseField(generatedId = true)
        public int index;

        /**
         * Field names double as JSON keys and column names, so renaming one breaks both the
         * parsing of replies and the reading of stored rows. Neither id nor informationId is
         * unique here, so creating the same item twice stores two rows.
         */
        @Expose
        @DatabaseField
        public String id;

        @Expose
        @DatabaseField
        public String informationId;

        @Expose
        @DatabaseField
        public String sourceId;

        @Expose
        @DatabaseField
        public String sourceType;

        @Expose
        @DatabaseField
        public String type;

        /**
         * title and titlename are separate keys and columns; nothing here copies one into the
         * other.
         */
        @Expose
        @DatabaseField
        public String title;

        @Expose
        @DatabaseField
        public String titlename;

        @Expose
        @DatabaseField
        public String indexname;

        @Expose
        @DatabaseField
        public String threeindexname;

        /**
         * synopsis and summary are likewise independent columns.
         */
        @Expose
        @DatabaseField
        public String synopsis;

        @Expose
        @DatabaseField
        public String summary;

        @Expose
        @DatabaseField
        public String content;

        @Expose
        @DatabaseField
        public String infoSource;

        @Expose
        @DatabaseField
        public String infoLabel;

        /**
         * images and imgs are two distinct keys stored side by side; their format is left to the
         * readers.
         */
        @Expose
        @DatabaseField
        public String images;

        @Expose
        @DatabaseField
        public String imgs;

        @Expose
        @DatabaseField
        public String descs;

        /**
         * A count held as text, such as "3"; as a String "10" orders before "3", so parse before
         * comparing.
         */
        @Expose
        @DatabaseField
        public String multipleImgCount;

        @Expose
        @DatabaseField
        public String url;

        @Expose
        @DatabaseField
        public String contentUrl;

        @Expose
        @DatabaseField
        public String shareUrl;

        @Expose
        @DatabaseField
        public String shareTitle;

        @Expose
        @DatabaseField
        public String shareImgUrl;

        /**
         * onlineTime and onlineDate are stored as received, with no parsing to a date here.
         */
        @Expose
        @DatabaseField
        public String onlineTime;

        @Expose
        @DatabaseField
        public String onlineDate;

        @Expose
        @DatabaseField
        public String createTime;

        @Expose
        @DatabaseField
        public String sortNo;

        /**
         * Counts held as text; an absent count is null, not 0, so parse with a null check.
         */
        @Expose
        @DatabaseField
        public String viewCount;

        @Expose
        @DatabaseField
        public String replyCount;

        /**
         * Gson reads either key: {"praiseCount":"5"} and {"priseCount":"5"} both give priseCount
         * "5", while writing out always uses priseCount. The column name stays priseCount.
         */
        @Expose
        @SerializedName(value = "priseCount", alternate = {"praiseCount"})
        @DatabaseField
        public String priseCount;

        /**
         * A flag as text; an absent value is null rather than a negative answer.
         */
        @Expose
        @DatabaseField
        public String isPraised;

        @Expose
        @DatabaseField
        public String favoriteId;

        @Expose
        @DatabaseField
        public String commentType;

        @Expose
        @DatabaseField
        public String contextType;

        /**
         * listViewType and detailViewType are codes as text; compare them with equals, since == on
         * Strings checks identity.
         */
        @Expose
        @DatabaseField
        public String listViewType;

        @Expose
        @DatabaseField
        public String detailViewType;

        @Expose
        @DatabaseField
        public String columnsId;

        @Expose
        @DatabaseField
        public String columnsType;

        /**
         * liveStatus and liveType hold only what the reply sent; nothing here refreshes them once
         * a row is stored.
         */
        @Expose
        @DatabaseField
        public String liveStatus;

        @Expose
        @DatabaseField
        public String liveType;

        @Expose
        @DatabaseField
        public String videoUrl;

        @Expose
        @DatabaseField
        public String videoImg;

        @Expose
        @DatabaseField
        public String videoFormat;

        @Expose
        @DatabaseField
        public String audioUrl;

        /**
         * userId, nickname and userImg are copies from the reply; a saved row does not follow
         * later profile changes.
         */
        @Expose
        @DatabaseField
        public String userId;

        @Expose
        @DatabaseField
        public String nickname;

        @Expose
        @DatabaseField
        public String userImg;

        @Expose
        @DatabaseField
        public String place;

        @Expose
        @DatabaseField
        public String ipLocal;

        @Expose
        @DatabaseField
        public String status;

        @Expose
        @DatabaseField
        public String shootType;

        @Expose
        @DatabaseField
        public String replyId;

        @Expose
        @DatabaseField
        public String userFollowStatus;

        /**
         * isDataType and isCheckState are flags kept as text, unlike the int isPlaying.
         */
        @Expose
        @DatabaseField
        public String isDataType;

        @Expose
        @DatabaseField
        public String isCheckState;

        /**
         * The only exposed int: absent in a reply it is 0, and as a column it stores whatever the
         * app last set before saving.
         */
        @Expose
        @DatabaseField
        public int isPlaying;

        public int getIndex() {
            return index;
        }

        /**
         * Set before update() or delete() to pick the row; create() overwrites it with the
         * generated key.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public String getId() {
            return id;
        }

        /**
         * Setters change only the object; a stored row keeps its old values until update() is
         * called on it.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getInformationId() {
            return informationId;
        }

        public void setInformationId(String informationId) {
            this.informationId = informationId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitlename() {
            return titlename;
        }

        public void setTitlename(String titlename) {
            this.titlename = titlename;
        }

        public String getIndexname() {
            return indexname;
        }

        /**
         * Setting indexname before create() is what files the row under its column; a row saved
         * without it holds null there.
         */
        public void setIndexname(String indexname) {
            this.indexname = indexname;
        }

        public String getThreeindexname() {
            return threeindexname;
        }

        /**
         * Null here stores the row with no third-level column name.
         */
        public void setThreeindexname(String threeindexname) {
            this.threeindexname = threeindexname;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInfoSource() {
            return infoSource;
        }

        public void setInfoSource(String infoSource) {
            this.infoSource = infoSource;
        }

        public String getInfoLabel() {
            return infoLabel;
        }

        public void setInfoLabel(String infoLabel) {
            this.infoLabel = infoLabel;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getMultipleImgCount() {
            return multipleImgCount;
        }

        public void setMultipleImgCount(String multipleImgCount) {
            this.multipleImgCount = multipleImgCount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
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

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public String getPriseCount() {
            return priseCount;
        }

        /**
         * Stores the count in the single field that both JSON keys feed.
         */
        public void setPriseCount(String priseCount) {
            this.priseCount = priseCount;
        }

        public String getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(String isPraised) {
            this.isPraised = isPraised;
        }

        public String getFavoriteId() {
            return favoriteId;
        }

        public void setFavoriteId(String favoriteId) {
            this.favoriteId = favoriteId;
        }

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public String getContextType() {
            return contextType;
        }

        public void setContextType(String contextType) {
            this.contextType = contextType;
        }

        public String getListViewType() {
            return listViewType;
        }

        public void setListViewType(String listViewType) {
            this.listViewType = listViewType;
        }

        public String getDetailViewType() {
            return detailViewType;
        }

        public void setDetailViewType(String detailViewType) {
            this.detailViewType = detailViewType;
        }

        public String getColumnsId() {
            return columnsId;
        }

        public void setColumnsId(String columnsId) {
            this.columnsId = columnsId;
        }

        public String getColumnsType() {
            return columnsType;
        }

        public void setColumnsType(String columnsType) {
            this.columnsType = columnsType;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public void setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getIpLocal() {
            return ipLocal;
        }

        public void setIpLocal(String ipLocal) {
            this.ipLocal = ipLocal;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShootType() {
            return shootType;
        }

        public void setShootType(String shootType) {
            this.shootType = shootType;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getUserFollowStatus() {
            return userFollowStatus;
        }

        public void setUserFollowStatus(String userFollowStatus) {
            this.userFollowStatus = userFollowStatus;
        }

        public String getIsDataType() {
            return isDataType;
        }

        public void setIsDataType(String isDataType) {
            this.isDataType = isDataType;
        }

        public String getIsCheckState() {
            return isCheckState;
        }

        public void setIsCheckState(String isCheckState) {
            this.isCheckState = isCheckState;
        }

        public int getIsPlaying() {
            return isPlaying;
        }

        /**
         * Writes the field only; the saved row changes at the next update().
         */
        public void setIsPlaying(int isPlaying) {
            this.isPlaying = isPlaying;
        }
    }
}
