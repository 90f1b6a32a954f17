/*
 * Unread-message count response; data is a plain int, 0 until set.
 */
package com.teltavia.qijiang.response;

/*
 * 未读消息数返回bean
 */
public class UnreadCountResponseBean extends AllBackData {
	public int data;
}
