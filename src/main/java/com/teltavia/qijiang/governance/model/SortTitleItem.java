/*
 * The fields are public and also have bean accessors; both paths read and write the same three
 * fields.
 */
package com.teltavia.qijiang.governance.model;

/**
 * 问政筛选页的状态项：显示的名字、状态码和是否选中
 */
public class SortTitleItem {
    public String name;
    public String code;
    public boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Reads the isSelected field, which setSelected writes.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
