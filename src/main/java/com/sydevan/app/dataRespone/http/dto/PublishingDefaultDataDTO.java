/*
 * Gson-mapped reply for the order page's default data: a code, a message and one data object
 * holding three lists. The lists are the user's addresses, the serve types on offer, and
 * after-sale companies that each carry claimable coupons. Address items reuse AddressListDTO's
 * bean and company items extend HomeDTO's company bean, so they share fields with those replies.
 * ServeTypeBean.checked is the only field here with a setter, so the page can keep selection state
 * on the parsed objects.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 下单页的默认数据（RETURN_COMPANY）：用户地址、阿姨能做的服务、可选的售后企业和它们的优惠券
 */
public class PublishingDefaultDataDTO {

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

    /**
     * Any of the three lists stays null when its key is absent from the JSON, because Gson leaves
     * unset fields at their defaults.
     */
    public static class DataBean {
        private List<AddressListDTO.AddressBean> address;
        private List<ServeTypeBean> serve_type;
        private List<CompanyBean> company;

        public List<AddressListDTO.AddressBean> getAddress() {
            return address;
        }

        public List<ServeTypeBean> getServe_type() {
            return serve_type;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        /**
         * 服务；checked 是本地选中状态
         */
        public static class ServeTypeBean {
            private int serve_id;
            private String name;
            /**
             * Defaults to false on each parsed item, so nothing starts out selected until
             * setChecked is called.
             */
            private boolean checked;

            public int getServe_id() {
                return serve_id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * 售后企业：和首页企业一样，另带优惠券
         */
        public static class CompanyBean extends HomeDTO.DataBean.GoodsCompanyBean {
            /**
             * Added on top of the inherited company fields. It is null when the reply omits it.
             */
            private List<DiscountBean> discount;

            public List<DiscountBean> getDiscount() {
                return discount;
            }

            /**
             * 可领取的优惠券
             */
            public static class DiscountBean {
                /**
                 * 领取时作 discount_id
                 */
                private int coupon_id;
                private String name;
                /**
                 * 金额，文本，如 "20"
                 */
                private String money;

                public int getCoupon_id() {
                    return coupon_id;
                }

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
