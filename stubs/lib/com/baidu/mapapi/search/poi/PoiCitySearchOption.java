/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): what PoiSearch.searchInCity
 * looks for: keyword in city, page pageNum (from 0) of pageCapacity places.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageNum;
    int pageCapacity = 10;
    int scope = 1;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** 1: basic information (the only kind the stand-in has) */
    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }
}
