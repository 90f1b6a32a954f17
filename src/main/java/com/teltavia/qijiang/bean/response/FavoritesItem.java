/*
 * Data item for one entry in the favorites list: public fields hold the server values, and the
 * getters and setters only read or write them with no checks or conversion. isSelect is the only
 * field given an initial value; it starts false and records whether the row is selected in the
 * list, toggled through setSelect. Nothing here validates the numeric codes or checks type and
 * contextType against each other.
 */
package com.teltavia.qijiang.bean.response;

public class FavoritesItem{
    /**
     * Three identifiers sit side by side: favoriteId keys the favorite record, while id and
     * informationId are separate content identifiers, and nothing here links or checks them.
     */
    public int favoriteId;//收藏记录主键id
    public int id;
    public int replyCount;//评论数量
    public int sortNo;//显示顺序
    public int type;//收藏类型：0为资讯收藏；1为拼客圈收藏
    public int viewCount;//阅读数量
    public int listViewType;//0 无图；1 左图；2 右图；3 大图。
    public int contextType;//资讯隶属类型：1资讯；2拼客圈；3好评（收藏为2时有值）
    public String contentUrl;//链接地址
    /**
     * Several image addresses share this one string, so a reader must split on commas; for example
     * "a.jpg,b.jpg" yields two images, and a single address yields one.
     */
    public String images;//拼接多张图片用逗号分开。
    public int informationId;//:信息id
    public String infoLabel;//资讯标签
    public String infoSource;//资讯来源
    public String title;

    /**
     * Both times stay raw strings; nothing here parses or validates the date-only or full
     * timestamp format, so a malformed value passes through unchanged.
     */
    public String onlineDate;//:上线时间，yyyy-mm-dd
    public String onlineTime;//上线时间，yyyy-MM-dd HH:mi:ss

    /**
     * Field and accessor share the name isSelect, which Java allows because one is a field and one
     * a method; setSelect writes this same field.
     */
    public boolean isSelect = false;//列表中是否被选中

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getInformationId() {
        return informationId;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public int getListViewType() {
        return listViewType;
    }

    public void setListViewType(int listViewType) {
        this.listViewType = listViewType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
