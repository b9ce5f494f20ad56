/*
 * Holds a comment page: a count per rating level plus the comment items. The items reuse the
 * comment type from the company detail reply, so both replies expose the same comment fields.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 更多评价（MORE_COMMENT / MORE_COMMENT_BY_AUNT）：各类评价数和评价列表
 */
public class CommentDTO {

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
        private CountBean count;
        /**
         * Items are CompanyDetailDTO comments, so a change to that class changes this list too.
         */
        private List<CompanyDetailDTO.DataBean.CommentBean> list;

        public CountBean getCount() {
            return count;
        }

        public List<CompanyDetailDTO.DataBean.CommentBean> getList() {
            return list;
        }

        /**
         * 好评、中评、差评数
         */
        public static class CountBean {
            /**
             * Three separate counters with no total field; a total is their sum, e.g. 8 good, 1
             * general and 1 bad make 10.
             */
            private int good_count;
            private int general;
            private int bad;

            public int getGood_count() {
                return good_count;
            }

            public int getGeneral() {
                return general;
            }

            public int getBad() {
                return bad;
            }
        }
    }
}
