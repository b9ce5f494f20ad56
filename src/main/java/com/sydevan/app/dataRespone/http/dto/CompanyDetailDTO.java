/*
 * Holds a company's detail page: name, logo and photos, score, order and comment counts,
 * satisfaction, a check flag, contact data, and three nested lists for services, comments and
 * coupons. CommentBean is shared: CommentDTO's comment list is built from this same type, so
 * fields added here appear there too. Scores and amounts use different Java types across these
 * classes, so values moving between them need converting.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 企业详情（COMPANY_INFO），用 CompanyDetailDTOJsonDeserializer 解析（company_photo 不是数组时丢掉）
 */
public class CompanyDetailDTO {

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
        private String company_name;
        private String company_img;
        /**
         * Test for null before reading the size, since the list can be absent rather than empty.
         */
        private List<String> company_photo;
        /**
         * 评分，如 4.5
         */
        private float comment_by_company;
        private int order_count;
        /**
         * 满意度，小数文本，如 "0.98"
         */
        private String satisfaction;
        private int comment_count;
        /**
         * 权威认证 1 已认证
         */
        private int is_check;
        private String address;
        private String tel;
        private List<ServeBean> serve;
        private List<CommentBean> comment;
        private List<DiscountBean> discount;

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_img() {
            return company_img;
        }

        public List<String> getCompany_photo() {
            return company_photo;
        }

        /**
         * A float here, while HomeDTO's GoodsCompanyBean keeps the same score as text, so code
         * moving between the two must convert, e.g. "4.5" to 4.5f.
         */
        public float getComment_by_company() {
            return comment_by_company;
        }

        public int getOrder_count() {
            return order_count;
        }

        /**
         * Text, not a number: Float.parseFloat("0.98") gives 0.98, and times 100 gives 98 when
         * shown as a percent; null or empty text throws.
         */
        public String getSatisfaction() {
            return satisfaction;
        }

        public int getComment_count() {
            return comment_count;
        }

        /**
         * Compare with 1 for the checked state; the comment documents no other value.
         */
        public int getIs_check() {
            return is_check;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public List<ServeBean> getServe() {
            return serve;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<DiscountBean> getDiscount() {
            return discount;
        }

        /**
         * 企业的服务项目
         */
        public static class ServeBean {
            /**
             * Called serve_id here but id in HomeDTO's ServeBean, so mapping one to the other
             * needs the name changed.
             */
            private int serve_id;
            private String name;
            private String img;

            public int getServe_id() {
                return serve_id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * 评价（企业详情、阿姨简历、评价列表共用）
         */
        public static class CommentBean {
            private String icon;
            private String nick_name;
            /**
             * 秒
             */
            private int create_time;
            /**
             * 评分，数字文本，如 "5"
             */
            private String start;
            private String comment;
            private String serve_name;
            private List<String> photo;

            public String getIcon() {
                return icon;
            }

            public String getNick_name() {
                return nick_name;
            }

            /**
             * Seconds in an int; widen to long before multiplying, e.g. 3600 * 1000L = 3600000 ms,
             * since any value above 2147483 overflows an int product with 1000.
             */
            public int getCreate_time() {
                return create_time;
            }

            /**
             * Score as text; Integer.parseInt("5") gives 5, and null or empty text throws.
             */
            public String getStart() {
                return start;
            }

            public String getComment() {
                return comment;
            }

            public String getServe_name() {
                return serve_name;
            }

            public List<String> getPhoto() {
                return photo;
            }
        }

        /**
         * 可领取的优惠券
         */
        public static class DiscountBean {
            private int discount_id;
            private String serve_name;
            private String company_name;
            /**
             * Amount as text; parse it with BigDecimal before summing, which avoids the rounding
             * that float arithmetic brings.
             */
            private String money;
            /**
             * 秒
             */
            private long end_time;

            public int getDiscount_id() {
                return discount_id;
            }

            public String getServe_name() {
                return serve_name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getMoney() {
                return money;
            }

            /**
             * A long count of seconds, unlike the int create_time above and CouponDTO's date text;
             * times 1000 gives milliseconds, and being long it does not overflow past 2147483
             * seconds as an int product would.
             */
            public long getEnd_time() {
                return end_time;
            }
        }
    }
}
