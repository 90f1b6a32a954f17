package com.teltavia.qijiang.response;

/**
 * One feedback of the user, as bean.response.FeedBackColumnItem.
 */
public class FeedBackColumnItem extends com.teltavia.qijiang.bean.response.FeedBackColumnItem {
}
