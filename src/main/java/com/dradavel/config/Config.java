package com.dradavel.config;

/**
 * 常量（订单、房源状态与服务器共用）
 */
public class Config {

    //订单状态（orderStatus / orderStatusId）
    public static final String ORDER_NO_PAY = "0";   //未支付
    public static final String ORDER_NO_STAY = "1";  //已支付，未入住
    public static final String ORDER_COMMIT = "2";   //已完成
    public static final String ORDER_CANCEL = "3";   //已取消
    public static final String ORDER_CLOSE = "4";    //已关闭（超时未支付）

    //房源状态
    public static final String UNSHELVES = "UNSHELVES"; //已下架
    public static final String DELETE = "DELETE";       //已删除

    //房东申请审核状态（ReleaseResultActivity 用 Integer.parseInt 读）
    public static final String RELEASE_ING = "0";    //审核中
    public static final String RELEASE_RESULT = "1"; //审核失败
    public static final String RELEASE_PASS = "2";   //审核通过

    //支付渠道（Ping++ channel）
    public static final String ALI_MOBILE_PAY = "alipay";
    public static final String ALI_PC = "alipay_pc_direct";
    public static final String YINLIAN_MOBILE_PAY = "upacp";
    public static final String YINLIAN_PC = "upacp_pc";
    public static final String WX_PAY = "wx";
    public static final String WX_SCAN = "wx_pub_qr";

    //客服电话
    public static final String TELE = "4000000000";

    //友盟推送 alias 类型
    public static final String ALIAS_TYPE = "FINESTAY";
}
