/*
 * Gson-mapped reply listing all services. Its data reuses HomeDTO's serve bean, so each item has
 * the same fields as a home-page service.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 全部服务（ALL_SERVE），项与首页服务相同
 */
public class ServiceListDTO {

    private int code;
    private String message;
    private List<HomeDTO.DataBean.ServeBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeDTO.DataBean.ServeBean> getData() {
        return data;
    }
}
