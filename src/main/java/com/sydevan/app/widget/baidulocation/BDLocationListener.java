/*
 * Gives the app one BDAbstractLocationListener instance to register with the location client. The
 * screen that receives results can change through the setter without registering again.
 */
package com.sydevan.app.widget.baidulocation;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * 全应用共用的定位监听：把结果转给当前设置的 OnLocationResultListener（后设置的替换先设置的）。
 */
public class BDLocationListener extends BDAbstractLocationListener {

    private static final BDLocationListener INSTANCE = new BDLocationListener();

    /**
     * Holds only one target at a time; after it is set to null, results are dropped.
     */
    private OnLocationResultListener mOnLocationResultListener;

    private BDLocationListener() {
    }

    public static BDLocationListener getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance, so it can go straight to registerListener after the target is
     * set.
     */
    public BDLocationListener setOnLocationResultListener(OnLocationResultListener listener) {
        mOnLocationResultListener = listener;
        return this;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Results that arrive while no target is set are discarded, not queued.
        if (mOnLocationResultListener != null) {
            mOnLocationResultListener.onReceiveLocation(location);
        }
    }

    public interface OnLocationResultListener {
        void onReceiveLocation(BDLocation location);
    }
}
