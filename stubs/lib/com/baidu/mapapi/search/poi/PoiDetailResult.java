/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): answer of the older detail
 * search, in OnGetPoiSearchResultListener's signature; the stand-in never answers one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
