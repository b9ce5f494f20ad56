/*
 * Gson-mapped reply to a WeChat pay request. Its data holds the parameters for the WeChat payment
 * call: app id, partner id, prepay id, package, nonce, timestamp and sign, all kept as strings
 * exactly as received.
 */
package com.sydevan.app.dataRespone.http.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付（PAY_ORDER pay_type 1）：data 是调起微信支付要的参数
 */
public class WeiChatPayDTO {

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
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the JSON key is mapped onto packageValue through this
         * annotation. Renaming the field is fine, but dropping the annotation would leave it null.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
