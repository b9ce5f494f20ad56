/*
 * Carries a reason text together with an order id and an adapter position, all replaceable through
 * setters.
 */
package com.sydevan.app.event;

public class PostReasonEvent {

    private String reason;

    private int orderId;

    private int adapterPosition;

    /**
     * Stores its arguments without any check, so a null reason or a negative position is kept as
     * given.
     */
    public PostReasonEvent(String reason, int orderId, int adapterPosition) {
        this.reason = reason;
        this.orderId = orderId;
        this.adapterPosition = adapterPosition;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }
}
