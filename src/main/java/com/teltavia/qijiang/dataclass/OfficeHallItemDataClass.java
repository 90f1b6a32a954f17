/*
 * Service-hall response shaped as a tree. data is a list of categories (DataInfo), and each
 * category's children list holds ChildenDataInfo items with a link, jump type, icons, a module
 * code and app credentials. Children also carry countyId, topId and categoryId fields of their
 * own.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class OfficeHallItemDataClass extends DataClass {

    public static class DataInfo implements Serializable {
        @Expose
        public String countyId;
        @Expose
        public String topId;  // 顶部ID
        @Expose
        public String categoryId; // 分类 ID
        @Expose
        public String categoryName; // 分类名称
        @Expose
        public String categoryMaxIconUrl; // 分类大图标
        @Expose
        public String categoryMinIconUrl; // 分类小图标

        @Expose
        public ArrayList<ChildenDataInfo> children;
    }

    /**
     * 分类下的子数据
     */
    public static class ChildenDataInfo implements Serializable {

        @Expose
        public String itemId; // 项目ID
        @Expose
        public String countyId;
        @Expose
        public String topId;  // 顶部ID
        @Expose
        public String categoryId; // 分类 ID
        @Expose
        public String itemName; // 名称
        @Expose
        public String linkUrl; //跳转地址
        @Expose
        public String type; // 跳转类型（1：app内部2：外部链接3：内部链接）
        @Expose
        public String itemMaxIconUrl; // 大图标
        @Expose
        public String itemMinIconUrl; // 小图标
        @Expose
        public String code; // 应用CODE(模块CODE)
        @Expose
        public String inspurAppKey; // 浪潮应用APPKEY
        @Expose
        public String inspurAppSecret; // 浪潮应用密钥APPSECRET

    }

    /**
     * data is a JSON array here rather than an object, unlike most sibling responses.
     */
    @Expose
    public ArrayList<DataInfo> data;

    public boolean isAdd;


}
