/*
 * Immutable event carrying an order id, a coupon id and a pay type when payment is tapped.
 */
package com.sydevan.app.event;

/**
 * 点了立即支付：订单、优惠券（0 不用）、支付方式（1 微信 2 支付宝）
 */
public class OnPayClickEvent {

    private final int orderId;

    private final int discountId;

    private final int payType;

    /**
     * 发送方按 PayBottomDialog.onConfirm(discountId, payType) 的顺序传入后两个参数
     */
    public OnPayClickEvent(int orderId, int discountId, int payType) {
        this.orderId = orderId;
        this.discountId = discountId;
        this.payType = payType;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getDiscountId() {
        return discountId;
    }

    /**
     * Values 1 and 2 match the pay_type values for the WeChat and Alipay pay replies.
     */
    public int getPayType() {
        return payType;
    }
}
