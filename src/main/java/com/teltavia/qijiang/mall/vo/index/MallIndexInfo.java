/*
 * Data holder for the mall home page: a category type, the user's current points as text,
 * recommended image items and grouped shop sections. Every field starts null until its setter
 * runs. toString prints all four fields and relies on the list elements' own toString.
 */
package com.teltavia.qijiang.mall.vo.index;

import java.util.List;

/**
 * 首页
 */
public class MallIndexInfo {
    private String categoryType;
    /**
     * Points are kept as a String, so callers must parse the value before doing any arithmetic
     * with it.
     */
    private String currentPoint;
    private List<RecommendGoods> recommendImgList;
    /**
     * Each entry is one titled section of goods, described by ShopList.
     */
    private List<ShopList> shopList;

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(String currentPoint) {
        this.currentPoint = currentPoint;
    }

    public List<RecommendGoods> getRecommendImgList() {
        return recommendImgList;
    }

    public void setRecommendImgList(List<RecommendGoods> recommendImgList) {
        this.recommendImgList = recommendImgList;
    }

    public List<ShopList> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopList> shopList) {
        this.shopList = shopList;
    }

    @Override
    public String toString() {
        return "MallIndexInfo{" +
                "categoryType='" + categoryType + '\'' +
                ", currentPoint='" + currentPoint + '\'' +
                ", recommendImgList=" + recommendImgList +
                ", shopList=" + shopList +
                '}';
    }
}
