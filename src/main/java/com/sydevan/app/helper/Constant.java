/*
 * Gathers shared keys and code values, and the class cannot be instantiated. SP_ strings are key
 * names such as SP_SERVICE_PHONE, which DialogHelper reads through SPUtils. INTENT_ strings are
 * further key names. The int groups encode tabs, pay types, the three HAI_LUO_XIN_YONG_ levels and
 * order states. Order states run 0 to 11, and ORDER_COMMENT (10) is declared after ORDER_COMPLETED
 * (11).
 */
package com.sydevan.app.helper;

public class Constant {

    //是否已经弹出过用户协议
    public static final String SP_SHOW_USER_AGREEMENT = "sp_show_user_agreement";

    /**
     * Each SP_ key is a plain string, so two keys given the same value would read and write the
     * same stored entry; keep the values unique.
     */
    public static final String SP_HAVE_CLASS = "sp_have_class";
    /**
     * 用户中心
     */
    public static final String SP_USER_CENTER = "sp_user_center";

    /**
     * 地区选择 上次选择的地区
     */
    public static final String SP_LAST_CITY = "sp_last_city";
    /**
     * 当前城市
     */
    public static final String SP_CURRENT_CITY = "sp_current_city";

    /**
     * 登录信息
     */
    public static final String SP_LOGIN_BEAN = "sp_login_bean";

    /**
     * 登录状态
     */
    public static final String SP_LOGIN_STATUS = "sp_login_status";


    /**
     * 是否有广告展示
     */
    public static final String SP_IS_SHOW_ADV_BANNER = "sp_is_show_adv_banner";

    /**
     * The two search-list keys differ only in suffix; each names its own stored list.
     */
    public static final String SP_LIST_SEARCH_COMPANY = "sp_list_search_company";
    public static final String SP_LIST_SEARCH_LOCATION = "sp_list_search_location";

    /**
     * 首次使用app引导页
     */
    public static final String SP_SHOW_YIN_DAO = "sp_show_yin_dao";

    /**
     * DialogHelper.showCallNoPremission reads this key twice: once for the message text and again
     * when dialing.
     */
    public static final String SP_SERVICE_PHONE = "sp_service_phone";

    public static final String SP_LNG = "sp_lng";
    public static final String SP_LAT = "sp_lat";

    /**
     * 动画执行时间
     */
    public static final int ANIMATION_TIME = 0;

    public static final String INTENT_FILTER_BEAN = "intent_filter_bean";
    public static final String INTENT_FILTER_TIME = "intent_filter_time";

    /**
     * 经纪人/公司   跳转到 公司详情参数
     */
    public static final String INTENT_SERVICE_NAME = "intent_service_name";
    /**
     * The service and company keys each pair a name key with an id key, and
     * INTENT_COMPANY_ID_OR_AUNT_ID holds either kind of id under one key.
     */
    public static final String INTENT_SERVICE_ID = "intent_service_id";
    public static final String INTENT_COMPANY_NAME = "intent_company_name";
    public static final String INTENT_COMPANY_ID = "intent_company_id";
    public static final String INTENT_COMPANY_ID_OR_AUNT_ID = "intent_company_id_or_aunt_id";
    public static final String INTENT_IS_SELECT_AUNT = "intent_is_select_aunt";

    /**
     * 专属服务跳转参数
     */
    public static final String INTENT_SON_SERVE_ID = "intent_son_serve_id";

    /**
     * 阿姨详情跳转参数
     */
    public static final String INTENT_AUNT_ID = "intent_aunt_id";
    public static final String INTENT_AUNT_NAME = "intent_aunt_name";
    public static final String INTENT_AUNT_IS_SHOW_BUTTON = "intent_aunt_is_show_button";


    /**
     * Fragment
     * 订单 子订单
     */
    public static final String INTENT_ORDER_ID = "intent_order_id";
    public static final String INTENT_ORDER_POSITION = "intent_order_position";


    /**
     * Three consecutive codes 1 to 3 in one group; compare against these names rather than the
     * bare numbers.
     */
    public static final int HAI_LUO_XIN_YONG_YOU = 1;
    public static final int HAI_LUO_XIN_YONG_CHA = 2;
    public static final int HAI_LUO_XIN_YONG_LIANG = 3;


    /**
     * Pay types use 1 and 2; 0 is assigned to neither.
     */
    public static final int PAY_TYPE_WEIXIN = 1;

    public static final int PAY_TYPE_ZHIFUBAO = 2;
    /**
     * order tab 全部 进行中 待评价 已完成  售后
     */
    public static final int TAB_PROCESSING = 1;
    /**
     * Tab codes run 1 to 4, from TAB_PROCESSING through TAB_AFTER_SALE.
     */
    public static final int TAB_COMMENT = 2;
    public static final int TAB_COMPLETED = 3;
    public static final int TAB_AFTER_SALE = 4;

    /**
     * 订单状态 进行中
     */
    public static final int ORDER_PROCESSING = 0;
    /**
     * 订单状态 已选好阿姨
     */
    public static final int ORDER_PROCESSING_OK_AUNTY = 1;
    /**
     * 订单状态 议价中
     */
    public static final int ORDER_PROCESSING_NEGOTIATING_PRICE = 2;
    /**
     * 订单状态 待支付定金
     */
    public static final int ORDER_PROCESSING_PAY_DEPOSIT = 3;
    /**
     * 订单状态 待支付余款
     */
    public static final int ORDER_PROCESSING_PAY_THE_BALANCE = 4;
    /**
     * 订单状态 服务中
     */
    public static final int ORDER_PROCESSING_SERVING = 5;
    /**
     * 订单取消 待处理
     */
    public static final int ORDER_AFTER_SALE_CANCELLING = 6;
    /**
     * 订单取消 已取消
     */
    public static final int ORDER_AFTER_SALE_CANCELLED = 7;
    /**
     * 待服务
     */
    public static final int ORDER_PROCESSING_TO_BE_SERVED = 8;
    /**
     * 待续单  头部状态 待评分
     */
    public static final int ORDER_PROCESSING_RENEW = 9;
    /**
     * 订单状态 已完成
     */
    public static final int ORDER_COMPLETED = 11;
    /**
     * 订单状态 待评价
     */
    public static final int ORDER_COMMENT = 10;


    /**
     * Private and throwing, so neither outside code nor reflection can create an instance; the
     * class exists only for its static constants.
     */
    private Constant() throws Exception {
        throw new Exception("工具类不允许初始化");
    }


}
