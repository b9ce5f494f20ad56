/*
 * Holds the parameter key strings that requests are built from, gathered as public static
 * constants so callers share one spelling of each key.
 */
package com.sydevan.app.dataRespone.http;

public class RequestKey {
    /**
     * Nearly every constant's Java name is identical to its value. Changing a value changes the
     * key sent by every caller that uses that constant.
     */
    public final static String aunt_id                    = "aunt_id";
    public final static String cancel_content             = "cancel_content";
    public final static String code                       = "code";
    public final static String name                       = "name";
    public final static String phone                      = "phone";
    public final static String content                    = "content";
    public final static String form                       = "form";
    public final static String key                        = "key";
    public final static String discount_id                = "discount_id";
    public final static String id                         = "id";
    public final static String pay_type                   = "pay_type";
    public final static String order_id                   = "order_id";
    public final static String serve_time                 = "serve_time";
    public final static String sex                        = "sex";
    public final static String city_id                    = "city_id";
    public final static String company_id                 = "company_id";
    public final static String area_id                    = "area_id";
    public final static String address                    = "address";
    public final static String location                   = "location";
    public final static String contacts                   = "contacts";
    public final static String tel                        = "tel";
    /**
     * The brackets are part of the key string itself. Java identifiers cannot contain them, so the
     * constant is named photoArray.
     */
    public final static String photoArray                 = "photo[]";
    public final static String desc                       = "desc";
    public final static String salary                     = "salary";
    public final static String min_age                    = "min_age";
    public final static String max_age                    = "max_age";
    public final static String need                       = "need";
    public final static String tag                        = "tag";
    public final static String size                       = "size";
    public final static String page                       = "page";
    public final static String begin_time                 = "begin_time";
    public final static String user_id                    = "user_id";
    public final static String type_id                    = "type_id";
    public final static String token                      = "token";
    public final static String order_status               = "order_status";
    public final static String nick_name                  = "nick_name";
    public final static String type                       = "type";
    /**
     * The constant keeps the value's exact spelling, so the key sent is "avator".
     */
    public final static String avator                     = "avator";
    /**
     * This key and the three after it differ from their values by folding the bracketed part into
     * camel case. For example, auntComment stands for "aunt[comment]" and companyStart for
     * "company[start]".
     */
    public final static String auntStart                  = "aunt[start]";
    public final static String auntComment                = "aunt[comment]";
    public final static String auntPhoto                  = "aunt[photo]";
    public final static String companyStart               = "company[start]";
    public final static String phone_system               = "phone_system";
    public final static String phone_model                = "phone_model";
    public final static String phone_udid                 = "phone_udid";
    /**
     * From here to the end the keys are plain again, each value equal to its constant name.
     */
    public final static String status                     = "status";
    public final static String version                    = "version";
    public final static String city                       = "city";
    public final static String area                       = "area";
    public final static String serve_id                   = "serve_id";
    public final static String son_serve_id               = "son_serve_id";
    public final static String header                     = "header";

}
