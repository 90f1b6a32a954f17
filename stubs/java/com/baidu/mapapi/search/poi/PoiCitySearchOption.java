package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's in-city place search request
 * (com.baidu.mapapi.search.poi.PoiCitySearchOption).
 */
public class PoiCitySearchOption {
    String city;
    String keyword;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
