/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): a place of a detail search.
 * The stand-in has no detail search, so none is made.
 */
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
