/*
 * Event announcing a completed payment, together with the pay type used.
 */
package com.sydevan.app.event;

/**
 * 支付成功（1 微信 2 支付宝）
 */
public class PaySuccessEvent {

    private final int payType;

    public PaySuccessEvent(int payType) {
        this.payType = payType;
    }
}
