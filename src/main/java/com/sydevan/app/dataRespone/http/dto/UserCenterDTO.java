/*
 * Gson-mapped personal-centre reply: a code, a message and a data object with the user's sex,
 * nickname and avatar path.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * 个人中心（USER_CENTER），存在 sp_user_center 里
 */
public class UserCenterDTO {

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
     * Null when the reply has no data. Its int sex reads 0 if the key is missing, which matches
     * neither documented value.
     */
    public static class DataBean {
        /**
         * 1 男 2 女
         */
        private int sex;
        private String nick_name;
        /**
         * 头像路径
         */
        private String header;

        public int getSex() {
            return sex;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader() {
            return header;
        }
    }
}
