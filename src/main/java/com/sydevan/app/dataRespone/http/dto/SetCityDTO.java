/*
 * Gson-mapped reply to setting the city. It carries only a code and a message, with no data.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * 选择城市（SET_CITY）；code 10065 城市未开通
 */
public class SetCityDTO {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
