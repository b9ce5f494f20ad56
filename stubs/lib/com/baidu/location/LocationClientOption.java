/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the options of LocationClient.
 * Only the address switch matters to the stand-in.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    /** true: the answer carries city, district and street */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
