/*
 * Carries the cancel reasons as plain strings, wrapped in the usual code and message.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 取消订单的原因列表（CANCEL）
 */
public class CancelOrderReasonListDTO {

    private int code;
    private String message;
    /**
     * Each entry is display text; read it as is, with no id attached.
     */
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
