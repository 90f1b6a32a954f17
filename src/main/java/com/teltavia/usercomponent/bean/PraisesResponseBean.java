/*
 * Wraps one page of PraisesItem rows, which MyPraisedActivity binds and pages through.
 */
package com.teltavia.usercomponent.bean;

import com.teltavia.qijiang.bean.response.PraisesItem;

import java.util.List;

/**
 * A page of the praises the user received (praises.html).
 */
public class PraisesResponseBean {
    public List<PraisesItem> dataList;
}
