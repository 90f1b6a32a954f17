package com.teltavia.qijiang.find.dataclass;

/**
 * 下拉
 */
public class DropDownDataClass {
    /**
     * 内容
     */
    public String name;
    /**
     * 类型关键字
     */
    public String type;

}
