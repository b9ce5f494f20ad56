/*
 * Lists a company's services as id and name pairs whose toString feeds a picker.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 企业旗下的服务（HUO_QU_SERVICE），在 OptionsPickerView 里选
 */
public class CompanyAllServiceDTO {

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
        private String service_name;

        public int getId() {
            return id;
        }

        public String getService_name() {
            return service_name;
        }

        /**
         * 选择器显示的文字
         */
        @Override
        public String toString() {
            // Returns null when the name is missing, and two services with the same name look
            // alike in the picker, so read the chosen item's id to tell them apart.
            return service_name;
        }
    }
}
