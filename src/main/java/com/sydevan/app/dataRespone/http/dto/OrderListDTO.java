/*
 * Holds the orders for one list, each with a status code and text, service and company, two times,
 * three amounts as text, a change-aunt flag and one local flag. Only zanBu has a setter; every
 * other field has only a getter.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 订单列表（ORDER_LIST），一项一个订单
 */
public class OrderListDTO {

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
         * 订单 id
         */
        private int id;
        /**
         * 订单状态 0-11（见 OrderAdapter）
         */
        private int order_status;
        private String status_message;
        /**
         * 服务名称
         */
        private String name;
        private int serve_id;
        private int company_id;
        private String company_name;
        private String company_img;
        private String tel;
        /**
         * 秒
         */
        private int create_time;
        /**
         * 服务时间，日期文本
         */
        private String begin_time;
        /**
         * 金额，数字文本，如 "100.00"：定金、尾款、续费
         */
        private String earnest_price;
        /**
         * Read it with earnest_price and price as decimal text; parse before comparing, since text
         * order puts "9.00" after "10.00".
         */
        private String serve_price;
        private String price;
        /**
         * 1 需要更换阿姨
         */
        private int change_aunt;
        /**
         * 本地：用户点了“暂不”
         */
        private boolean zanBu;

        public int getId() {
            return id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getStatus_message() {
            return status_message;
        }

        public String getName() {
            return name;
        }

        public int getServe_id() {
            return serve_id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_img() {
            return company_img;
        }

        public String getTel() {
            return tel;
        }

        /**
         * Seconds in an int; widen to long before multiplying by 1000, since values above 2147483
         * overflow an int product.
         */
        public int getCreate_time() {
            return create_time;
        }

        /**
         * Date text, not seconds like create_time, so the two need different handling.
         */
        public String getBegin_time() {
            return begin_time;
        }

        public String getEarnest_price() {
            return earnest_price;
        }

        public String getServe_price() {
            return serve_price;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Compare with 1 to know an aunt change is needed; the comment names no other value.
         */
        public int getChange_aunt() {
            return change_aunt;
        }

        public boolean isZanBu() {
            return zanBu;
        }

        /**
         * Changes this item only; a newly built item starts false, the boolean default, so the
         * choice is lost once the list holds new objects.
         */
        public void setZanBu(boolean zanBu) {
            this.zanBu = zanBu;
        }
    }
}
