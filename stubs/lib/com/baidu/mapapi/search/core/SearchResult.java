/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): base of every search answer.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * The real SDK defines many more codes, such as NETWORK_ERROR.
     */
    public enum ERRORNO {
        NO_ERROR,
        /** nothing in the city (or past the last page) */
        RESULT_NOT_FOUND,
        /** nothing in the city, but in others: see PoiResult.getSuggestCityList */
        AMBIGUOUS_KEYWORD
    }
}
