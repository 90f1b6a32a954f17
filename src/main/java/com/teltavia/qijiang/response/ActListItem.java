package com.teltavia.qijiang.response;

/**
 * One event of the events list, as bean.response.ActListItem.
 */
public class ActListItem extends com.teltavia.qijiang.bean.response.ActListItem {
}
