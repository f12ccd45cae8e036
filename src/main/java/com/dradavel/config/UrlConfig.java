/*
 * BASE comes from System.getProperty, so neither it nor anything built from it is a compile-time
 * constant. Other classes therefore read these values at run time instead of inlining them. The
 * property must be set before anything first touches this class; setting it later has no effect,
 * because every value is built once during class initialisation.
 */
package com.dradavel.config;

/**
 * 服务器地址。所有接口都建在同一个 BASE 上，BASE 取系统属性 finestay.baseUrl（类加载时读取），
 * 默认本机 http://127.0.0.1:8080/ 。接口 X = BASE + "app/" + x（x 为常量名小写），
 * 调用方直接在后面拼 id 的接口以 "/" 结尾。
 */
public class UrlConfig {

    /**
     * The base must end with a slash, because every path below is appended without one: base "S/"
     * gives "S/app/login", but base "S" gives "Sapp/login".
     */
    public static final String BASE = System.getProperty("finestay.baseUrl", "http://127.0.0.1:8080/");

    //图片
    public static final String IMAGE_IP = BASE + "images/";
    /**
     * This is the icon base that the field comments pair with facility icons and stay image ids;
     * IMAGE_IP is the base ThemeAdapter uses.
     */
    public static final String IMAGE_IP_1 = BASE + "icons/";
    //爱上优住页面
    public static final String LOVEHOME = BASE + "page/lovehome.html";

    //账号
    public static final String LOGIN = BASE + "app/login";
    public static final String REGISTER = BASE + "app/register";
    /**
     * The slash at the end means the caller appends a value, e.g. GET_CODE + x gives BASE +
     * "app/get_code/x".
     */
    public static final String GET_CODE = BASE + "app/get_code/";
    public static final String FORGET_PASSWORD = BASE + "app/forget_password";
    public static final String VERIFY_CODE = BASE + "app/verify_code/";

    //个人资料
    public static final String USER_VIEW = BASE + "app/user_view";
    public static final String SETTING_GENDER = BASE + "app/setting_gender";
    public static final String EDIT_BIRTHDAY = BASE + "app/edit_birthday";
    public static final String EDIT_AVATAR = BASE + "app/edit_avatar";
    public static final String EDIT_NAME = BASE + "app/edit_name";
    public static final String EDIT_EMAIL = BASE + "app/edit_email";
    public static final String CHECK_EMAIL_STATUE = BASE + "app/check_email_statue";
    public static final String EDIT_USERNAME = BASE + "app/edit_username";

    //首页、搜索、房源详情
    public static final String GET_RECOMMEND = BASE + "app/get_recommend";
    public static final String ADDRESS_LIST = BASE + "app/address_list";
    public static final String GET_STAY_LIST = BASE + "app/get_stay_list";
    public static final String SEARCH_FACILITY = BASE + "app/search_facility";
    /**
     * In this group, the slash-ended paths take an appended id, e.g. GET_STAY_DETAIL + id.
     */
    public static final String GET_STAY_DETAIL = BASE + "app/get_stay_detail/";
    public static final String RESOURCE_RENT = BASE + "app/resource_rent/";
    public static final String GET_RENT_STATUE = BASE + "app/get_rent_statue/";
    public static final String GET_STAY_TYPE = BASE + "app/get_stay_type";

    //收藏
    public static final String FAVORITE = BASE + "app/favorite/";
    /**
     * Favorite and unfavorite take an appended id; the list path does not.
     */
    public static final String UN_FAVORITE = BASE + "app/un_favorite/";
    public static final String FAVORITELIST = BASE + "app/favoritelist";

    //订单与支付
    public static final String CREATE_ORDER = BASE + "app/create_order";
    public static final String ORDER_LIST = BASE + "app/order_list";
    public static final String GET_ORDER_DETAIL = BASE + "app/get_order_detail";
    /**
     * CANCEL_ORDER takes an appended id. CANCEL_ORDRE_1 is a separate path with none, and its
     * spelling must stay exactly as its path string.
     */
    public static final String CANCEL_ORDER = BASE + "app/cancel_order/";
    public static final String CANCEL_ORDRE_1 = BASE + "app/cancel_ordre_1";
    public static final String PAY_CHARGE = BASE + "app/pay_charge";
    public static final String GETPAYMENTINF = BASE + "app/getpaymentinf";

    //收货地址
    public static final String GET_ADDRESSLIST = BASE + "app/get_addresslist";
    public static final String ADD_ADDRESS = BASE + "app/add_address";
    public static final String UPDATE_ADDRESS = BASE + "app/update_address";
    public static final String DELETE_ADDRESS = BASE + "app/delete_address";

    //发票
    public static final String GET_INVOICELIST = BASE + "app/get_invoicelist";
    public static final String ADD_INVOICE = BASE + "app/add_invoice";
    public static final String EDIT_INVOICE = BASE + "app/edit_invoice";
    public static final String DELETE_INVOICE = BASE + "app/delete_invoice";
    public static final String GET_INVOICE = BASE + "app/get_invoice";
    /**
     * In this group, only the invoice-info path takes an appended id.
     */
    public static final String GET_INVOICE_INFO = BASE + "app/get_invoice_info/";

    //房东
    public static final String GET_APPLICANT_STATUS = BASE + "app/get_applicant_status";
    public static final String UPDATE_STATUS = BASE + "app/update_status";
    public static final String APPLY_LANDLORD = BASE + "app/apply_landlord";
    public static final String USER_GET_PROFITLIST = BASE + "app/user_get_profitlist";
    public static final String USER_GET_PROFIT = BASE + "app/user_get_profit";
    /**
     * These three end in a slash for an appended id. ListMaintain breaks the all-caps naming, but
     * its path is still its lowercased name.
     */
    public static final String RENT_STATUS = BASE + "app/rent_status/";
    public static final String GETRENTSTATUS = BASE + "app/getrentstatus/";
    public static final String ListMaintain = BASE + "app/listmaintain/";

    //常见问题
    public static final String GET_TITLE_ALL = BASE + "app/get_title_all";
    public static final String FAQ_DETAIL = BASE + "app/faq_detail";

    //修改手机号、修改密码
    public static final String EDIT_HPNO = BASE + "app/edit_hpno";
    /**
     * Both are used as is, with no id appended.
     */
    public static final String EDIT_PASSWORD = BASE + "app/edit_password";
    //意见反馈、关于我们的三个页面(+ 1、2、3)
    public static final String FEEDBACK = BASE + "app/feedback";
    public static final String ABOUT_PAGE = BASE + "app/about_page/";
}
