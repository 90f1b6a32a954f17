/*
 * Models the shop category reply as data.dataList, where each CategoryInfo gives an id, a name and
 * an icon address as strings. Either level may be null when the reply lacks it.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * shopCategoryNew.html 的返回：商家分类
 */
public class ShopCategoryDataClass extends DataClass {

    @Expose
    public ShopCategoryInfo data;

    public static class ShopCategoryInfo {
        @Expose
        public List<CategoryInfo> dataList;

        public static class CategoryInfo {
            @Expose
            public String id;
            @Expose
            public String name;
            @Expose
            public String iconUrl;
        }
    }
}
