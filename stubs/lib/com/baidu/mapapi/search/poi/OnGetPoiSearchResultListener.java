/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): receives PoiSearch answers on
 * the main thread. Only onGetPoiResult is ever called by the stand-in.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
