/*
 * isSelect is a plain field; selecting one entry never clears another.
 */
package com.teltavia.qijiang.governance.model;

/**
 * 问政排序项：显示的名字、提交给 wz/list.html 的排序字段（空为智能排序）和是否选中
 */
public class SortInfo {
    public String name;
    public String sortColumn;
    public boolean isSelect;
}
