package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's address-to-coordinate result
 * (com.baidu.mapapi.search.geocode.GeoCodeResult).
 */
public class GeoCodeResult extends SearchResult {
}
