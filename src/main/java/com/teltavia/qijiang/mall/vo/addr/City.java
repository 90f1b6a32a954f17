/*
 * Region node for a city that holds its counties. The list carries @Expose, so Gson includes it
 * when exposed-only serialization is configured.
 */
package com.teltavia.qijiang.mall.vo.addr;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 基本城市
 */
public class City extends Area {


    /**
     * Field initializers run before this body, so the given list replaces the default empty one,
     * and passing null leaves the field null.
     */
    public City(ArrayList<County> countyArea) {
        this.regionList = countyArea;
    }

    @Expose
    private ArrayList<County> regionList = new ArrayList<>();

    public ArrayList<County> getRegionList() {
        return regionList;
    }

    public void setRegionList(ArrayList<County> countyArea) {
        this.regionList = countyArea;
    }

}
