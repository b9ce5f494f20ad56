/*
 * Gson-mapped reply listing in-app renewals. Each entry has a creation time and two money amounts
 * kept as text.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 站内续费列表（RENEW_LIST）
 */
public class XuFeiListDTO {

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
         * 秒
         */
        private int create_time;
        /**
         * 续费金额，数字文本，如 "80.00"
         */
        private String money;
        /**
         * 优惠券抵扣，数字文本，没有为 "0"
         */
        private String discount_money;

        /**
         * Value is in seconds, so multiply by 1000L before handing it to millisecond APIs such as
         * Date.
         */
        public int getCreate_time() {
            return create_time;
        }

        /**
         * Text, so parse it before doing arithmetic. For example, new
         * BigDecimal("80.00").subtract(new BigDecimal("20")) gives 60.00.
         */
        public String getMoney() {
            return money;
        }

        public String getDiscount_money() {
            return discount_money;
        }
    }
}
