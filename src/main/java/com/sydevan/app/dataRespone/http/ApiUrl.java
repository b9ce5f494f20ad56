/*
 * Holds the server hosts and the full endpoint URLs the app calls, each built by prefixing a path
 * with one of three hosts chosen by IS_DEBUG. All URL constants are computed once, when the class
 * is initialized, so the host choice and the employer.api.url system property are fixed at that
 * moment. Most API endpoints use getUrl, and the web pages use the Chun or Chun-school host.
 * GET_AUTH is a fixed absolute address that neither the flag nor the property changes.
 */
package com.sydevan.app.dataRespone.http;

public class ApiUrl {
    /**
     * Compile-time switch: false picks the MAIN_* hosts in every getter, and true would move all
     * three hosts to their TEST_* values at once.
     */
    private static final boolean IS_DEBUG = false;

    /**
     * Throws a checked exception so that even reflective instantiation fails; the class is only a
     * holder of constants and static getters.
     */
    private ApiUrl() throws Exception {
        throw new Exception("常量类不可实例化");
    }

    private static final String TEST_MAIN_URL = "https://employerapi.example";
    private static final String MAIN_URL = "https://employerapi.example";


    private static final String TEST_MAIN_URL_CHUN = "https://testemployer.example";
    private static final String TEST_MAIN_URL_CHUN_SCHOOL = "https://testschool.example";
    private static final String MAIN_URL_CHUN = "https://employer.example";
    private static final String MAIN_URL_CHUN_SCHOOL = "https://school.example";
    /**
     * Unlike the hosts, this prefix ends with a slash, and it is used as-is whatever IS_DEBUG is.
     */
    public static final String IMAGE_URL = "https://oss.example/"; //线上环境的图片前缀 调试环境同样调用它

    // 系统属性 employer.api.url 把接口指向另一台服务器（如本机的替身服务器）
    public static String getUrl() {
        // The property wins when set; otherwise, with IS_DEBUG false, this returns MAIN_URL. The
        // endpoint constants below call this during class initialization, so the property must be
        // set before ApiUrl is first touched, or those constants keep the default host.
        return System.getProperty("employer.api.url", IS_DEBUG ? TEST_MAIN_URL : MAIN_URL);
    }

    /**
     * Unlike getUrl, the Chun hosts read no system property, so the share and web-page URLs cannot
     * be redirected that way.
     */
    public static String getChunUrl() {
        return IS_DEBUG ? TEST_MAIN_URL_CHUN : MAIN_URL_CHUN;
    }

    public static String getChunSchoolUrl(){
        return IS_DEBUG ? TEST_MAIN_URL_CHUN_SCHOOL: MAIN_URL_CHUN_SCHOOL;
    }

    /**
     * The host constants are compile-time constants, so these initializers see them regardless of
     * field order; with IS_DEBUG false, HOME is MAIN_URL_CHUN_SCHOOL followed by /#/app/index.
     */
    public static final String HOME = getChunSchoolUrl() + "/#/app/index";
    public static final String ABOUT_US = getChunSchoolUrl() + "/#/app/about";
    /**
     * Ending in uid= (and parent_id= or id= below), these URLs expect the caller to append the
     * value directly.
     */
    public static final String ON_LINE_STUDY = getChunSchoolUrl() + "/#/course?from=1&uid=";
    public static final String QR_CODE = getChunSchoolUrl() + "/#/course/login?parent_id=";
    public static final String ON_LINE_STUDY_NEW = getChunSchoolUrl() + "/#/course/find?from=1&uid=";

    /**
     * The share pages go to the Chun host, not to getUrl's API host.
     */
    public static final String SHARED_AUNT_URL = getChunUrl() + "/#/share/aunt?id="; //分享阿姨url
    public static final String SHARED_COMPANY_URL = getChunUrl() + "/#/share/company?id="; //分享企业url

    //  token 接口
    public static final String GET_AUTH = "https://api.example/v1/get_auth"; //token获取地址

    /* ----以下是发布需求页面的api---*/

    public static final String FABU_XUQIU = getUrl() + "/v1/publish"; // 发布需求的url

    /**
     * Each endpoint is getUrl() plus a fixed path; for example, HUO_QU_SERVICE is the resolved
     * host followed by /v1/return_service_list.
     */
    public static final String HUO_QU_SERVICE = getUrl() + "/v1/return_service_list"; //获取旗下服务 的url

