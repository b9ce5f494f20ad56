/*
 * Carries search hits as a flat list of the home page's company items, so each hit has the same
 * fields as a recommended company.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 搜索（SEARCH）结果，项与首页企业相同
 */
public class HomeSearchDTO {

    private int code;
    private String message;
    private List<HomeDTO.DataBean.GoodsCompanyBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeDTO.DataBean.GoodsCompanyBean> getData() {
        return data;
    }
}
