/*
 * Holds the reply for one service's detail: a code and message plus a data object listing
 * sub-services and aunts. Each sub-service carries a checked flag that starts false unless the
 * JSON sets it and that the app flips through setChecked. Aunts reuse the home page's aunt type,
 * so both replies expose the same aunt fields.
 */
package com.sydevan.app.dataRespone.http.dto;

import java.util.List;

/**
 * 服务详情（SERVE_INFO）：子服务和阿姨列表
 */
public class AuntListDTO {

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
        private List<ServeBean> serve;
        /**
         * Same type as HomeDTO's recommended aunts, so a field added there also appears here.
         */
        private List<HomeDTO.DataBean.GoodsAuntBean> aunt;

        public List<ServeBean> getServe() {
            return serve;
        }

        public List<HomeDTO.DataBean.GoodsAuntBean> getAunt() {
            return aunt;
        }

        /**
         * 子服务；checked 是本地选中状态
         */
        public static class ServeBean {
            private int id;
            private String name;
            private boolean checked;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * The only setter in this reply; it changes this object alone, so a selection lasts
             * only as long as the list that holds it.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