    // 课程的服务器地址
    public static final String COURSE_CATEGORY = getUrl() + "/v1/video_type";
    public static final String COURSE_LIST = getUrl() + "/v1/video_list";

    // 用户模块
    public static final String LOGOUT = getUrl() + "/user/remove"; //退出登录
    public static final String SEND_CODE = getUrl() + "/user/send_code"; //发送验证码
    public static final String LOGIN = getUrl() + "/user/login"; //登录
    public static final String SILENT = getUrl() + "/user/silent";
    public static final String USER_CENTER = getUrl() + "/user/user_center"; //个人中心
    public static final String SET_USER_DATA = getUrl() + "/user/set_user_data"; //用户个人信息
    public static final String UPLOAD_FILE = getUrl() + "/common/upload_file"; //图片上传
    public static final String ADDRESS_LIST = getUrl() + "/user/address_list"; //地址列表
    public static final String ADD_ADDRESS = getUrl() + "/user/add_address"; //添加地址
    public static final String DELETE_ADDRESS = getUrl() + "/user/delete_address"; //删除地址
    public static final String DEFAULT_ADDRESS = getUrl() + "/user/default_address"; //设置默认地址
    public static final String COUPON = getUrl() + "/user/coupon"; //优惠券列表

    // 首页模块
    public static final String INDEX = getUrl() + "/home_page/index"; //首页
    public static final String ALL_SERVE = getUrl() + "/home_page/all_serve"; //所有服务
    public static final String SERVE_INFO = getUrl() + "/home_page/serve_info"; //服务详情

    //  阿姨模块
    public static final String AUNT_RESUME = getUrl() + "/aunt/aunt_resume"; //阿姨简历

    // 公司模块
    public static final String COMPANY_INFO = getUrl() + "/company/company_info"; //公司详情
    public static final String MORE_COMMENT = getUrl() + "/company/more_comment"; //公司更多评论
    public static final String MORE_COMMENT_BY_AUNT = getUrl() + "/aunt/more_comment_by_aunt"; //更多阿姨评论

    // 订单模块
    public static final String GET_COUPON = getUrl() + "/user/get_coupon"; //领券
    public static final String ORDER = getUrl() + "/order/order"; //用户下单
    public static final String RETURN_COMPANY = getUrl() + "/order/return_company"; //返回开单的公司
    public static final String SET_CITY = getUrl() + "/user/set_city"; //选择城市
    public static final String ORDER_LIST = getUrl() + "/order/order_list"; //订单列表
    public static final String ORDER_INFO = getUrl() + "/order/order_info"; //订单详情
    public static final String ANEW_SELECT_AUNT = getUrl() + "/order/anew_select_aunt"; //重新选择阿姨
    public static final String CANCEL_ORDER = getUrl() + "/order/cancel_order"; //取消订单不退款
    public static final String COMMENT_ORDER = getUrl() + "/order/comment_order"; //评论订单
    public static final String COMMENT_FETCH = getUrl() + "/order/comment_fetch"; //获取评论
    public static final String COMMENT_INFO = getUrl() + "/order/comment_info"; //评论详情
    public static final String PAY_ORDER = getUrl() + "/pay/pay_order"; //生成支付链接
    public static final String RENEW_LIST = getUrl() + "/order/renew_list"; //站内续费列表
    public static final String USE_DISCOUNT = getUrl() + "/order/use_discount"; //使用赠送金发券
    public static final String CONFIRM_AUNT = getUrl() + "/order/confirm_aunt"; //线下续费确认阿姨
    public static final String CANCEL = getUrl() + "/order/cancel";

    //  搜索
    public static final String SEARCH = getUrl() + "/user/search"; //搜索阿姨/公司

    //  文档地址
    public static final String AGREEMENT = getUrl() + "/user/agreement"; //使用协议
    /**
     * This path lives under /user/login/ rather than directly under /user/ like AGREEMENT, but it
     * is still built from getUrl.
     */
    public static final String PRIVACY_POLICY = getUrl() + "/user/login/secret"; //隐私政策

    // 版本升级
    public static final String VERSION = getUrl() + "/home_page/version"; //检测升级

}
