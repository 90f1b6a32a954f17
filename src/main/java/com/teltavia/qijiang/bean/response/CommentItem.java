package com.teltavia.qijiang.bean.response;

/**
 * description:
 * 1、我的评论item
 * 2、评论item
 */


public class CommentItem extends com.teltavia.usercomponent.bean.CommentItem {
}
