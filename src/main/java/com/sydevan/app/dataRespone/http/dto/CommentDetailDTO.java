/*
 * Holds one finished review in three parts: the aunt part with its own text score, comment and
 * photos, the company part with a numeric score, and the service name.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 评论详情（COMMENT_INFO）：对阿姨和企业的评分、评论、照片
 */
public class CommentDetailDTO {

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
        private AuntBean aunt;
        private CompanyBean company;
        /**
         * 服务名称
         */
        private String serve;

        public AuntBean getAunt() {
            return aunt;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public String getServe() {
            return serve;
        }

        /**
         * The score here is text, while CompanyBean's score is a float, so it must be parsed
         * first, e.g. Float.parseFloat("5") gives 5.0; null text throws NullPointerException and
         * empty text throws NumberFormatException.
         */
        public static class AuntBean {
            private String aunt_name;
            /**
             * 评分，数字文本，如 "5"
             */
            private String start;
            private String comment;
            /**
             * One string per picture; check the size before reading any index.
             */
            private List<String> photo;

            public String getAunt_name() {
                return aunt_name;
            }

            public String getStart() {
                return start;
            }

            public String getComment() {
                return comment;
            }

            public List<String> getPhoto() {
                return photo;
            }
        }

        public static class CompanyBean {
            private String company_name;
            /**
             * Already a float, unlike the aunt's text score, so no parsing is needed; it stays
             * 0.0, the Java default, if never set.
             */
            private float start;

            public String getCompany_name() {
                return company_name;
            }

            public float getStart() {
                return start;
            }
        }
    }
}
