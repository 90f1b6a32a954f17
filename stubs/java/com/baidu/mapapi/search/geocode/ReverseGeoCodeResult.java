package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's reverse-geocode result
 * (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult): the places near the asked coordinate.
 */
public class ReverseGeoCodeResult extends SearchResult {
    /**
     * Places only; the SDK's result also holds addresses.
     */
    List<PoiInfo> poiList;

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
