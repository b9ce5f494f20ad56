/*
 * Singleton front for analytics events. It only logs event ids and parameter maps through
 * LogUtils.
 */
package com.sydevan.app.helper;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计埋点：没有统计服务，事件只记录到日志
 */
public final class EventHelper {

    private static final EventHelper INSTANCE = new EventHelper();

    public static EventHelper getInstance() {
        return INSTANCE;
    }

    private EventHelper() {
    }

    public void addEventClick(String eventId) {
        LogUtils.i("event", eventId);
    }

    /**
     * 事件参数
     */
    public Map<String, String> getStringObjectMap() {
        // Returns a new empty mutable map on each call, so callers can fill it and pass it to
        // addEventMap.
        return new HashMap<>();
    }

    public void addEventMap(String eventId, Map<String, String> map) {
        LogUtils.i("event", eventId, map);
    }
}
