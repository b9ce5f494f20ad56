/*
 * Immutable event reporting that a location attempt has finished.
 */
package com.sydevan.app.event;

/**
 * 定位结束：isHome 为首页发起的定位，isSuccess 是否成功，失败时 errorMsg 是原因
 */
public class LocationSuccessEvent {

    private final boolean home;

    private final boolean success;

    /**
     * Read this only when isSuccess() is false. The constructor accepts any value, including null.
     */
    private final String errorMsg;

    public LocationSuccessEvent(boolean home, boolean success, String errorMsg) {
        this.home = home;
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isHome() {
        return home;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
