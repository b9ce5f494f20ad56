/*
 * Stand-in for the Baidu location SDK (com.baidu.location): a place near a fix.
 * The stand-in answers no nearby places (BDLocation.getPoiList is empty), so none is made.
 */
package com.baidu.location;

public class Poi {

    private String name;
    private String addr;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }
}
