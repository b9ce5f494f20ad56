/*
 * Wraps a list of companies for one service; the company entry type declares no fields of its own.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 服务下的企业列表（CompanyListActivity 只用到 DataBean.CompanyBean 这个类型，请求没有写）
 */
public class HomeBottomDTO {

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
         * Stays null until set, since nothing in this class fills it.
         */
        private List<CompanyBean> company;

        public List<CompanyBean> getCompany() {
            return company;
        }

        public static class CompanyBean {
        }
    }
}
