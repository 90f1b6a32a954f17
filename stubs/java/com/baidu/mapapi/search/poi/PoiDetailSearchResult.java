package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's place-detail search result (com.baidu.mapapi.search.poi.PoiDetailSearchResult).
 */
public class PoiDetailSearchResult extends SearchResult {
}
