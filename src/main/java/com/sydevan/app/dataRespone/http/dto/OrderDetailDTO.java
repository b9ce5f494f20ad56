/*
 * Holds one order's full detail: ids, number and status, company and complaint contacts, service
 * and time, the service address, the aunts on the order, flags and counts, and a set of amounts
 * sent as text. The status arrives both as an int code and as display text. The amounts must be
 * parsed before any arithmetic.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 订单详情（ORDER_INFO）
 */
public class OrderDetailDTO {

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
        private int order_id;
        private String order_number;
        /**
         * 订单状态 0-11（见 OrderDetailFragment）
         */
        private int order_status;
        private String status_message;
        private int company_id;
        /**
         * 企业名称
         */
        private String company;
        private String company_tel;
        private String complaint_tel;
        private int serve_id;
        private String serve_name;
        /**
         * Service time as text, kept apart from the create_time seconds.
         */
        private String serve_time;
        /**
         * 秒
         */
        private int create_time;
        private AddressBean address;
        private List<AuntPhotoBean> aunt_photo;
        /**
         * 1 需要更换阿姨
         */
        private int change_aunt;
        private int renew_count;
        /**
         * 金额，数字文本，如 "100.00"
         */
        private String price;
        private String earnest_price;
        private String serve_price;
        /**
         * Earnest and serve amounts come twice, plain and real_, as separate texts; this class
         * does not relate them.
         */
        private String real_earnest_price;
        private String real_serve_price;
        private String refund;
        /**
         * 优惠券抵扣，没有为 "0"
         */
        private String discount_price;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        /**
         * An int from 0 to 11 per the comment; a switch on it needs a default branch for values
         * outside that range.
         */
        public int getOrder_status() {
            return order_status;
        }

        public String getStatus_message() {
            return status_message;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany() {
            return company;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public String getComplaint_tel() {
            return complaint_tel;
        }

        public int getServe_id() {
            return serve_id;
        }

        public String getServe_name() {
            return serve_name;
        }

        public String getServe_time() {
            return serve_time;
        }

        /**
         * Seconds in an int, as in the order list; widen to long before multiplying by 1000, since
         * values above 2147483 overflow an int product.
         */
        public int getCreate_time() {
            return create_time;
        }

        public AddressBean getAddress() {
            return address;
        }

        /**
         * One entry per aunt on the order, each holding an id and a photo path; check the size
         * before reading index 0.
         */
        public List<AuntPhotoBean> getAunt_photo() {
            return aunt_photo;
        }

        /**
         * Compare with 1 to know an aunt change is needed; the comment names no other value.
         */
        public int getChange_aunt() {
            return change_aunt;
        }

        public int getRenew_count() {
            return renew_count;
        }

        /**
         * Amounts are text like "100.00"; new BigDecimal("100.00") keeps both decimals, while
         * double sums can pick up rounding errors.
         */
        public String getPrice() {
            return price;
        }

        public String getEarnest_price() {
            return earnest_price;
        }

        public String getServe_price() {
            return serve_price;
        }

        public String getReal_earnest_price() {
            return real_earnest_price;
        }

        public String getReal_serve_price() {
            return real_serve_price;
        }

        public String getRefund() {
            return refund;
        }

        /**
         * Holds "0" rather than null when no coupon applies, so test the parsed value, e.g. new
         * BigDecimal("0").signum() == 0, not for null.
         */
        public String getDiscount_price() {
            return discount_price;
        }

        /**
         * Contact name, phone, area and street text for the service address, each a plain string.
         */
        public static class AddressBean {
            private String user_name;
            private String phone;
            private String area;
            private String address;

            public String getUser_name() {
                return user_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * 订单的阿姨：id 和头像路径
         */
        public static class AuntPhotoBean {
            private int id;
            private String photo;

            public int getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
