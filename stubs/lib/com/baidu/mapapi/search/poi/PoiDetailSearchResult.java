/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): answer of a detail search,
 * in OnGetPoiSearchResultListener's signature; the stand-in never answers one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiDetailSearchResult extends SearchResult {

    private List<PoiDetailInfo> poiDetailInfoList;

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }
}
