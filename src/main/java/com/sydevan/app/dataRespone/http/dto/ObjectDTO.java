/*
 * Carries just a status code and message, for calls that return no data.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * 只有 code 和 message 的通用返回
 */
public class ObjectDTO {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
