/*
 * Region node for a province that holds its cities. The setter stores the caller's list itself,
 * not a copy.
 */
package com.teltavia.qijiang.mall.vo.addr;

import java.util.ArrayList;

/**
 * 基本省份
 */
public class Province extends Area {

    private ArrayList<City> regionList = new ArrayList<>();

    public ArrayList<City> getRegionList() {
        return regionList;
    }

    public void setRegionList(ArrayList<City> cityArea) {
        this.regionList = cityArea;
    }

}
