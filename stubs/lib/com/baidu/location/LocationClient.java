/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the phone's position comes from the
 * system property "stub.location" = "lat,lng,city,district,street"
 * (e.g. "36.0671,120.3826,青岛市,市南区,香港中路"; city as in the app's city data).
 * start() answers one fix, asynchronously on the main thread, to every registered listener.
 * No property (or a malformed one) answers TypeCriteriaException with a message.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY = "stub.location";

    /** the last fix answered in this process */
    private static volatile BDLocation lastLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here; the SDK uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Locates once; a started client locates again on each start(). */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    private BDLocation locate() {
        String setting = System.getProperty(PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException, "定位失败：未设置位置（" + PROPERTY + "）");
        }
        String[] parts = setting.split(",", -1);
        BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation, "定位成功");
        try {
            location.setPosition(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, "定位失败：位置格式错误（" + PROPERTY + "=" + setting + "）");
        }
        if (option.isNeedAddress) {
            location.setAddress(part(parts, 2), part(parts, 3), part(parts, 4));
        }
        lastLocation = location;
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : null;
    }
}
