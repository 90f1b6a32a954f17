package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's result base (com.baidu.mapapi.search.core.SearchResult):
 * the result's error state.
 */
public class SearchResult {
    public enum ERRORNO {
        /**
         * Only two codes here; the SDK's enum has more.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
