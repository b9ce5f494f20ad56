/*
 * Holds the user's coupons for one list type, each as name, company, amount text and expiry text.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 我的优惠券（COUPON，type 1 可使用 2 已使用 3 已过期）
 */
public class CouponDTO {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String company;
        /**
         * Amount as text; parse before comparing, since text order puts "9" after "10".
         */
        private String money;
        /**
         * 有效期，日期文本，如 "2025-12-31"
         */
        private String end_time;

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Expiry as date text, unlike CompanyDetailDTO's DiscountBean, which sends seconds, so the
         * two need different formatting.
         */
        public String getEnd_time() {
            return end_time;
        }
    }
}
