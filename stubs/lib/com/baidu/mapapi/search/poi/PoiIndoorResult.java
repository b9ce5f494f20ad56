/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): answer of an indoor search,
 * in OnGetPoiSearchResultListener's signature; the stand-in never answers one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
