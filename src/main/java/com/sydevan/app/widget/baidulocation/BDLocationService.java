/*
 * Wraps one Baidu LocationClient configured to include address details in each fix. Listeners are
 * registered on that client, and start and stop control locating.
 */
package com.sydevan.app.widget.baidulocation;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务，MyApplication.initBaidu 创建一个，全应用共用；定位结果带城市、区、街道。
 */
public class BDLocationService {

    private final LocationClient client;

    public BDLocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // Asking for address details is what makes city, district and street available on each
        // result.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    /**
     * A listener registered here receives every result until it is unregistered.
     */
    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * 开始定位，结果交给注册的监听；已开始时再定位一次
     */
    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
