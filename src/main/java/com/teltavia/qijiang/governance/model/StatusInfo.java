/*
 * status is an int here, unlike SortTitleItem's String code.
 */
package com.teltavia.qijiang.governance.model;

/**
 * 问政状态筛选项：显示的名字、提交给 wz/list.html 的状态码和是否选中
 */
public class StatusInfo {
    public String name;
    public int status;
    public boolean isSelect;
}
