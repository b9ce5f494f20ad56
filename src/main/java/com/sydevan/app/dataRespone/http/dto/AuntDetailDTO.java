/*
 * Response envelope for one aunt's resume: code and message plus a DataBean that groups the
 * profile, the training entries and the comments. The comments reuse CompanyDetailDTO's comment
 * type. Everything is read through getters, and there are no setters.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 阿姨简历（AUNT_RESUME），用 AuntDetailDTOJsonDeserializer 解析（aunt.show_photo 不是数组时丢掉）
 */
public class AuntDetailDTO {

    private int code;
    private String message;
    /**
     * data holds everything else, and code and message are the status fields.
     */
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
         * The profile object; all its fields are flat values except the show_photo list.
         */
        private AuntBean aunt;
        private List<ExperienceBean> experience;
        /**
         * Reuses the comment bean from CompanyDetailDTO, so comments here have the same shape as
         * there.
         */
        private List<CompanyDetailDTO.DataBean.CommentBean> comment;

        public AuntBean getAunt() {
            return aunt;
        }

        public List<ExperienceBean> getExperience() {
            return experience;
        }

        public List<CompanyDetailDTO.DataBean.CommentBean> getComment() {
            return comment;
        }

        public static class AuntBean {
            private String name;
            private String photo;
            /**
             * Check for null before iterating, since the field stays unset when the key is
             * dropped.
             */
            private List<String> show_photo;
            /**
             * 海螺信用 1 优 3 良 2 差
             */
            private int credit;
            private String education;
            /**
             * A String, so any arithmetic needs parsing first.
             */
            private String working_years;
            /**
             * 户籍
             */
            private String address;
            /**
             * 评分，数字文本，如 "5"
             */
            private String start;
            /**
             * An int, unlike the text score and satisfaction fields, so it needs no parsing.
             */
            private int comment_count;
            /**
             * 满意度，小数文本，如 "0.98"
             */
            private String good;
            /**
             * 综合评价
             */
            private String estimate;
            /**
             * 认证：1 已认证
             */
            private int check_id_card;
            private int check_background;
            private int health;
            private int skill;

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public List<String> getShow_photo() {
                return show_photo;
            }

            /**
             * Returns the code unchanged. Because 1, 3 and 2 map to the levels noted on the field,
             * sorting by value does not follow rank.
             */
            public int getCredit() {
                return credit;
            }

            public String getEducation() {
                return education;
            }

            public String getWorking_years() {
                return working_years;
            }

            public String getAddress() {
                return address;
            }

            public String getStart() {
                return start;
            }

            public int getComment_count() {
                return comment_count;
            }

            public String getGood() {
                return good;
            }

            public String getEstimate() {
                return estimate;
            }

            public int getCheck_id_card() {
                return check_id_card;
            }

            public int getCheck_background() {
                return check_background;
            }

            public int getHealth() {
                return health;
            }

            public int getSkill() {
                return skill;
            }
        }

        /**
         * 培训经历
         */
        public static class ExperienceBean {
            /**
             * Each training entry holds only the undergo text.
             */
            private String undergo;

            public String getUndergo() {
                return undergo;
            }
        }
    }
}
