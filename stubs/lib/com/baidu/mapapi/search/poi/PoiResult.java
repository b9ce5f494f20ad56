/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): one page of a city search.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    /**
     * The SDK's result also gives page and total counts; this stub has neither.
     */
    private List<PoiInfo> allPoi;
    private List<CityInfo> suggestCityList;

    PoiResult(ERRORNO error, List<PoiInfo> allPoi, List<CityInfo> suggestCityList) {
        this.error = error;
        this.allPoi = allPoi;
        this.suggestCityList = suggestCityList;
    }

    /** the places of this page (NO_ERROR) */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** the cities that have places for the keyword (AMBIGUOUS_KEYWORD) */
    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }
}
