/*
 * Gson-mapped reply for choosing an aunt again: a code, a message and a list of aunts typed with
 * HomeDTO's aunt bean, so each item has the same fields as a home-page aunt.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 重新选择阿姨（ANEW_SELECT_AUNT），项与首页阿姨相同
 */
public class SelectAuntDTO {

    private int code;
    private String message;
    private List<HomeDTO.DataBean.GoodsAuntBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeDTO.DataBean.GoodsAuntBean> getData() {
        return data;
    }
}
