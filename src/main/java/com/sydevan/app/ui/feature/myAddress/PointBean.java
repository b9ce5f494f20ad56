/*
 * Holds one map place: its address text, name, optional coordinates and whether it is the selected
 * one. The three-argument constructor leaves latLng null, so callers of getLatLng must handle
 * null. red is the only field that can change after construction.
 */
package com.sydevan.app.ui.feature.myAddress;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图上的一个地点；red 为选中（红色）
 */
public class PointBean {

    private String address;
    private String name;
    private LatLng latLng;
    private boolean red;

    public PointBean(String address, String name, boolean red) {
        this.address = address;
        this.name = name;
        this.red = red;
    }

    public PointBean(String address, String name, LatLng latLng, boolean red) {
        this.address = address;
        this.name = name;
        this.latLng = latLng;
        this.red = red;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }
}
