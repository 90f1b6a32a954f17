/*
 * Unread-count reply: data is a bare int, so a value never set reads as 0.
 */
package com.teltavia.qijiang.bean.response;

/**
 * description:获取未读消息数的返回实体类
 */

public class UnreadCountResponseBean extends AllBackData {

   public int data;
}
