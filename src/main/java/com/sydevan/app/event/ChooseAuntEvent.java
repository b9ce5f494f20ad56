/*
 * Immutable event carrying the chosen aunt id, the order id and a list position.
 */
package com.sydevan.app.event;

/**
 * 给订单选定了阿姨
 */
public class ChooseAuntEvent {

    private final int auntId;

    private final int orderId;

    /**
     * 订单在列表里的位置，不是从列表来的为 -1
     */
    private final int position;

    /**
     * Arguments go aunt, then order, then position. Swapping the two int ids still compiles, so
     * check the order at each call.
     */
    public ChooseAuntEvent(int auntId, int orderId, int position) {
        this.auntId = auntId;
        this.orderId = orderId;
        this.position = position;
    }

    public int getAuntId() {
        return auntId;
    }

    public int getOrderId() {
        return orderId;
    }
}
