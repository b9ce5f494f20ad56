/*
 * Holds a login reply: code, message and a data object with user id, token, nickname and phone.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * 登录 / 静默登录
 */
public class LoginDTO {

    /**
     * code : 1001
     * message : 登录成功
     * data : {"uid":1,"token":"...","nick_name":"小海螺","phone":"13800138000"}
     */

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
         * Stays 0, the int default, if the reply leaves it out.
         */
        private int uid;
        private String token;
        private String nick_name;
        private String phone;

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        /**
         * The only setter in this reply, so the token is the one value code can replace after
         * parsing; the other user fields stay as received.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
