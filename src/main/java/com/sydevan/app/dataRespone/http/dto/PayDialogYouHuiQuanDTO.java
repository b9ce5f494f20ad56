/*
 * Lists the coupons usable in the pay dialog, each with id, name, company, amount text and expiry
 * text.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 支付时可用的优惠券（USE_DISCOUNT）
 */
public class PayDialogYouHuiQuanDTO {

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
        /**
         * 优惠券 id，支付时作 discount_id
         */
        private int d_id;
        private String name;
        private String company;
        /**
         * 金额，数字文本，如 "20.00"
         */
        private String money;
        /**
         * 有效期，日期文本，如 "2025-12-31"
         */
        private String end_time;

        /**
         * An int id; it stays 0, the int default, if the reply leaves it out.
         */
        public int getD_id() {
            return d_id;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        /**
         * Amount as text; new BigDecimal("20.00") subtracted from a price parsed the same way
         * gives what is left, e.g. 100.00 minus 20.00 is 80.00.
         */
        public String getMoney() {
            return money;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
