/*
 * Plain holder for one list entry: identifiers, display-type codes, author details, text, image
 * and share URLs, and date/time strings. Only viewCount has accessors; every other field is read
 * and written directly.
 */
package com.teltavia.qijiang.famous.dataclass;

public class MJListItem {
	public int id;
	public int contextType;
	/**
	 * 源类型
	 */
	public String sourceType;
	public String commentType;
//	1 ；下载原图
//	2 ; 转发微博
//	3 ; 加客服微信
//	4 : 本地场景图传多图参与
//	5 ：默认不展示分享按钮
//	6 ;上传链接分享
	public int listViewType;
	public String detailViewType;
	public int multipleImgCount;
	public String avatar;
	public String nickname;

	public String title;// 标题
	public String infoLabel;
	public String images;// 图片地址
	public String shareImgUrl;// 用作分享的图片地址
	public String onlineDate;
	public String onlineTime;
	public String url;
	public String shareUrl;
	public String synopsis;
	public int sortNo;
	public String shareTitle;
	public String viewCount;// 浏览数量

	/**
	 * Returns the stored string as is, without parsing it to a number.
	 */
	public String getViewCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

}
