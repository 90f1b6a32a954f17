package com.teltavia.qijiang.response;

/**
 * One praise of the user's content, as bean.response.PraisesItem.
 */
public class PraisesItem extends com.teltavia.qijiang.bean.response.PraisesItem {
}
