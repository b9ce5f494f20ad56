/*
 * Holds the home page reply: a course flag, a service phone, and five lists for services, banners,
 * pop-up ads, recommended companies and recommended aunts. The company and aunt types are reused
 * elsewhere: HomeSearchDTO returns GoodsCompanyBean items and AuntListDTO returns GoodsAuntBean
 * items, so a field added to either shows up in those replies too. ServeBean is the only nested
 * type with a constructor, which lets entries be made in code as well as parsed.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 首页（INDEX）：服务、banner、广告弹窗、推荐企业、推荐阿姨
 */
public class HomeDTO {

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
         * 1 有课程 0 没有
         */
        private int have_class;
        private String service_phone;
        private List<ServeBean> serve;
        private List<BannerBean> banner;
        private List<ActivityBean> activity;
        private List<GoodsCompanyBean> goods_company;
        private List<GoodsAuntBean> goods_aunt;

        /**
         * Compare with 1; the comment names only 1 and 0, so other values have no stated meaning.
         */
        public int getHave_class() {
            return have_class;
        }

        public String getService_phone() {
            return service_phone;
        }

        public List<ServeBean> getServe() {
            return serve;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<GoodsCompanyBean> getGoods_company() {
            return goods_company;
        }

        public List<GoodsAuntBean> getGoods_aunt() {
            return goods_aunt;
        }

        /**
         * 服务（id 为 -1 的是本地加的“更多”）
         */
        public static class ServeBean {
            private int id;
            private String name;
            private String img;

            /**
             * Stores the three values as given with no checks, e.g. new ServeBean(-1, name, img)
             * builds the local extra entry; nothing rejects a null name or image.
             */
            public ServeBean(int id, String name, String img) {
                this.id = id;
                this.name = name;
                this.img = img;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * type 0 网页，2 课程
         */
        public static class BannerBean {
            /**
             * Only 0 and 2 are documented, so a switch on this value needs a default branch for
             * anything else.
             */
            private int type;
            private String url;
            private String img;

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * 广告弹窗
         */
        public static class ActivityBean {
            private String url;
            private String img;

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }
        }

        public static class GoodsCompanyBean {
            private int company_id;
            private String company_name;
            private String company_img;
            private int comment_count;
            /**
             * 评分，数字文本，如 "4.5"
             */
            private String comment_by_company;
            private int order_count;
            /**
             * 满意度，小数文本，如 "0.98"
             */
            private String satisfaction;

            public int getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCompany_img() {
                return company_img;
            }

            public int getComment_count() {
                return comment_count;
            }

            /**
             * Text here, while CompanyDetailDTO keeps the same score as a float;
             * Float.parseFloat("4.5") gives 4.5, and null text throws NullPointerException.
             */
            public String getComment_by_company() {
                return comment_by_company;
            }

            public int getOrder_count() {
                return order_count;
            }

            /**
             * Text fraction: parsing gives 0.98 for "0.98", or 98 as a percent after times 100.
             */
            public String getSatisfaction() {
                return satisfaction;
            }
        }

        public static class GoodsAuntBean {
            private int aunt_id;
            private String name;
            private String photo;
            /**
             * 海螺信用 1 优 3 良 2 差
             */
            private int credit;
            private int age;
            private String address;
            private String working_years;
            /**
             * 评分，数字文本，如 "5"
             */
            private String start;
            private int comment_count;
            private int order_count;
            /**
             * 满意度，小数文本，如 "0.98"
             */
            private String good;
            private String estimate_price;

            public int getAunt_id() {
                return aunt_id;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            /**
             * The codes are not in rank order: 1 is best, 3 middle and 2 worst, so sorting or
             * comparing by the raw number gives the wrong order; map each code to a rank first.
             */
            public int getCredit() {
                return credit;
            }

            public int getAge() {
                return age;
            }

            public String getAddress() {
                return address;
            }

            public String getWorking_years() {
                return working_years;
            }

            /**
             * Score as text in the same form as the comment scores; Integer.parseInt("5") gives 5,
             * and null or empty text throws.
             */
            public String getStart() {
                return start;
            }

            public int getComment_count() {
                return comment_count;
            }

            public int getOrder_count() {
                return order_count;
            }

            /**
             * Satisfaction text in the same form as GoodsCompanyBean's satisfaction, so the same
             * parsing applies.
             */
            public String getGood() {
                return good;
            }

            /**
             * Price as text; show it as is, or parse it with BigDecimal before any arithmetic.
             */
            public String getEstimate_price() {
                return estimate_price;
            }
        }
    }
}
