/*
 * Gson-mapped Alipay reply. Its data is a plain string rather than an object, so no nested bean is
 * declared for it.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * 支付宝支付（PAY_ORDER pay_type 2）：data 是交给支付宝的订单串
 */
public class ZhiFuBaoDTO {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
