/*
 * Lists the courses in one category as name, cover address and duration text.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 一个分类的课程（COURSE_LIST）
 */
public class CourseListDTO {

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
        private String name;
        /**
         * 封面的完整地址
         */
        private String photo;
        /**
         * 时长，如 "25分钟"
         */
        private String duration;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        /**
         * The text carries its unit, so Integer.parseInt on it throws NumberFormatException; show
         * it as given.
         */
        public String getDuration() {
            return duration;
        }
    }
}
