/*
 * One section of goods on the mall home page. Its config type id and name label the section, and
 * it carries its goods and a sort number kept as text.
 */
package com.teltavia.qijiang.mall.vo.index;

import java.util.List;

public class ShopList {
    private String configCommonTypeId;
    private String configCommonTypeName;
    /**
     * Null until the setter runs, so callers that iterate it must handle that case.
     */
    private List<GoodsDetail> goodsList;

    /**
     * Kept as a String, so comparing the values as text puts "10" before "9" unless they are
     * parsed first.
     */
    private String categorySortNo;

    public String getConfigCommonTypeId() {
        return configCommonTypeId;
    }

    public void setConfigCommonTypeId(String configCommonTypeId) {
        this.configCommonTypeId = configCommonTypeId;
    }

    public String getConfigCommonTypeName() {
        return configCommonTypeName;
    }

    public void setConfigCommonTypeName(String configCommonTypeName) {
        this.configCommonTypeName = configCommonTypeName;
    }

    public List<GoodsDetail> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public String getCategorySortNo() {
        return categorySortNo;
    }

    public void setCategorySortNo(String categorySortNo) {
        this.categorySortNo = categorySortNo;
    }

    /**
     * Leaves out categorySortNo, so two sections that differ only in sort number print the same.
     */
    @Override
    public String toString() {
        return "ShopList{" +
                "configCommonTypeId='" + configCommonTypeId + '\'' +
                ", configCommonTypeName='" + configCommonTypeName + '\'' +
                ", goodsList=" + goodsList +
                '}';
    }
}
