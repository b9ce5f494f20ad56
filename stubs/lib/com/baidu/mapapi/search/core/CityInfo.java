/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): a city where a keyword has
 * places, and how many.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public final String city;
    public final int num;

    public CityInfo(String city, int num) {
        this.city = city;
        this.num = num;
    }
}
