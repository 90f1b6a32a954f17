/*
 * Serializable holder for four top-bar switches: the whole bar, the back button, the title and the
 * more button. Each switch is kept as a string, where "0" hides and "1" shows. Every field starts
 * null, so a reader sees null for any switch that was never set.
 */
package com.teltavia.qijiang.webview.model;

import java.io.Serializable;

public class TopBarConfig implements Serializable {

	/**
	 * An explicit version id, so Java serialization does not work one out from the class shape; a
	 * passed or stored instance is matched against 1.
	 */
	private static final long serialVersionUID = 1L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * 顶部是否隐藏，0隐藏，1不隐藏
	 */
	private String isShowTop;
	/**
	 * 是否显示返回按钮,0隐藏 1显示
	 */
	private String isShowBackBtn;
	/**
	 * 是否显示标题,0隐藏 1显示
	 */
	private String isShowTitle;
	/**
	 * 是否显示更多按钮,0隐藏 1显示
	 */
	private String isShowMoreBtn;

	/**
	 * 顶部是否隐藏，0隐藏，1不隐藏
	 * @return
	 */
	public String getIsShowTop() {
		return isShowTop;
	}

	/**
	 * 顶部是否隐藏，0隐藏，1不隐藏
	 */
	public void setIsShowTop(String isShowTop) {
		this.isShowTop = isShowTop;
	}


	/**
	 * 是否显示返回按钮,0隐藏 1显示
	 * @return
	 */
	public String getIsShowBackBtn() {
		return isShowBackBtn;
	}

	/**
	 * 是否显示返回按钮,0隐藏 1显示
	 */
	public void setIsShowBackBtn(String isShowBackBtn) {
		this.isShowBackBtn = isShowBackBtn;
	}


	/**
	 * 是否显示标题,0隐藏 1显示
	 * @return
	 */
	public String getIsShowTitle() {
		return isShowTitle;
	}

	/**
	 * 是否显示标题,0隐藏 1显示
	 */
	public void setIsShowTitle(String isShowTitle) {
		this.isShowTitle = isShowTitle;
	}


	/**
	 * 是否显示更多按钮,0隐藏 1显示
	 * @return
	 */
	public String getIsShowMoreBtn() {
		return isShowMoreBtn;
	}

	/**
	 * 是否显示更多按钮,0隐藏 1显示
	 */
	public void setIsShowMoreBtn(String isShowMoreBtn) {
		this.isShowMoreBtn = isShowMoreBtn;
	}

}
