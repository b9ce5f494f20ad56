/*
 * Gson-mapped reply to placing an order: a code and a message, with data carrying the new order's
 * id.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * 下单（ORDER）成功，返回订单 id
 */
public class PublishingSuccessDTO {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays 0 if data lacks order_id, since Gson keeps the int default.
         */
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }
    }
}
