/*
 * Holds what the review form shows before the user rates an order: the aunt's name and photo, the
 * company's name and photo, the service name, and the tags the user may pick.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 评价前取的订单信息（COMMENT_FETCH）：阿姨、企业、服务和可选标签
 */
public class CommentScoreDetailDTO {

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
         * 阿姨姓名
         */
        private String name;
        private String aunt_photo;
        private String company_name;
        private String company_photo;
        private String serve_name;
        /**
         * Tag texts offered for selection; the reply holds no selected state, so which tags are
         * picked is not kept in this class.
         */
        private List<String> tag;

        public String getName() {
            return name;
        }

        public String getAunt_photo() {
            return aunt_photo;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_photo() {
            return company_photo;
        }

        public String getServe_name() {
            return serve_name;
        }

        public List<String> getTag() {
            return tag;
        }
    }
}
