/*
 * Favorites list entry holding ids, title, view and reply counts, sort order, content URL, source,
 * online time and date, type codes, label and images, plus an isSelect flag. Each field has a
 * plain getter and setter that only reads or assigns it.
 */
package com.teltavia.qijiang.response;

/*
 * 收藏列表信息
 */
public class FavoritesItem {
	public int id;
	public String title;
	/**
	 * informationId and favoriteId are kept apart from id; nothing in this class links the three.
	 */
	public int informationId;
	/**
	 * listViewType, type and contextType are plain int codes with no range checks here; unset they
	 * are 0.
	 */
	public int listViewType;
	public int viewCount;
	public int replyCount;
	public int favoriteId;
	public int sortNo;
	public String contentUrl;
	public String infoSource;
	/**
	 * onlineTime and onlineDate stay as strings; no parsing happens in this class.
	 */
	public String onlineTime;
	public String onlineDate;
	public int type;
	public int contextType;
	public String infoLabel;
	/**
	 * images is a single String, not a list.
	 */
	public String images;
	/**
	 * Field and accessor share the name isSelect, which Java allows because fields and methods
	 * live in separate namespaces; it starts false, so a new item is unselected.
	 */
	public boolean isSelect = false;

	/**
	 * Returns the selection flag only; the setter below is the sole way this class changes it.
	 */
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
