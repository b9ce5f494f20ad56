/*
 * Lists course categories, each with id, a lock flag, cover address, name, chapter count and
 * duration text.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 课程分类（COURSE_CATEGORY）
 */
public class CourseCategoryDTO {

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
        private int id;
        /**
         * 0 未开通（加锁），其他已开通
         */
        private int yes;
        /**
         * 封面的完整地址
         */
        private String photo;
        private String class_name;
        /**
         * 节数
         */
        private int chapter;
        /**
         * 视频时长（小时）
         */
        private String class_time;

        public int getId() {
            return id;
        }

        /**
         * Test with == 0 for locked; 1, 2 or any other nonzero value counts as open.
         */
        public int getYes() {
            return yes;
        }

        public String getPhoto() {
            return photo;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getChapter() {
            return chapter;
        }

        /**
         * Hours as text, not a number; Float.parseFloat("1.5") gives 1.5, and empty text throws
         * NumberFormatException.
         */
        public String getClass_time() {
            return class_time;
        }
    }
}
