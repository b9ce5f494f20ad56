/*
 * Finds a city name for coordinates without any network query, using only the Baidu location SDK's
 * last cached fix.
 */
package com.sydevan.app.widget.androidutilslocation.locationDemo2;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.Utils;

/**
 * 由经纬度得到城市名
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * 经纬度所在的城市：定位 SDK 最近一次定到的正是这个位置时返回它的城市，否则 null
     */
    public static String getLocality(double latitude, double longitude) {
        BDLocation last = new LocationClient(Utils.getApp()).getLastKnownLocation();
        // Both coordinates must equal the last fix exactly as doubles; a null fix or any
        // difference returns null.
        if (last == null || last.getLatitude() != latitude || last.getLongitude() != longitude) {
            return null;
        }
        return last.getCity();
    }
}
