/*
 * Serializable holder for two bottom-bar settings kept as strings: a show/hide flag using "0" and
 * "1", and the name of the callback for the reply-list button. Both start null until a setter is
 * called.
 */
package com.teltavia.qijiang.webview.model;

import java.io.Serializable;

public class BottomBarConfig implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * Returns the fixed version id 1, which Java serialization checks when an instance is read
	 * back.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


	/**
	 * 底部是否隐藏，0隐藏，1不隐藏
	 */
	private String isShowBottom;

	/**
	 * 评论列表按钮的回调函数名字
	 */
	private String callBack_replyList;

	/**
	 * 底部是否隐藏，0隐藏，1不隐藏
	 * @return
	 */
	public String getIsShowBottom() {
		return isShowBottom;
	}

	/**
	 * 底部是否隐藏，0隐藏，1不隐藏
	 */
	public void setIsShowBottom(String isShowBottom) {
		this.isShowBottom = isShowBottom;
	}

	/**
	 * 评论列表按钮的回调函数名字
	 * @return
	 */
	public String getCallBack_replyList() {
		return callBack_replyList;
	}

	/**
	 * 评论列表按钮的回调函数名字
	 */
	public void setCallBack_replyList(String callBack_replyList) {
		this.callBack_replyList = callBack_replyList;
	}
}
